/*
 * Builds the query that loads the InvLcmIo rows belonging to one master record. setup() takes the
 * recKey criterion from the parent block and turns it into a masRecKey equality test. SQLUtility
 * renders that test as SQL with bind values, and the rows are ordered by the block's order items
 * or, when there are none, by recKey.
 */
package com.solrolin.app.storelcmn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.InvLcmIo;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvLcmIoDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(InvLcmIoDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays NEVER_TRUE when no criterion is named recKey, so the query is then built from that
        // item and not from a master key.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(
                        MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                // The master's key value carries over unchanged; recKey 7 becomes masRecKey = 7.
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());

                // Setup stops here, leaving the SQL and parameters unassigned, when the key is
                // null or below zero; zero itself is allowed.
                if (criteriaItem.getValue() == null
                        || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                // Later recKey criteria are ignored.
                break;
            }
        }
        
        super.local = false;

        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                InvLcmIo.class, null, new CriteriaItem[]{
                masRecKeyCriteriaItem}, feedBackParameters) + 
                (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(getOrderItems()));

        // Bind values collected by toSQLWithAnds are copied to the parameter array, so clearing
        // the list afterwards leaves that array intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public InvLcmIoDBT(Block parentBlock) {
        super(parentBlock);
    }
}
