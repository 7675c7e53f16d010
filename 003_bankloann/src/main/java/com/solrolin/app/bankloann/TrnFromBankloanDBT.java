/*
 * Builds the SQL and parameters that load TrnFromBankloan rows for the transfer action. setup
 * combines fixed criteria derived from the destination bean with the criteria the thread already
 * holds, then appends an ordering. It stores the statement text and its parameters in inherited
 * fields.
 */
package com.solrolin.app.bankloann;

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

public class TrnFromBankloanDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnFromBankloanDBT.class);
        
    private static final String REC_KEY = "recKey";    
    private static final String LOAN_ID = "loanId";    
    private static final String PROPERTY_TYPE = "type";
    
    public TrnFromBankloanDBT(Block block) {
        super(block);
    }
       
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);   
        // Without an application home or a destination bean, setup returns early and sets no
        // statement.
        if(applicationHome == null || destinationBean == null){
            return;
        }        
        // One list collects the bound values for both clauses, so the mandatory values come first
        // and the inherited criteria values follow, matching the order of placeholders in the
        // joined clause.
        final List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryClause = null;
        if(mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()){
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            // The list is cleared once rendered, since the clause text and feedBackParameters now
            // carry its content.
            mandatoryCriteriaItems.clear();
        }      
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // Without explicit order items, rows are sorted by loanId and then by recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) +
                          ((super.getOrderItems().length == 0)? SQLUtility.toOrderBy(new String[]{LOAN_ID, REC_KEY}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing it afterwards leaves the stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Builds the organisation, loan type and loan id criteria applied to every query.
     *
     * @param applicationHome
     * @param destinationBean
     * @return the criteria, or null on error
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            applicationHome.getLocId();
            // Matches rows of the current organisation as well as rows with an empty or null
            // ORG_ID; the single placeholder is bound to orgId.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("(ORG_ID = ? OR ORG_ID = '' OR ORG_ID IS NULL)");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            // BeanUtils returns the property as a string. Type A adds a condition that no row
            // satisfies, so the query returns nothing; type B keeps only loans with no stop date;
            // any other value adds no filter.
            String type = BeanUtils.getProperty(destinationBean, PROPERTY_TYPE);
            if("A".equals(type)){
                CriteriaItem criteriaItem = new CriteriaItem("1 = 2 ");
                criteriaItems.add(criteriaItem);                
            }else if("B".equals(type)){
                CriteriaItem criteriaItem = new CriteriaItem(" LOAN_STOP_DATE IS NULL");
                criteriaItems.add(criteriaItem);
            }            
            String loadId = BeanUtils.getProperty(destinationBean, LOAN_ID);
            // A null or empty loan id adds no loan filter, so every loan passing the other
            // criteria is returned.
            if(loadId != null && loadId.length() != 0 ){
                CriteriaItem criteriaItem = new CriteriaItem(LOAN_ID ,String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(loadId);
                criteriaItems.add(criteriaItem);
            }    
            return criteriaItems;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
        
    }
}
