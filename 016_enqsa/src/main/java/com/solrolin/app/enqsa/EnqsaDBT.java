/*
 * Builds the prepared statement that loads Enqsa rows. For each ENQSA found among the value
 * contexts, it makes a clause from that application's mandatory criteria. The entered criteria are
 * joined with OR in generic mode and with AND otherwise, and the two clauses are then connected
 * with AND. Mandatory values are added to the parameter list before the entered ones, as their
 * clause comes first. Without order items, the rows are sorted by record key, with an empty flag
 * array.
 */
package com.solrolin.app.enqsa;

import com.epb.beans.Enqsa;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class EnqsaDBT extends DatabaseBufferingThread {

    public EnqsaDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryClause = null;
        // With no ENQSA context, mandatoryClause stays null and only the entered criteria apply.
        for (ValueContext valueContext : super.getValueContexts()) {
            if (valueContext instanceof ENQSA) {
                mandatoryClause = SQLUtility.toClauseWithAnds(((ENQSA) valueContext).getMandatoryCriteriaItems().toArray(new CriteriaItem[0]), feedBackParameters);
            }
        }
        String preloadedClause;
        // The null check comes before unboxing, so a missing genericMode counts as false instead
        // of throwing.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(Enqsa.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is a copy of the values, so the clear below leaves it intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
