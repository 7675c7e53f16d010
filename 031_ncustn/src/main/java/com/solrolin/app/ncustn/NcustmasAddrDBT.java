/*
 * Builds the query that loads the address rows of one master record. The block's recKey criterion
 * becomes a masRecKey equality test, and the rows are sorted by recKey unless the block supplies
 * its own order items.
 */
package com.solrolin.app.ncustn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.NcustmasAddr;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * DatabaseBufferingThread for NcustmasAddr objects.
 * </p>
 * 
 */
public class NcustmasAddrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NcustmasAddrDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public NcustmasAddrDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Remains the filter when no criterion is named recKey.
        CriteriaItem keyCriteriaItem = CriteriaItem.NEVER_TRUE;

        loop:
        for (CriteriaItem crit : super.getCriteriaItems()) {
            if (REC_KEY.equals(crit.getFieldName())) {
                keyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                keyCriteriaItem.setKeyWord("=");
                keyCriteriaItem.setValue(crit.getValue());
                // A null or negative key such as -1 returns before local, the SQL and the
                // parameters are assigned, so they keep their earlier values. A key of 42
                // continues and filters on masRecKey = 42.
                if (crit.getValue() == null || ((BigDecimal) crit.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break loop;
            }
        }

        super.local = false;

        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(NcustmasAddr.class, null, new CriteriaItem[]{keyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));

        // The values that toSQLWithAnds gathered become the bind values, and only then is the
        // working list cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
