/*
 * Builds the query for the Enqsochg block using only the oriRecKey criterion from the supplied
 * criteria; all other criteria are ignored. When no such criterion is present,
 * CriteriaItem.NEVER_TRUE is used in its place. Rows are ordered by line record key unless
 * explicit order items are set.
 */
package com.solrolin.app.enqso;

import com.epb.beans.Enqsochg;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class EnqsochgDBT extends DatabaseBufferingThread {

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem criteriaItem0 = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            // Only the first oriRecKey criterion is used; any later duplicates are skipped by the
            // break.
            if (ORI_REC_KEY.equals(ci.getFieldName())) {
                criteriaItem0 = ci;
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Enqsochg.class,
                null,
                new CriteriaItem[]{criteriaItem0},
                feedBackParameters) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bind values are copied into an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final String ORI_REC_KEY = "oriRecKey";
    private static final String LINE_REC_KEY = "lineRecKey";

    public EnqsochgDBT(Block block) {
        super(block);
    }
}
