/*
 * Builds the prepared SELECT that loads PosMcItem rows belonging to one master record. setup scans
 * the block's criteria for a recKey entry and turns its value into a masRecKey = value condition.
 * If that value is null or below zero, setup returns before assigning anything. Otherwise the SQL
 * string and its bind parameters are assigned together; SQLUtility collects the parameters into a
 * local list while it writes the WHERE part.
 */
package com.solrolin.app.poscam5n;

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
    
    public PosMcItemDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        // Without a recKey criterion, the NEVER_TRUE item is the condition passed to SQLUtility.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem c : super.getCriteriaItems()) {
            if (REC_KEY.equals(c.getFieldName())) {
                // For example, a recKey of 15 becomes the single condition masRecKey = 15, and the
                // loop stops at that first match.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(c.getValue());
                if ((c.getValue() == null) || (((BigDecimal)c.getValue()).compareTo(BigDecimal.ZERO) < 0)) {
                    return;
                } else {
                    break;
                }
            }
        }

        // Set only once a usable key has been found, alongside the SQL.
        super.local = false;
        // The WHERE part comes from the single masRecKey item; when the block supplies no order
        // items, rows are sorted by lineNo and then by recKey, so rows sharing a line number still
        // come back in a fixed order.
        super.preparedStatementSQL = 
                SQLUtility.toSQLWithAnds(
                PosMcItem.class,
                null,
                new CriteriaItem[] {masRecKeyCriteriaItem},
                feedBackParameters)
                +
                ((super.getOrderItems().length == 0)
                    ?
                    SQLUtility.toOrderBy(new String[] { PosMcItemDBT.LINE_NO,PosMcItemDBT.REC_KEY }, new boolean[] {})
                    :
                    SQLUtility.toOrderBy(super.getOrderItems())
                );
        // The array is taken from the list before it is cleared, so clearing the list does not
        // empty the statement parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();  
    }
    
    private static final Log LOG = LogFactory.getLog(PosMcItemDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

}
