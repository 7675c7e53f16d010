/*
 * Loads the Invqtyclr rows for one posting line. setup turns the parent line's recKey criterion
 * into an invLineKey equality and builds one prepared SELECT from it, together with its
 * parameters. Rows are ordered by recKey unless the block supplies its own order items.
 */
package com.solrolin.app.invpostn;

import com.epb.beans.Invqtyclr;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvqtyclrDBT extends DatabaseBufferingThread{

  private static final Log LOG = LogFactory.getLog(InvqtyclrDBT.class);
  private static final String INV_LINE_KEY = "invLineKey";
  private static final String REC_KEY = "recKey";
    
  @Override
  public void setup() {
    List<Object> feedBackParameters = new ArrayList<Object>();
    // the parent line's recKey selects rows by invLineKey
    CriteriaItem invLineKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
    // Only the first recKey criterion is used. For example, recKey 1001 becomes invLineKey = 1001,
    // with the key typed as BigInteger.
    for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
      if (REC_KEY.equals(criteriaItem.getFieldName())) {
        invLineKeyCriteriaItem = new CriteriaItem(INV_LINE_KEY, BigInteger.class);
        invLineKeyCriteriaItem.setKeyWord("=");
        invLineKeyCriteriaItem.setValue(criteriaItem.getValue());
        break;
      }
    }
    super.local = false;
    // toSQLWithAnds appends the bind values to feedBackParameters as it writes the SQL. The
    // default ORDER BY recKey is used only when the block has no order items.
    super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invqtyclr.class, null, new CriteriaItem[] {invLineKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
    // toArray copies the values into a new array, so clearing the list afterwards leaves the
    // statement parameters intact.
    super.preparedStatementParameters = feedBackParameters.toArray();
    feedBackParameters.clear();
  }

  public InvqtyclrDBT(Block block) {
    super(block);
  }
}
