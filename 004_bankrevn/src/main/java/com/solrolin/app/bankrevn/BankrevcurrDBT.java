/*
 * Builds the prepared query that loads the Bankrevcurr rows of one master record. setup looks
 * through the block's criteria for a recKey item and turns it into an equality test on masRecKey.
 * It then appends the caller's ordering, or by default lineNo then recKey, and copies the
 * collected values into the superclass's statement parameters.
 */
package com.solrolin.app.bankrevn;

import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Bankrevcurr;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * DatabaseBufferingThread implementation
 */
public class BankrevcurrDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        //params
        List<Object> parameters = new ArrayList<Object>();
        // Starts from the NEVER_TRUE criterion, which is what the query is built from when no
        // recKey criterion is present.
        CriteriaItem newMasRecKeyItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                // if recKey set, query the lines by master rec key instead
                newMasRecKeyItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                newMasRecKeyItem.setKeyWord("=");
                newMasRecKeyItem.setValue(item.getValue());

                // A null or negative key, for example -1, returns before any SQL or parameters are
                // assigned. The value is cast to BigDecimal for this check.
                if (item.getValue() == null || ((BigDecimal) item.getValue()).compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Bankrevcurr.class, null, new CriteriaItem[]{newMasRecKeyItem}, parameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds filled the list with placeholder values. toArray copies them into a new
        // array, so clearing the list afterwards leaves the statement parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    // <editor-fold defaultstate="collapsed" desc="Private Instance Fields">
    private static final Log LOG = LogFactory.getLog(BankrevlineDBT.class);
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Private Static Fields">
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Constructors">
    public BankrevcurrDBT(Block block) {
        super(block);
    }
    // </editor-fold>
}
