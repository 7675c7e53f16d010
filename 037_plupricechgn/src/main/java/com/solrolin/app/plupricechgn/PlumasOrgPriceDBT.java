/*
 * Builds the query for the current-price block. It turns the incoming pluId and orgId criteria
 * into equality conditions on PlumasOrgPrice, joins them with AND and orders the rows by effective
 * date unless the caller gives an order. The SQL text and its bound values are handed to the
 * superclass through preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.plupricechgn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PlumasOrgPrice;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlumasOrgPriceDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PlumasOrgPriceDBT.class);
    private static final String PLU_ID = "pluId";
    private static final String ORG_ID = "orgId";
    private static final String EFFECTIVE_DATE = "effectiveDate";

    public PlumasOrgPriceDBT(Block block) {
        super(block);
    }

    @Override()
    public void setup() {

        List<Object> feedBackParameters = new ArrayList<Object>();
        // Each key starts as CriteriaItem.NEVER_TRUE, so a missing pluId or orgId criterion keeps
        // that constant in the AND chain rather than dropping the condition. Any other criteria
        // are ignored.
        CriteriaItem pluIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PLU_ID.equals(criteriaItem.getFieldName())) {
                // A fresh item is built instead of reusing the incoming one, which forces the "="
                // keyword whatever operator the caller used; only the value is copied.
                pluIdCriteriaItem = new CriteriaItem(PLU_ID, BigInteger.class);
                pluIdCriteriaItem.setKeyWord("=");
                pluIdCriteriaItem.setValue(criteriaItem.getValue());
            }
            else if (ORG_ID.equals(criteriaItem.getFieldName())) {
                orgIdCriteriaItem = new CriteriaItem(ORG_ID, BigInteger.class);
                orgIdCriteriaItem.setKeyWord("=");
                orgIdCriteriaItem.setValue(criteriaItem.getValue());
            }
        }

        super.local = false;
        // toSQLWithAnds appends the bind values to feedBackParameters as it builds the SQL. The
        // default ORDER BY is effectiveDate, with an empty flag array passed.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(PlumasOrgPrice.class, null, new CriteriaItem[]{
                    pluIdCriteriaItem, orgIdCriteriaItem
                }, feedBackParameters
                ) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                            EFFECTIVE_DATE
                        }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The list must be copied into the array before it is cleared on the next line; the other
        // order would leave no parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }
}
