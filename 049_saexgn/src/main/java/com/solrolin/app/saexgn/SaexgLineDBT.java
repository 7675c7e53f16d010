/*
 * Loads the SaexgLine rows of one parent row. setup finds the recKey criterion the block passes,
 * turns it into masRecKey = value, and writes the SQL and its bind values into the inherited
 * prepared-statement fields. When no recKey criterion is present, the select is built from
 * CriteriaItem.NEVER_TRUE. A null or negative key stops setup before any SQL is assigned.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.SaexgLine;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaexgLineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // rows are selected by the recKey of the row above, in their line order
        List<Object> params = new ArrayList<Object>();
        // Used as it is when no criterion names recKey.
        CriteriaItem fatherRecKey = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                fatherRecKey = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                fatherRecKey.setKeyWord("=");
                fatherRecKey.setValue(ci.getValue());
                // The new item is discarded on this path. For example, a key of -2 returns with
                // the inherited SQL and parameters unchanged, while 0 builds the query.
                if (ci.getValue() == null || ((BigDecimal) ci.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }
        super.local = false;
        // The block's order items win when present; otherwise rows sort by lineNo with one false
        // direction flag.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SaexgLine.class, null, new CriteriaItem[]{fatherRecKey}, params) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[]{false}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = params.toArray();
        // Clearing is possible because the bind values were already copied into the stored array.
        params.clear();
    }

    private static final Log LOG = LogFactory.getLog(SaexgLineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public SaexgLineDBT(Block bindBlock) {
        super(bindBlock);
    }
}
