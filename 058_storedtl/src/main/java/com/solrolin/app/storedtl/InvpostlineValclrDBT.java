/*
 * Builds the query for InvpostlineValclr rows, filtered by a source line record key or, when none
 * is given, by the inventory posting key. setup first scans the incoming criteria for a
 * srcLineRecKey value. It uses that choice to build one equality filter, then adds an ordering and
 * passes the SQL and bound parameters to the buffering thread.
 */
package com.solrolin.app.storedtl;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.InvpostlineValclr;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * InvpostlineValclr DBT.
 */
public class InvpostlineValclrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvpostlineValclrDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String INV_LINE_KEY = "invLineKey";
    private static final String INV_POST_KEY = "invPostKey";
    private static final String SRC_LINE_REC_KEY = "srcLineRecKey";

    public InvpostlineValclrDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();

        CriteriaItem invPostKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem srcLineRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        String srcLineRecKey = null;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Takes the last srcLineRecKey criterion that has a non-null value; its string form
            // decides the mode in the next loop.
            if (SRC_LINE_REC_KEY.equals(criteriaItem.getFieldName()) && criteriaItem.getValue() != null) {
                srcLineRecKey = criteriaItem.getValue().toString();
            }
        }

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {

            // Mode choice, e.g. a srcLineRecKey of 501 filters on srcLineRecKey equal to 501 and
            // ignores invPostKey; a null or empty value falls back to invPostKey. If neither
            // criterion matches, the filter stays NEVER_TRUE.
            if (srcLineRecKey != null && srcLineRecKey.length() != 0) {
                if (SRC_LINE_REC_KEY.equals(criteriaItem.getFieldName())) {
                    // In this mode invPostKeyCriteriaItem carries the srcLineRecKey equality
                    // filter, built as BigInteger with "=".
                    invPostKeyCriteriaItem = new CriteriaItem(SRC_LINE_REC_KEY, BigInteger.class);
                    invPostKeyCriteriaItem.setKeyWord("=");
                    invPostKeyCriteriaItem.setValue(criteriaItem.getValue());
                    break;
                }
            } else {
                if (INV_POST_KEY.equals(criteriaItem.getFieldName())) {
                    invPostKeyCriteriaItem = new CriteriaItem(INV_POST_KEY, BigInteger.class);
                    invPostKeyCriteriaItem.setKeyWord("=");
                    invPostKeyCriteriaItem.setValue(criteriaItem.getValue());
                    break;
                }
            }
        }
        srcLineRecKey = null;

        super.local = false;
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                InvpostlineValclr.class,
                null,
                new CriteriaItem[]{
                    invPostKeyCriteriaItem
                },
                feedBackParameters);


        // When the block supplies no order items, rows are sorted by recKey; the parameters follow
        // placeholder order.
        super.preparedStatementSQL += (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
