/*
 * Prepares the SQL and its parameters for reading the PosMcItemCam rows under one master record.
 * The master's "recKey" criterion becomes a "masRecKey =" condition, and SQLUtility.toSQLWithAnds
 * adds the matching values to the parameter list as it writes the clause. A block without that
 * criterion uses NEVER_TRUE and so loads nothing. A null or negative key ends setup early with no
 * SQL assigned.
 */
package com.solrolin.app.poscam4n;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PosMcItemCam;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PosMcItemCamDBT extends DatabaseBufferingThread {
    
    private final static Log LOG = LogFactory.getLog(PosMcItemCamDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";   
    
    
    public PosMcItemCamDBT(Block masterBlock) {
        super(masterBlock);
    }

    @Override
    public void setup() {
        List<Object> insertedFeedBackParameters = new ArrayList<>();        
        CriteriaItem recKeyCriteriaItem = CriteriaItem.NEVER_TRUE;        
        for(CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                recKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                recKeyCriteriaItem.setKeyWord("=");
                recKeyCriteriaItem.setValue(item.getValue());
                // For example, a key of 0 passes and builds the query, while a key of -5 returns
                // here.
                if (item.getValue() == null || ((BigDecimal) item.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }        
                                 
        super.local = false;
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(PosMcItemCam.class, null, new CriteriaItem[]{recKeyCriteriaItem}, insertedFeedBackParameters) +
                (super.getOrderItems().length == 0 ?
                SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = insertedFeedBackParameters.toArray();
        // The parameters were already copied out by toArray, so this clear does not touch them.
        insertedFeedBackParameters.clear();
    }
}
