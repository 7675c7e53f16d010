/*
 * Builds the query for WfStatus rows tied to one source record. setup copies the value of the
 * first recKey criterion into a raw SRC_REC_KEY = ? condition, orders by recKey unless told
 * otherwise, and leaves the SQL, bind values and local flag in inherited fields.
 */
package com.solrolin.app.invtrni;

import com.epb.beans.WfStatus;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class WfStatusDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";

    public WfStatusDBT(Block block) {
        super(block);
    }

    public void setup() {

        List<Object> feedBackParameters = new ArrayList<Object>();
        // Without a recKey criterion, the NEVER_TRUE item is used in place of a source-key filter.
        // Any other criteria are ignored.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem("SRC_REC_KEY = ?");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // When the caller gives no order items, rows sort by recKey.
        super.preparedStatementSQL = (SQLUtility.toSQLWithAnds(WfStatus.class, null, new CriteriaItem[] {
            masRecKeyCriteriaItem
        }, feedBackParameters)) + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] {
            "recKey"
        }, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
