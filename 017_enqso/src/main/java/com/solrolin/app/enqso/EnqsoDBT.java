/*
 * Builds the prepared query for the Enqso enquiry block. Mandatory criteria taken from the owning
 * ENQSO value context are always combined with AND; the user's criteria are combined with AND, or
 * with OR when the enquiry's genericMode flag is true. The two clauses are then joined with AND,
 * and the bind values are gathered into one list in clause order so that they line up with the
 * placeholders. Without explicit order items, rows are sorted by doc date, doc id, line number and
 * line record key.
 */
package com.solrolin.app.enqso;

import com.epb.beans.Enqso;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class EnqsoDBT extends DatabaseBufferingThread {

    public void setup() {
        // The flag is read from the enquiry context with false as the fallback; null is also
        // treated as non-generic below.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        final List<Object> feedBackParameters = new ArrayList<Object>();
        final String clause0;
        final List<CriteriaItem> overridenCriteriaItems = getMandatoryCriteriaItems();
        if (overridenCriteriaItems != null && !overridenCriteriaItems.isEmpty()) {
            clause0 = SQLUtility.toClauseWithAnds(overridenCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            // The list is cleared only after its items have been copied into an array and turned
            // into a clause.
            overridenCriteriaItems.clear();
        } else {
            clause0 = null;
        }
        final String clause1;
        if (genericMode == null || !genericMode) {
            // This must follow clause0 so that its bind values are appended after the mandatory
            // ones, matching the clause order.
            clause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        } else {
            clause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        }
        // clause0 is null when there are no mandatory criteria, and it is passed to the join as it
        // is.
        final String concatenatedClause = SQLUtility.connectClausesWithAnds(new String[] {
            clause0,
            clause1
        });
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(
            Enqso.class,
            null,
            concatenatedClause) + (super.getOrderItems().length == 0
            ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO, LINE_REC_KEY}, new boolean[]{false})
            : SQLUtility.toOrderBy(super.getOrderItems()));
        // The values are copied into an array before the shared list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the criteria of the first ENQSO value context found, or null when there is none.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext[] vcs = super.getValueContexts();
        for (ValueContext vc : vcs) {
            if (vc instanceof ENQSO) {
                return ((ENQSO) vc).getMandatoryCriteriaItems();
            }
        }
        return null;
    }
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String LINE_REC_KEY = "lineRecKey";

    public EnqsoDBT(Block block) {
        super(block);
    }
}
