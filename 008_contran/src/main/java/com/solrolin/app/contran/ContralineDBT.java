/*
 * Builds the query that loads the Contraline rows of one master record. setup looks for a recKey
 * criterion on the block and turns its value into a masRecKey equality filter. It then stores the
 * generated SQL, the ordering and the bound parameters in the fields inherited from
 * DatabaseBufferingThread. If there is no recKey criterion, the filter stays
 * CriteriaItem.NEVER_TRUE.
 */
package com.solrolin.app.contran;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Contraline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContralineDBT extends DatabaseBufferingThread {
    
    public void setup() {
        List<Object> params = new ArrayList<Object>();
        // Stays the filter unless a recKey criterion is found below.
        CriteriaItem critMasRecKey = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                critMasRecKey = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                critMasRecKey.setKeyWord("=");
                critMasRecKey.setValue(item.getValue());
                // A null or negative key returns before the SQL and parameters are assigned, so
                // those inherited fields keep whatever values they already held.
                if (item.getValue() == null || ((BigDecimal) item.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                // Only the first recKey criterion is used.
                break;
            }
        }

        
        super.local = false;
        // If the caller gave no order items, rows are ordered by lineNo and then by recKey.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(Contraline.class, null, new CriteriaItem[]{critMasRecKey}, params) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds fills params with the bind values. They are copied into an array here, and
        // then the list is emptied.
        super.preparedStatementParameters = params.toArray();
        params.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(ContralineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    
    
    public ContralineDBT(Block block) {
        super(block);
    }
    
}
