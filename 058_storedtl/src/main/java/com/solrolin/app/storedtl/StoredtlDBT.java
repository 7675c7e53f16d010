/*
 * Builds the Storedtl query from the mandatory criteria of the enclosing STOREDTL value context
 * and the criteria entered in the block. The entered criteria are joined with OR in generic mode
 * and with AND otherwise. The result is then ANDed with the mandatory clause and given a default
 * or block-supplied ordering.
 */
package com.solrolin.app.storedtl;

import com.epb.beans.Storedtl;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Storedtl DBT.
 */
public class StoredtlDBT extends DatabaseBufferingThread {

    public StoredtlDBT(Block block) {
        super(block);
    }

    @SuppressWarnings("unchecked")
    public void setup() {
        // genericMode is looked up in the enquiry context with false passed as the default; a null
        // result is treated as off.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryClause = null;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();

        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Mandatory values are bound first, so their parameters precede those of the entered
            // criteria; the returned list is emptied afterwards.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause;
        
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        // The clauses are joined in the same order their parameters were bound, keeping
        // placeholders and values aligned.
        String combinedClause = SQLUtility.connectClausesWithAnds(
                new String[] {
                    mandatoryClause,
                    preloadedClause
                });

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(Storedtl.class, null, combinedClause);
        // The default order is docDate, storeId, stkId, recKey, with flags for the first two
        // columns only; block order items replace it entirely.
        super.preparedStatementSQL += (super.getOrderItems().length == 0) ?
                SQLUtility.toOrderBy(new String[] {"docDate","storeId","stkId","recKey"}, new boolean[] {false,true}) 
                : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext valueContexts[] = getValueContexts();

        // The first value context that is a STOREDTL supplies the items; without one this returns
        // null and only the entered criteria shape the query.
        for (ValueContext valueContext : valueContexts) {
            if (valueContext instanceof STOREDTL) {
                STOREDTL storedtl = (STOREDTL) valueContext;
                return storedtl.getMandatoryCriteriaItems();
            }
        }

        return null;
    }
}
