/*
 * Builds the query for SolineBatch rows from a lineRecKey criterion, rewriting it as masRecKey
 * equal to the same value; every other criterion is ignored. When no lineRecKey criterion is
 * present, CriteriaItem.NEVER_TRUE is used instead. Rows are ordered by record key and then line
 * number unless explicit order items are set.
 */
package com.solrolin.app.enqso;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.SolineBatch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolineBatchDBT extends DatabaseBufferingThread {

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem criteriaItem0 = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            // Only the first lineRecKey criterion counts; its value is carried over while its
            // field name and keyword are not, so the match is always an equality.
            if (LINE_REC_KEY.equals(ci.getFieldName())) {
                // The new criterion is declared as BigDecimal, while the value is passed on
                // exactly as the original criterion held it.
                criteriaItem0 = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                criteriaItem0.setKeyWord("=");
                criteriaItem0.setValue(ci.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SolineBatch.class,
                null,
                new CriteriaItem[]{criteriaItem0},
                feedBackParameters) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY, LINE_NO}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters are copied into an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(SolineBatchDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_REC_KEY = "lineRecKey";
    private static final String LINE_NO = "lineNo";

    public SolineBatchDBT(Block block) {
        super(block);
    }
}
