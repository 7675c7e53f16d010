/*
 * Builds the query that loads SqclineBatch rows for a block, filtered by the block's lineRecKey
 * criterion. setup turns that criterion into an equality test on masRecKey and appends an ORDER
 * BY. The SQL text and its bound values end up in the inherited fields preparedStatementSQL and
 * preparedStatementParameters.
 */
package com.solrolin.app.enqsqc;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.SqclineBatch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqclineBatchDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SqclineBatchDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_REC_KEY = "lineRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public SqclineBatchDBT(Block aBlock) {
        super(aBlock);
    }

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // This is kept when the block has no lineRecKey criterion. Because of the break, only the
        // first lineRecKey criterion is used.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // the parent line's rec key selects the batch rows by their master rec key
        for (CriteriaItem criteriaItem : getCriteriaItems()) {
            if (LINE_REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        local = false;
        // With no order items from the block, rows sort by lineNo, and an empty direction array is
        // passed.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(SqclineBatch.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{ LINE_NO }, new boolean[]{}) : SQLUtility.toOrderBy(getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        // toArray returned a separate array, so clearing the list leaves the stored parameters
        // intact.
        feedBackParameters.clear();
        
    }

}
