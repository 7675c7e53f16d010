/*
 * Builds the query for the operation rows of one rework order. The recKey criterion the block
 * passes becomes masRecKey = value on Reworkopt, and the SQL and its bind values go into the
 * inherited prepared-statement fields. Without a recKey criterion the query is built from
 * CriteriaItem.NEVER_TRUE. A null or negative value ends setup before any SQL is set.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Reworkopt;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReworkoptDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(ReworkoptDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public ReworkoptDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // The first recKey criterion wins; later criteria are never examined.
        for (final CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());

                // For example, a recKey of 0 passes and builds a query, while -1 returns at once
                // with nothing assigned.
                if (ci.getValue() == null || ((BigDecimal) ci.getValue()).compareTo(BigDecimal.ZERO) < 0) { // invalid
                    return;
                }

                break;
            }
        }

        super.local = false;
        // The block's own order items, when present, replace the default order of recKey alone.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Reworkopt.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(
                new String[]{
                    REC_KEY
                }, new boolean[0]
                ) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }
}
