/*
 * Builds the query that loads the lines of one header. setup() searches the inherited criteria for
 * recKey and turns its value into a masRecKey = value filter. The result is ordered by lineNo then
 * recKey unless order items are supplied. When no recKey criterion exists, the filter stays
 * NEVER_TRUE, so no lines match.
 */
package com.solrolin.app.nrencashn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Nrencashline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NrencashlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NrencashlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public NrencashlineDBT(Block linkedBlock) {
        super(linkedBlock);
    }

    public void setup() {
        List parameters = new ArrayList();
        // Kept when no criterion names recKey, so the query can never return lines for an
        // unspecified header.
        CriteriaItem criteria_masRecKey = CriteriaItem.NEVER_TRUE;
        CriteriaItem[] criteriaItems = super.getCriteriaItems();
        for (CriteriaItem criteriaItem : criteriaItems) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                criteria_masRecKey = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                criteria_masRecKey.setKeyWord("=");
                criteria_masRecKey.setValue(criteriaItem.getValue());
                // The value is cast to BigDecimal. A null or negative key, for example -1, returns
                // early and leaves the SQL and parameters unset.
                if (criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds fills parameters as it writes placeholders; they are copied into an array
        // before the list is cleared.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Nrencashline.class, null, new CriteriaItem[]{criteria_masRecKey}, parameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                        : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
