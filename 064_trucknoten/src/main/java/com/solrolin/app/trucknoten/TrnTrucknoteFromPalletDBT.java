/*
 * Builds the SQL for the pallet rows offered in the truck-note transfer-from-pallet dialog. It
 * uses the user's criteria and orders the rows by record key unless other ordering is given.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class TrnTrucknoteFromPalletDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome appHome = super.findApplicationHome();
        Object srcTransferBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination bean, no statement is set up.
        if (appHome == null || srcTransferBean == null) {
            return;
        }
        List<Object> params = new ArrayList<Object>();
        // Fills `params` with the bound values in the same order as their placeholders in the
        // clause.
        String cusStatement = SQLUtility.toClauseWithAnds(this.getCriteriaItems(), params);
        super.local = false;
        // Without user ordering, rows are sorted by `recKey` ascending.
        super.preparedStatementSQL =
                SQLUtility.toSQL(getTemplateClass(), null, cusStatement) +
                (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[] {true}) : SQLUtility.toOrderBy(getOrderItems()));
        super.preparedStatementParameters = params.toArray();
        // The parameters were already copied by `toArray`, so clearing the list leaves the stored
        // array intact.
        params.clear();
    }

    private static final String REC_KEY = "recKey";

    public TrnTrucknoteFromPalletDBT(Block block) {
        super(block);
    }
}
