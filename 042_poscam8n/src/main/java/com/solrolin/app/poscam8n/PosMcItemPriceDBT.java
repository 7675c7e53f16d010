/*
 * Builds the query that loads PosMcItemPrice rows for one parent key. The block's recKey criterion
 * becomes an equality test on masRecKey. Rows are sorted by the block's own order items, or by
 * lineNo then recKey when the block has none. setup only fills the inherited statement text and
 * its parameters.
 */
package com.solrolin.app.poscam8n;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PosMcItemPrice;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PosMcItemPriceDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(PosMcItemPriceDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

	public PosMcItemPriceDBT(Block block) {
		super(block);
	}
	
	@Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when no recKey criterion is present, and the query is then
        // built from this item.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // A null or negative key returns before any SQL is set, so the statement fields
                // keep whatever they held before.
                if (criteriaItem.getValue() == null || (((BigDecimal)criteriaItem.getValue()).compareTo(BigDecimal.ZERO)) < 0) {
                    return;
                }
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL =
            SQLUtility.toSQLWithAnds(PosMcItemPrice.class, null, new CriteriaItem[]{
                masRecKeyCriteriaItem
            }, feedBackParameters) +
            (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds adds the bound values to feedBackParameters; they are copied into the
        // statement parameters, and then the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
	
}
