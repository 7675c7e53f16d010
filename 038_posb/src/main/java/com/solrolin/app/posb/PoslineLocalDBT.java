/*
 * setup turns the block's criteria into one prepared statement over PoslineLocal: POSB's mandatory
 * criteria ANDed with the user's criteria. It finds POSB among the block's value contexts to get
 * the mandatory items. Both clauses add their parameters to one list in clause order, so the
 * parameters line up with the placeholders of the combined clause.
 */
package com.solrolin.app.posb;

import com.epb.beans.PoslineLocal;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the local POS lines that the criteria select, within the mandatory criteria of POSB
 * (organisation, the shops the user may see, the stock categories the user may see).
 */
public class PoslineLocalDBT extends DatabaseBufferingThread {

    public PoslineLocalDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // A missing genericMode value counts as false. In generic mode the user's criteria are
        // ORed with each other, and the result is still joined to the mandatory clause by
        // connectClausesWithAnds.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        String mandatoryClause;
        // With no POSB context, or no mandatory items, there is no mandatory clause. Otherwise the
        // list of items is emptied once it has been turned into a clause.
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = true;
        // With no sort chosen, lines come by document date, document id, line number and recKey,
        // and an empty boolean array is passed for the directions.
        super.preparedStatementSQL = SQLUtility.toSQL(PoslineLocal.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docDate", "docId", "lineNo", "recKey"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the mandatory items of the first POSB among the value contexts, or null when there
     * is none.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext[] valueContexts = super.getValueContexts();
        for (ValueContext valueContext : valueContexts) {
            if (valueContext instanceof POSB) {
                return ((POSB) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }
}
