/*
 * Builds the prepared query for McItemPtsShop rows in one of two modes. When the shop block itself
 * is being searched, setup takes the master path: home organisation plus the user's criteria,
 * ordered by mcId. Otherwise the block is loading the children of an item record, and
 * setupForDetail keeps only the mcId, orgId and stkId criteria, ordered by shopId. Both paths
 * leave the SQL, the parameters and the local flag in the inherited fields.
 */
package com.solrolin.app.itempts;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.McItemPtsShop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class McItemPtsShopDBT extends DatabaseBufferingThread {
    
    
    @Override
    public void setup() {
        // searchingBlock is the block the search was launched from. Its template class tells a
        // direct shop search apart from a child load.
        final Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == McItemPtsShop.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    
    /**
     * Mirrors the header query, but takes the table from getEffectiveTemplateClass instead of
     * naming McItemPtsShop.
     */
    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List parameters = new ArrayList();
        
        // restrict to the home organisation, or match nothing without one
        final String mandatoryClause;
        // A missing home yields a never-true clause, so a direct shop search returns nothing
        // rather than rows from every organisation.
        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem(McItemPtsShopDBT.PROPERTY_ORG_ID, String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            orgIdCriteriaItem.setIncludingNull(false);
            criteriaItems.add(orgIdCriteriaItem);
            
            final CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[]{});
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
            
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        
        final String preloadedClause;
        // Example: criteria shopId = S1 and cat1Id = C1 become (shopId = S1 OR cat1Id = C1) in
        // generic mode and require both otherwise, always ANDed with the org clause.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"mcId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }
    
    
    /**
     * Any other criteria passed in, such as shopId or a category, are ignored here.
     */
    private void setupForDetail() {
        // pick the master's key criteria; missing ones match nothing
        CriteriaItem mcCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem stkCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // If a field appears more than once, the last item wins. Example: mcId = M1 and orgId = O1
        // with no stkId give mcId = M1 AND orgId = O1 AND a never-true test, so no rows load.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (McItemPtsShopDBT.PROPERTY_MC_ID.equals(criteriaItem.getFieldName())) {
                mcCriteriaItem = criteriaItem;
            } else if (McItemPtsShopDBT.PROPERTY_ORG_ID.equals(criteriaItem.getFieldName())) {
                orgCriteriaItem = criteriaItem;
            } else if (McItemPtsShopDBT.PROPERTY_STK_ID.equals(criteriaItem.getFieldName())) {
                stkCriteriaItem = criteriaItem;
            }
        }
        
        final List feedBackParameters = new ArrayList();
        // The three items are ANDed, so every key from the parent has to match. The parameters
        // come back through feedBackParameters, and shopId is the default sort.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{mcCriteriaItem, orgCriteriaItem, stkCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"shopId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }
    
    
    private static final Log LOG = LogFactory.getLog(McItemPtsShopDBT.class);
    private static final String PROPERTY_MC_ID = "mcId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_SHOP_ID = "shopId";
    
    
    public McItemPtsShopDBT(Block block) {
        super(block);
    }
}
