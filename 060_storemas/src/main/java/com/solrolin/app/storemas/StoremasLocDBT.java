/*
 * Builds the SQL text and parameters that load StoremasLoc rows, either as a search over locations
 * themselves or as detail rows limited by one store id. setup picks the mode from the template
 * class of the searching block held in the master context. Master mode joins an optional no-rows
 * guard with the user criteria, combined by AND or by OR in generic mode. Detail mode keeps only
 * the storeId criterion. Both modes set preparedStatementSQL, preparedStatementParameters and
 * local on the superclass, and sort by storeId or locId when no order items are given.
 */
package com.solrolin.app.storemas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.StoremasLoc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StoremasLocDBT extends DatabaseBufferingThread {
    
    private final static Log LOG = LogFactory.getLog(StoremasLocDBT.class);
    private static final String PROPERTY_STORE_ID = "storeId";
    private static final String PROPERTY_LOC_ID = "locId";
    
    @Override
    public void setup() {
        // The searching block must be present in the master context, since the next line
        // dereferences it.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // Only a search whose block is the location block itself runs as master; any other
        // template class loads locations as detail rows.
        if (searchingBlock.getTemplateClass() == StoremasLoc.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }
    
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        // One list collects parameters for both clauses, so their order matches the placeholders:
        // guard clause first, then user criteria.
        List<Object> preparedStatementParameters = new ArrayList<>();
        // without an application home nothing may be returned
        String defaultCriteriaClause;
        if (applicationHome != null) {
            defaultCriteriaClause = null;
        } else {
            defaultCriteriaClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, preparedStatementParameters);
        }
        // generic mode matches any of the criteria instead of all of them
        String userCriteriaClause;
        if (genericMode != null && genericMode.booleanValue()) {
            userCriteriaClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), preparedStatementParameters);
        } else {
            userCriteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), preparedStatementParameters);
        }
        String sqlWhereClause = SQLUtility.connectClausesWithAnds(new String[]{defaultCriteriaClause, userCriteriaClause});
        // With no order items the rows are sorted by storeId alone; the empty boolean array passes
        // no direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, sqlWhereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STORE_ID}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list into a new array, so clearing the list afterwards leaves the
        // stored parameters intact.
        super.preparedStatementParameters = preparedStatementParameters.toArray();
        super.local = Master.isLocalQuery();
        preparedStatementParameters.clear();
    }
    
    private void setupForDetail() {
        // only the store id criterion is used; none given means no rows
        CriteriaItem defaultStoreIdLikeCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The first criterion on storeId wins; the break ignores any later ones.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_STORE_ID.equals(criteriaItem.getFieldName())) {
                defaultStoreIdLikeCriteriaItem = criteriaItem;
                break;
            }
        }
        List<Object> preparedStatementParameters = new ArrayList<>();
        // All other user criteria are dropped here, so only the store id filter and the default
        // sort by locId shape the detail query.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(), 
                null, 
                new CriteriaItem[]{defaultStoreIdLikeCriteriaItem}, 
                preparedStatementParameters) + 
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_LOC_ID}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = preparedStatementParameters.toArray();
        super.local = Master.isLocalQuery();
        preparedStatementParameters.clear();
    }
    
    
    
    /**
     * The block is handed straight to the superclass.
     */
    public StoremasLocDBT(Block block) {
        super(block);
    }
    
}
