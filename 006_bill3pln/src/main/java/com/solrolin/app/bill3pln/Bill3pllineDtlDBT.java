/*
 * Prepares the query for the Bill3pllineDtl rows of one parent by turning the parent's recKey
 * criterion into a masRecKey equality filter. If no recKey criterion is found, the filter stays
 * CriteriaItem.NEVER_TRUE. If the key is null or negative, setup returns before any SQL is set.
 */
package com.solrolin.app.bill3pln;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Bill3pllineDtl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Bill3pllineDtlDBT extends DatabaseBufferingThread {

    public Bill3pllineDtlDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");//NOI18N
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // The cast assumes a BigDecimal value. A key of -1, for example, exits here, so
                // this call sets no local flag, SQL or parameters.
                if (criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                // Only the first recKey criterion counts, and any later ones are ignored.
                break;
            }
        }
        super.local = false;
        // With no requested order, rows sort by recKey alone, and no direction flags are given.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Bill3pllineDtl.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bound values are copied out before the shared list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    //Constants
    private static final String REC_KEY = "recKey";//NOI18N
    private static final String MAS_REC_KEY = "masRecKey";//NOI18N
}
