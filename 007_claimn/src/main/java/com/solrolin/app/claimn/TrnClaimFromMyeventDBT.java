/*
 * Prepares the query behind the event transfer picker by joining a fixed ORG_ID filter, taken from
 * the application home, with the user's criteria. setup returns without setting SQL when the home
 * or the transfer's destinationBean is missing. The destination bean is only checked for presence
 * and is never read.
 */
package com.solrolin.app.claimn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the events of the organisation that can be claimed, the latest first.
 */
public class TrnClaimFromMyeventDBT extends DatabaseBufferingThread {

    public TrnClaimFromMyeventDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
        orgIdCriteriaItem.addValue(applicationHome.getOrgId());
        // The mandatory clause is built first, so its organisation value comes before the entered
        // criteria's values in the list, matching the marker order.
        String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem}, feedBackParameters);
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        super.local = false;
        // With no requested order, rows sort by eventDate and then recKey, with both flags set to
        // true.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause}))
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"eventDate", "recKey"}, new boolean[]{true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bound values are copied out before the shared list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
