/*
 * Builds the query that loads payment rows for one master record by turning a recKey criterion
 * into an equality test on masRecKey. The constructor hands the block to the inherited buffering
 * thread, and setup then fills that thread's SQL text and bound parameters.
 */
package com.solrolin.app.enqso;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.SomasPayment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SomasPaymentDBT extends DatabaseBufferingThread {

    private static final String LINE_NO = "lineNo";
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    
    public SomasPaymentDBT(Block block) {
        
        super(block);
        
    }
    
    /**
     * Selects the payments whose master key matches the recKey criteria,
     * or nothing when no such criteria is given.
     */
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for (CriteriaItem criteriaItem: super.getCriteriaItems()) {
            // Only the first recKey criterion counts, since the loop breaks after copying it.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                
                masRecKeyCriteriaItem = new CriteriaItem(
                        MAS_REC_KEY, BigDecimal.class
                );
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        // SQLUtility appends each bound value to feedBackParameters while building the WHERE text,
        // so the list lines up with the placeholders; without caller order items, rows sort by
        // recKey ascending.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SomasPayment.class,
                null, 
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters
        ) + (
            super.getOrderItems().length == 0?
                SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{true}):
                SQLUtility.toOrderBy(super.getOrderItems())
        );
        // ArrayList.toArray returns a new array, so the clear on the next line leaves the saved
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }
}
