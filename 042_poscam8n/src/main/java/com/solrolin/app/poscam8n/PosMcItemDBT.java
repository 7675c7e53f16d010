/*
 * Builds the query for PosMcItem lines belonging to one header record by turning the block's
 * recKey criterion into a masRecKey equality criterion. setup fills the inherited
 * preparedStatementSQL and preparedStatementParameters fields and clears local.
 */
package com.solrolin.app.poscam8n;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PosMcItem;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PosMcItemDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PosMcItemDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public PosMcItemDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when no recKey criterion is present, and that item is then
        // used in the query.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : getCriteriaItems()) {
            // if recKey is null or negative then return
            if (REC_KEY.equals(ci.getFieldName())) {
                // The header's recKey value is copied onto the lines' masRecKey column, so recKey
                // = 105 selects lines with masRecKey = 105.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());
                if (ci.getValue() == null || ((BigDecimal)ci.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    // Returning here leaves local, preparedStatementSQL and
                    // preparedStatementParameters untouched by this call.
                    return;
                }
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(PosMcItem.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, parameters)
                + (getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                new String[]{LINE_NO, REC_KEY},
                new boolean[]{})
                : SQLUtility.toOrderBy(getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray has already copied the values, so clearing the list leaves the stored parameters
        // intact.
        parameters.clear();
    }
}
