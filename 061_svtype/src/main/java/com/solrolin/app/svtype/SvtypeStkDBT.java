/*
 * Builds the prepared SQL, its parameters and the local flag for loading SvtypeStk rows, picking a
 * master or a detail query from the template class of the searching block in the master context.
 * The master query joins all criteria items with OR in generic mode or AND otherwise, prefixes the
 * NEVER_TRUE item when no application home exists, and sorts by svtypeId. The detail query keeps
 * only the svtypeId criterion and sorts by stkId. Results go into fields inherited from
 * DatabaseBufferingThread.
 */
package com.solrolin.app.svtype;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.SvtypeStk;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SvtypeStkDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(SvtypeStkDBT.class);
    /**
     * svtypeId filters details and sorts the master list; stkId is the default detail sort key.
     */
    private static final String PROPERTY_SVTYPE_ID = "svtypeId";
    private static final String PROPERTY_STK_ID = "stkId";
    
    /**
     * Creates a new instance of SvtypeStkDBT
     */
    public SvtypeStkDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        // A Block must be stored under searchingBlock in the master context; a search targeting
        // SvtypeStk itself loads these rows as the master list, anything else as details.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == SvtypeStk.class) { 
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        String mandatoryConditions, preloadedConditions, sql;
        List parameters = new ArrayList();
        
        // When no application home is found, NEVER_TRUE is added as a mandatory clause and ANDed
        // with the user criteria, and its parameters are placed before theirs.
        if (applicationHome != null) {
            mandatoryConditions = null;
        } else {
            mandatoryConditions = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }


        // Only an explicit true enables OR-joining; null or false gives AND.
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedConditions = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedConditions = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        sql = SQLUtility.connectClausesWithAnds(new String[]{mandatoryConditions, preloadedConditions});
        
        // The default svtypeId ordering applies only when no order items are set.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, sql)
                + (super.getOrderItems().length==0? SQLUtility.toOrderBy(new String[]{PROPERTY_SVTYPE_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        // The stored parameters are a separate array from toArray, so clearing the list does not
        // empty them.
        parameters.clear();
        
    }
    
    private void setupForDetail() {
        // Stays NEVER_TRUE when no criterion names svtypeId, so the detail query still has one
        // condition.
        CriteriaItem parentIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        String sql;
        List feedBackParameters = new ArrayList();
        CriteriaItem[] criteriaItems = super.getCriteriaItems();
        
        // The loop stops at the first svtypeId criterion; later duplicates and all other criteria
        // are ignored.
        for (CriteriaItem item : criteriaItems) {
            if (PROPERTY_SVTYPE_ID.equals(item.getFieldName())) {
                parentIdCriteriaItem = item;
                break;
            }
        }
        
        // The single parent criterion appends its parameters to feedBackParameters while the WHERE
        // clause is built.
        sql = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{parentIdCriteriaItem}, feedBackParameters);
        // Stock lines sort by stkId unless the caller gives its own order items.
        super.preparedStatementSQL = sql
                + (super.getOrderItems().length==0? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
        
    }
}
