/*
 * Builds the prepared SQL and parameters that read TRN_FROM_GLDTL rows for the GL transfer. setup
 * finds the ApplicationHome and the destination bean from the transfer action's context. It then
 * joins mandatory conditions with the user's preloaded criteria using AND, and collects parameters
 * into one list in clause order. The mandatory conditions are organisation, the document's
 * currency, OPEN_FLG = 'Y', an optional account from CITIACCID, and the exclusion of lines already
 * used by a bank line. Without explicit order items, rows are ordered on fyear, fperiod and
 * docDate.
 */
package com.solrolin.app.appaybankn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromGldtlDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromGldtlDBT.class);

    private final static String PROPERTY_FYEAR = "fyear";
    private final static String PROPERTY_FPERIOD = "fperiod";
    private final static String DOC_DATE = "docDate";
    private final static String PROPERTY_CURR_ID = "currId";

    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination bean, setup returns early and the SQL and
        // parameters are left unset.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        // One list collects the parameters of both clauses. The mandatory clause is converted
        // first, so its values come first, matching the order of the joined clause.
        final List<Object> feedBackParameters = new ArrayList<Object>();
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryClause = null;
        // A null list, returned after an error in getMandatoryCriteriaItems, leaves
        // mandatoryClause null, and only the preloaded clause is built.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String clause = SQLUtility.connectClausesWithAnds(new String[]{
                    mandatoryClause,// mandatory condition
                    preloadedClause// preloaded condition
                });
        super.local = false;
        // The default order applies only when the user has given no order items. Otherwise the
        // user's order replaces it entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(),
                null,
                clause
                ) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                new String[]{PROPERTY_FYEAR, PROPERTY_FPERIOD, DOC_DATE},
                new boolean[]{true, true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns null instead of a partial list if any step throws. The ORG_ID, CURR_ID and ACC_ID
     * items each add one bound value.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final String orgId = applicationHome.getOrgId();
            final String locId = applicationHome.getLocId();
            // ORG_ID = ?
            CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ? ");
            criteriaItem.addValue(orgId);
            criteriaItems.add(criteriaItem);
            // Currency is taken from the destination document, so only ledger lines in that
            // document's currency are offered.
            final String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            // CURR_ID = ?
            criteriaItem = new CriteriaItem("CURR_ID = ? ");
            criteriaItem.addValue(currId);
            criteriaItems.add(criteriaItem);
            // OPEN_FLG = 'Y'
            criteriaItem = new CriteriaItem("OPEN_FLG = 'Y'");
            criteriaItems.add(criteriaItem);
            String accId = BusinessUtility.getAppSetting(applicationHome, "CITIACCID");
            // This is the same CITIACCID setting used by TransferFromGldtlAction, and it is added
            // only when it is non-null and non-empty.
            if (accId!=null && !accId.isEmpty()){
                criteriaItem = new CriteriaItem("ACC_ID = ? ");
                criteriaItem.addValue(accId);
                criteriaItems.add(criteriaItem);
            }            
            // The subquery refers to the outer TRN_FROM_GLDTL row. Any ledger line already copied
            // into any APPAYBANKLINE, not only this document's lines, is excluded.
            criteriaItem = new CriteriaItem(" NOT EXISTS (SELECT 1 FROM APPAYBANKLINE WHERE SRC_LINE_REC_KEY = TRN_FROM_GLDTL.LINE_REC_KEY)");
            criteriaItems.add(criteriaItem);
            return criteriaItems;
        } catch (final Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
        }
        return null;
    }

    /**
     * Creates a new instance of TrnFromGldtlDBT
     */
    public TrnFromGldtlDBT(Block block) {
        super(block);
    }
}
