/*
 * Builds the query for the stock quantity rows one inventory posting produced by turning the
 * posting's recKey criterion into an invPostKey criterion on Invqty. The rows are ordered by
 * recKey unless order items are given.
 */
package com.solrolin.app.invpostn;

import com.epb.pst.entity.Invqty;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvqtyDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvqtyDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String INV_POST_KEY = "invPostKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // the posting's recKey selects the quantity rows it posted by invPostKey
        CriteriaItem linkCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                linkCriteriaItem = new CriteriaItem(INV_POST_KEY, BigInteger.class);
                linkCriteriaItem.setKeyWord("=");
                linkCriteriaItem.setValue(criteriaItem.getValue());
                // The first recKey criterion wins, and later ones are ignored.
                break;
            }
        }
        super.local = false;
        // The where clause has the single invPostKey condition, and the default order is recKey
        // alone.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invqty.class, null, new CriteriaItem[]{linkCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // These are the values gathered by toSQLWithAnds, in placeholder order.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public InvqtyDBT(Block block) {
        super(block);
    }
}
