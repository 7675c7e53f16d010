/*
 * Builds the query for the lines of one master record. It takes the recKey criterion passed to
 * this block and selects Invcloseline rows whose masRecKey equals it, ordered by lineNo and recKey
 * unless order items are given. The SQL and its parameters are stored in the inherited
 * preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.invclosen;

import com.epb.pst.entity.Invcloseline;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvcloselineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvcloselineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // the closing's recKey selects its lines by masRecKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used; without any, NEVER_TRUE stays the only
        // criterion of the query.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // A null or negative key returns before local, the SQL and the parameters are
                // assigned, so they keep whatever values they held.
                if (criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }
        super.local = false;
        // The single criterion forms the whole WHERE clause, and toSQLWithAnds fills
        // feedBackParameters with its value.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invcloseline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"lineNo", REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters are copied into an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public InvcloselineDBT(Block block) {
        super(block);
    }
}
