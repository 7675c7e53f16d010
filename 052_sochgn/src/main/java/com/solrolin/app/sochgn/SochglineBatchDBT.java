/*
 * Builds the query that loads the batch rows of one change document into a block. setup maps the
 * block's recKey criterion onto the masRecKey column, forces remote execution and orders by the
 * block's order items, or by recKey when there are none.
 */
package com.solrolin.app.sochgn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.SochglineBatch;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SochglineBatchDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SochglineBatchDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public SochglineBatchDBT(Block clientBlock) {
        super(clientBlock);
    }

    public void setup() {
        List<Object> params = new ArrayList<Object>();
        // Without a recKey criterion this default stays in place and no rows match.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteria : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteria.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteria.getValue());
                // A null or negative key returns before any SQL is set.
                if (criteria.getValue() == null || ((BigDecimal) criteria.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            } // if
        } // for
        super.local = false;
        // With no order items from the block, rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SochglineBatch.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, params)
                                    + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = params.toArray();
        // The parameters have already been copied into the array by toArray, so clearing the list
        // does not affect the prepared statement.
        params.clear();
    }
}
