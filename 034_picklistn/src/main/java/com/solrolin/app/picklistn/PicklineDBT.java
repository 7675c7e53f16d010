/*
 * Builds the query that loads the pick lines of one header. setup turns the header's recKey
 * criterion into a masRecKey equality on Pickline and appends an ordering. It then stores the SQL
 * and its bound parameters in the inherited DatabaseBufferingThread fields.
 */
package com.solrolin.app.picklistn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Pickline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PicklineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PicklineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    @Override
    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        // Stays NEVER_TRUE when no recKey criterion is passed, so the query carries only that
        // criterion.
        CriteriaItem headerKey = CriteriaItem.NEVER_TRUE;
        // the header's record key becomes the line's master record key criterion
        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                headerKey = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                headerKey.setKeyWord("=");
                headerKey.setValue(ci.getValue());
                // A null or negative header key returns before any SQL or parameters are set.
                if (ci.getValue() == null || ((BigDecimal) ci.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }
        super.local = false;
        // Without order items from the block, lines are sorted by lineNo, then recKey, with an
        // empty direction array.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(Pickline.class, null, new CriteriaItem[]{headerKey}, parameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray has already copied the parameters, so clearing the list leaves the stored array
        // intact.
        parameters.clear();
    }

    public PicklineDBT(Block block) {
        super(block);
    }
}
