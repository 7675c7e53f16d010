/*
 * Builds the query for the price-change stock price rows of one master record. setup finds the
 * recKey criterion among the inherited criteria and turns its value into an equality test on
 * masRecKey. It then stores the SQL and bind values in the inherited fields for
 * DatabaseBufferingThread to run.
 */
package com.solrolin.app.stkpricechgn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PricechgStkmasPrice;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PricechgStkmasPriceDBT extends DatabaseBufferingThread {

    /** Creates a new instance of PricechgStkmasPriceDBT */
    public PricechgStkmasPriceDBT(Block dataBlock) {

        super(dataBlock);
    }

    @Override
    public void setup() {

        List params = new ArrayList();
        // Starts as NEVER_TRUE, so when no recKey criterion is present the query matches no rows.
        CriteriaItem criteriaItem_masRecKey = CriteriaItem.NEVER_TRUE;

        for(CriteriaItem criteriaItem : super.getCriteriaItems()) {

            if(REC_KEY.equals(criteriaItem.getFieldName())) {

                criteriaItem_masRecKey = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                criteriaItem_masRecKey.setKeyWord("=");
                criteriaItem_masRecKey.setValue(criteriaItem.getValue());
                // A null or negative key returns before any SQL is built. Zero passes, since
                // compareTo gives 0, not a negative value.
                if(criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {

                    return;
                }
                break;
            }
        }

        super.local = false;
        // Rows are ordered by recKey unless order items are supplied. For example, key 1001 yields
        // masRecKey = 1001 ordered by recKey.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                PricechgStkmasPrice.class,
                null,
                new CriteriaItem[]{criteriaItem_masRecKey},
                params) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));

        // toSQLWithAnds filled params with the bind values; toArray copies them out before the
        // list is cleared.
        super.preparedStatementParameters = params.toArray();
        params.clear();
    }
    private static final Log LOG = LogFactory.getLog(PricechgStkmasPriceDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
}
