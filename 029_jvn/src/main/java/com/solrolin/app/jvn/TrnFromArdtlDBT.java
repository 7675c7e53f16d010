/*
 * Prepares the remote query for a transfer source block listing open detail rows of account type
 * 'C' that match the destination line. setup combines mandatory filters with the block's user
 * criteria, collecting bind values in clause order. It then sets the prepared SQL, its parameters
 * and the ordering on the parent thread, and returns early if context is missing.
 */
package com.solrolin.app.jvn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromArdtlDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnFromArdtlDBT.class);
    
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";   
    private static final String DOC_DATE = "docDate";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_CR = "cr";

    public TrnFromArdtlDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();        
        Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        // Missing context leaves the statement fields unset by this method.
        if (applicationHome == null || destinationLineBean == null) {
            return;
        }
        
        // Both clause builders append to this list, so parameter order follows the clause order in
        // the WHERE text.
        List<Object> feedBackParameters = new ArrayList<Object>();
        String whereClause;
        
        {
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationLineBean);
            String clause1;
            // clause1 is null when criteria building failed or produced nothing, and then only the
            // block's criteria are passed on as a non-null clause.
            if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
                clause1 = null;
            } else {
                clause1 = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
            
            String clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);            
            whereClause = SQLUtility.connectClausesWithAnds(new String[] { clause1, clause2 });
        }
        
        super.local = false;
        // If the block has no order items, rows are ordered by fiscal year, period and document
        // date, each with flag true.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[] {PROPERTY_FYEAR, PROPERTY_FPERIOD, DOC_DATE}, new boolean[] {true, true, true}) :
                    SQLUtility.toOrderBy(super.getOrderItems())
                );
        // The list is copied to an array before clearing, so the statement keeps its values.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Returns the org, account type 'C', currency, account, opposite-side and open-amount filters,
     * or null after logging any exception.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationLineBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);            
            
            CriteriaItem accTypeCriteriaItem = new CriteriaItem("ACC_TYPE = ? ");
            accTypeCriteriaItem.addValue("C");
            criteriaItems.add(accTypeCriteriaItem);  
            
            // String values read through BeanUtils are bound as they are.
            String currId = BeanUtils.getProperty(destinationLineBean, PROPERTY_CURR_ID);            
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);
            
            String accId = BeanUtils.getProperty(destinationLineBean, PROPERTY_ACC_ID);  
            CriteriaItem accIdCriteriaItem = new CriteriaItem("ACC_ID = ? ");
            accIdCriteriaItem.addValue(accId);
            criteriaItems.add(accIdCriteriaItem);
            
            BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_CR);
            // A non-null cr on the destination line selects rows with CR null; a null cr selects
            // rows with DR null.
            if(cr == null){
                CriteriaItem crCriteriaItem = new CriteriaItem("DR IS NULL");
                criteriaItems.add(crCriteriaItem);
            }else{
                CriteriaItem drCriteriaItem = new CriteriaItem("CR IS NULL");
                criteriaItems.add(drCriteriaItem);
            }
            
            CriteriaItem addCriteriaItem = new CriteriaItem("OPEN_AMT != 0 AND OPEN_FLG = 'Y'");
            criteriaItems.add(addCriteriaItem);
               
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }        
    }   
}
