/*
 * Builds the query for the line block. It takes the header's recKey criterion as a masRecKey
 * equality on PricechgPlumasOrg, so only that header's lines are loaded. Unless the caller gives
 * an order, the rows are ordered by recKey. The SQL and its bound values go to the superclass
 * fields.
 */
package com.solrolin.app.plupricechgn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PricechgPlumasOrg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PricechgPlumasOrgDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PricechgPlumasOrgDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public PricechgPlumasOrgDBT(Block block) {
        super(block);
    }

    @Override()
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no recKey criterion arrives, the query keeps CriteriaItem.NEVER_TRUE as its only
        // condition.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // Only the first recKey criterion is used; the loop stops there.
                break;
            }
        }
        super.local = false;
        // The bind values collected during the build are copied into the array before the list is
        // cleared. The default ORDER BY is recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(PricechgPlumasOrg.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                            REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
