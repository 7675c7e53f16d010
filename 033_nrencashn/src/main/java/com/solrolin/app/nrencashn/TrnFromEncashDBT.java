/*
 * Builds the prepared SQL and parameters that load source rows for the encash transfer. setup
 * reads the application home and the destinationBean from the transfer action's context. It then
 * joins a mandatory clause with the clause from the preloaded criteria and adds an ORDER BY. The
 * mandatory clause covers org and fixed flags, plus account, currency and bank copied from the
 * destination. Both clauses append their values to one parameter list, which keeps placeholder
 * order and parameter order aligned.
 */
package com.solrolin.app.nrencashn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromEncashDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination bean, setup returns early and leaves the
        // SQL and parameters unset.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        
        // Collects bound values in placeholder order: the seven mandatory values come first, then
        // those of the preloaded criteria, so a docId LIKE value would be parameter eight.
        List<Object> feedBackParameters = new ArrayList<>();
        
        // mandatory
        String mandatoryClause;
        {
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                // The items are no longer needed once their values sit in feedBackParameters.
                mandatoryCriteriaItems.clear();
            } else {
                // A null list, which getMandatoryCriteriaItems returns on any error, is passed on
                // as a null mandatory clause.
                mandatoryClause = null;
            }
        }
        
        // criteria items
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        // The mandatory clause goes first, matching the order in which its values were appended
        // above.
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        
        super.local = false;
        // When no order items are set, rows sort by docId and then by docDate.
        super.preparedStatementSQL = 
                SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[]{DOC_ID, DOC_DATE},
                                         new boolean[]{true, true}) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing it afterwards leaves the statement parameters
        // intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Returns fixed filters for the destination. The home org and constant OPEN_FLG, ACC_TYPE and
     * DEPOSIT_FLG values come first. CONT_ACC, CURR_ID and DEPOSIT_BANK_ID follow, set equal to
     * the destination's crAccId, currId and depositBankId. Any exception yields null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<>();

            // orgId
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);

            // OPEN_FLG = Y
            CriteriaItem openFlgCriteriaItem = new CriteriaItem("OPEN_FLG = ? ");
            openFlgCriteriaItem.addValue('Y');
            criteriaItems.add(openFlgCriteriaItem);

            // ACC_TYPE = C
            CriteriaItem accTypeCriteriaItem = new CriteriaItem("ACC_TYPE = ? ");
            accTypeCriteriaItem.addValue('C');
            criteriaItems.add(accTypeCriteriaItem);

            // deposit flag = Y
            CriteriaItem depositFlgCriteriaItem = new CriteriaItem("DEPOSIT_FLG = ? ");
            depositFlgCriteriaItem.addValue('Y');
            criteriaItems.add(depositFlgCriteriaItem);

            // CONT_ACC = crAccId of the destination bean
            String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
            CriteriaItem contAccIdCriteriaItem = new CriteriaItem("CONT_ACC = ? ");
            contAccIdCriteriaItem.addValue(crAccId);
            criteriaItems.add(contAccIdCriteriaItem);
            
            // CURR_ID = currId of the destination bean
            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);
            
            // DEPOSIT_BANK_ID = depositBankId of the destination bean
            String bankId = BeanUtils.getProperty(destinationBean, PROPERTY_DEPOSIT_BANK_ID);
            CriteriaItem depostiBankIdCriteriaItem = new CriteriaItem("DEPOSIT_BANK_ID = ? ");
            depostiBankIdCriteriaItem.addValue(bankId);
            criteriaItems.add(depostiBankIdCriteriaItem);

            // The only item without a placeholder, so it adds nothing to the parameter list.
            CriteriaItem addCriteriaItem = new CriteriaItem("DR IS NOT NULL");
            criteriaItems.add(addCriteriaItem);
            
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
    
    private static final Log LOG = LogFactory.getLog(TrnFromEncashDBT.class);
    private static final String DOC_ID = "docId", DOC_DATE = "docDate";
    private static final String PROPERTY_CR_ACC_ID = "crAccId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_DEPOSIT_BANK_ID = "depositBankId";
    
    public TrnFromEncashDBT(Block block) {
        super(block);
    }
}
