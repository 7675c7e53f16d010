/*
 * Builds the SQL that loads truck-note lines for one header. It looks for the header's `recKey`
 * among the criteria and queries the lines whose `masRecKey` equals it. By default the rows are
 * sorted by line number, then by record key.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Trucknoteline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotelineDBT extends DatabaseBufferingThread {
    
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // Stays `NEVER_TRUE` when no `recKey` criterion is present, so the query then returns no
        // lines.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (!REC_KEY.equals(criteriaItem.getFieldName())) {
                continue;
            }
            // The header's `recKey` value is reused as the lines' `masRecKey` filter.
            masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
            masRecKeyCriteriaItem.setKeyWord("=");
            masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
            // A null or negative header key (for example -1) returns before any statement is set.
            // The value is assumed to be a `BigDecimal`; any other type causes a
            // `ClassCastException` here.
            if (criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                return;
            }
            break;
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Trucknoteline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(TrucknotelineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public TrucknotelineDBT(Block block) {
        super(block);
    }
}
