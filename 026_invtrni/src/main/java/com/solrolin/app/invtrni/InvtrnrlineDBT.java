/*
 * Builds the query that loads Invtrnrline rows for one master record, and leaves the SQL text,
 * bind values and local flag in inherited fields. setup turns the recKey criterion into a
 * masRecKey equality filter and appends an ORDER BY.
 */
package com.solrolin.app.invtrni;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Invtrnrline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnrlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvtrnrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public InvtrnrlineDBT(Block block) {
        super(block);
    }

    public void setup() {

        List<Object> feedBackParameters = new ArrayList<Object>();
        // Starts as NEVER_TRUE, so without a recKey criterion the query uses that item rather than
        // a masRecKey filter. The break keeps only the first recKey criterion, and other criteria
        // are dropped.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // Lines sort by lineNo unless the caller supplies order items, which then replace this
        // default.
        super.preparedStatementSQL = (SQLUtility.toSQLWithAnds(Invtrnrline.class, null, new CriteriaItem[] {
            masRecKeyCriteriaItem
        }, feedBackParameters)) + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] {
            LINE_NO
        }, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The stored parameters survive this clear because toArray returned a separate array.
        feedBackParameters.clear();
    }
}
