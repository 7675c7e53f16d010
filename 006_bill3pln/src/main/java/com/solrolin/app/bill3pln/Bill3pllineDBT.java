/*
 * Builds the parameterised query that loads the Bill3plline rows of one header. setup() turns the
 * block's recKey criterion into a masRecKey equality test and renders it with SQLUtility, then
 * appends the ordering. It leaves the SQL and its parameters in the inherited preparedStatementSQL
 * and preparedStatementParameters fields.
 */
package com.solrolin.app.bill3pln;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Bill3plline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Bill3pllineDBT extends DatabaseBufferingThread {

    public Bill3pllineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // If the block supplies no recKey criterion, the query is built from the NEVER_TRUE
        // criterion.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");//NOI18N 
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // A null or negative key returns early, before local, the SQL or the parameters
                // are assigned.
                if (criteriaItem.getValue() == null || ((BigDecimal) criteriaItem.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Bill3plline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Clearing the list does not affect the parameters, because toArray has already copied
        // them into a new array.
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(Bill3pllineDBT.class);
    //Constants
    private static final String REC_KEY = "recKey";//NOI18N
    private static final String MAS_REC_KEY = "masRecKey";//NOI18N
    private static final String LINE_NO = "lineNo";//NOI18N
}
