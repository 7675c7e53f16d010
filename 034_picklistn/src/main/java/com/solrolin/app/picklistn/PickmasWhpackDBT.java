/*
 * Builds the query that loads PickmasWhpack rows for the selected master record. setup turns the
 * block's recKey criterion into a masRecKey = value criterion on PickmasWhpack. Results are
 * ordered by whpackageId then recKey unless the block supplies its own order items. With no recKey
 * criterion the criterion stays CriteriaItem.NEVER_TRUE. A null or negative key makes setup return
 * without setting the SQL or its parameters.
 */
package com.solrolin.app.picklistn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PickmasWhpack;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PickmasWhpackDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used; the loop stops at it.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                //No load again if selected record is new
                if (criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds appends the bound values to feedBackParameters, which then become the
        // statement parameters. The empty boolean array passes no sort-direction flags for the
        // default order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(PickmasWhpack.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{WHPACKAGE_ID, REC_KEY},
                new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list leaves the
        // statement parameters intact.
        feedBackParameters.clear();
    }

    public PickmasWhpackDBT(Block block) {
        super(block);
    }
    
    private static final Log LOG = LogFactory.getLog(PickmasWhpackDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String WHPACKAGE_ID = "whpackageId";
}
