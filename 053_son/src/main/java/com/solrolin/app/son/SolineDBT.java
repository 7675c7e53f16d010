/*
 * Prepares the query that loads a sales header's lines. setup finds the recKey criterion of the
 * block, rejects a null or negative value, and otherwise filters Soline on masRecKey equal to that
 * key, ordered by lineNo then recKey. It leaves the SQL and parameters for the buffering thread to
 * run.
 */
package com.solrolin.app.son;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Soline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SolineDBT extends DatabaseBufferingThread {

    public SolineDBT(Block block) {
        super(block);
    }

    public void setup() {
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // A null or negative key, such as -1, leaves no statement set, so nothing is
                // loaded. A key of 0 still queries.
                if (criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                // The header's key filters the lines through their masRecKey, so header 42 selects
                // the lines with masRecKey 42.
                CriteriaItem masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                List<Object> feedBackParameters = new ArrayList<>();
                // The parameter list is filled by toSQLWithAnds and then stored as the statement's
                // parameters.
                super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Soline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                        + SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]);
                super.preparedStatementParameters = feedBackParameters.toArray();
                // Stops at the first recKey criterion; any later ones are ignored.
                return;
            }
        }
    }
    private static final String REC_KEY = "recKey";//NOI18N
    private static final String MAS_REC_KEY = "masRecKey";//NOI18N
    private static final String LINE_NO = "lineNo";//NOI18N
}
