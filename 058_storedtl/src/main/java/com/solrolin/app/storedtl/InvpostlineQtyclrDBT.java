/*
 * Builds the query for the InvpostlineQtyclr rows of one inventory posting. setup takes the value
 * of the incoming invPostKey criterion and turns it into a single equality filter. It then appends
 * an ordering and hands the SQL and its bound parameters to the buffering thread.
 */
package com.solrolin.app.storedtl;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.InvpostlineQtyclr;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * InvpostlineQtyclr DBT.
 */
public class InvpostlineQtyclrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvpostlineQtyclrDBT.class);
    private static final String INV_LINE_KEY = "invLineKey";
    private static final String INV_POST_KEY = "invPostKey";
    private static final String REC_KEY = "recKey";

    public InvpostlineQtyclrDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();

        // Stays NEVER_TRUE unless an invPostKey criterion is present; all other incoming criteria
        // are ignored.
        CriteriaItem invPostKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (INV_POST_KEY.equals(criteriaItem.getFieldName())) {
                // A fresh BigInteger equality item is built, so the incoming keyword is not used;
                // only the first invPostKey item counts.
                invPostKeyCriteriaItem = new CriteriaItem(INV_POST_KEY, BigInteger.class);
                invPostKeyCriteriaItem.setKeyWord("=");
                invPostKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                InvpostlineQtyclr.class,
                null,
                new CriteriaItem[]{
                    invPostKeyCriteriaItem
                },
                feedBackParameters);


        // When the block gives no order items, rows are sorted by recKey.
        super.preparedStatementSQL += (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());
        // toSQLWithAnds filled feedBackParameters with bound values in placeholder order; they are
        // copied to an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
