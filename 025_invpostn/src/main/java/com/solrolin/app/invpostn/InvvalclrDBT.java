/*
 * Loads the Invvalclr rows for one posting line in the same way as the Invqtyclr loader. The
 * parent line's recKey becomes an invLineKey equality inside a single prepared SELECT, whose
 * parameters are collected while the SQL is built. Rows are ordered by recKey unless the block
 * gives order items.
 */
package com.solrolin.app.invpostn;

import com.epb.beans.Invvalclr;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvvalclrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvvalclrDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String INV_LINE_KEY = "invLineKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // the parent line's recKey selects rows by invLineKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The loop stops at the first recKey criterion. For example, recKey 2002 yields invLineKey
        // = 2002, with the key typed as BigInteger.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(INV_LINE_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The SQL builder fills feedBackParameters with the bind values in the order they appear.
        // The default ORDER BY uses recKey with an empty direction array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invvalclr.class, null,
                new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        // ArrayList.toArray returns a new array, so the clear() below does not empty the
        // parameters already stored.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public InvvalclrDBT(Block block) {
        super(block);
    }
}
