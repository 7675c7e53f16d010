/*
 * Builds the prepared SQL text and parameter values that DatabaseBufferingThread uses to load
 * StkmasLevel rows. setup picks one of two query shapes: a master list of stock in the current org
 * filtered by the user's criteria, or the detail rows of the one stock item named by a stkId
 * criterion. Both paths only assign preparedStatementSQL, preparedStatementParameters and local on
 * the superclass.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.StkmasLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StkmasLevelDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(StkmasLevelDBT.class);
    
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_REC_KEY = "recKey";
    
    public StkmasLevelDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        Block searchingBlock;
        
        // The search block in the master context decides the shape: its template class being
        // StkmasLevel means a master listing, anything else means detail rows. A null block here
        // would throw before either path runs.
        searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == StkmasLevel.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    private void setupForMaster() {
        ApplicationHome applicationHome;
        Boolean genericMode;
        List<Object> parameters;
        String mandatoryClause;
        String preloadedClause;
        
        applicationHome = super.findApplicationHome();
        genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        parameters = new ArrayList<Object>();
        
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // Mandatory filter: only stock whose STKMAS row has LINE_TYPE 'S' and whose ORG_ID is
            // the current org id, NULL or empty.
            CriteriaItem criteriaItem = new CriteriaItem("STK_ID IN (SELECT STK_ID FROM STKMAS WHERE (ORG_ID =? OR ORG_ID IS NULL OR ORG_ID = '') AND LINE_TYPE = 'S')");
            criteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(criteriaItem);
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            CriteriaItem[] neverTrueCriteria;
            
            // Without an ApplicationHome there is no org id to bind, so the never-true criterion
            // takes the mandatory filter's place.
            neverTrueCriteria = new CriteriaItem[] {CriteriaItem.NEVER_TRUE};
            mandatoryClause = SQLUtility.toClauseWithAnds(neverTrueCriteria, parameters);
        }
        
        // A null genericMode counts as false, so the user's criteria are joined with AND unless
        // the flag is true, in which case they are joined with OR.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        }
        else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // The mandatory clause goes first, matching the order in which its org id and then the
        // criteria values were appended to parameters, so placeholders and values line up.
        preloadedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
        
        // With no order items, rows are sorted by stkId and then recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(
                super.getEffectiveTemplateClass(),
                null,
                preloadedClause
        ) + (
                super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {"stkId", "recKey"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems())
        );
        // toArray copies the values out before the list is cleared; clearing first would leave an
        // empty parameter array.
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }   
    
    private void setupForDetail() {
        CriteriaItem stkIdCriteriaItem;
        
        // If no criterion targets stkId, NEVER_TRUE stays as the filter rather than the query
        // running without a stock filter; only the first stkId criterion is used.
        stkIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_STK_ID.equals(criteriaItem.getFieldName())) {
                stkIdCriteriaItem = criteriaItem;
                break;
            }
        }
        
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(),
                null,
                new CriteriaItem[] {stkIdCriteriaItem},
                feedBackParameters
        ) + (
                super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems())
        );
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }
}
