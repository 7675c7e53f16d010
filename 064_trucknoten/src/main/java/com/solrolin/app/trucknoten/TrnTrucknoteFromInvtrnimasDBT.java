/*
 * Builds the query that loads TrnTrucknoteFromInvtrnimas rows for the invtrnimas transfer action.
 * setup() reads the application home and the destination bean from the transfer action's context.
 * It joins any mandatory criteria with the user's criteria using AND, and stores the resulting SQL
 * and its bind parameters for the superclass to run.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnTrucknoteFromInvtrnimasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome appHome = super.findApplicationHome();
        Object srcTransferBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination bean in the transfer context, setup returns
        // early, and no SQL or parameters are set.
        if (appHome == null || srcTransferBean == null) {
            return;
        }
        // The mandatory clause is built first, so its parameters come before those of the user
        // criteria. The placeholders in the joined SQL depend on this order.
        List<Object> params = new ArrayList<Object>();
        List<CriteriaItem> manCriteriaItems = getMandatoryCriteriaItems(appHome, srcTransferBean);
        String manStatement;
        if (manCriteriaItems != null && !manCriteriaItems.isEmpty()) {
            manStatement = SQLUtility.toClauseWithAnds(
                    manCriteriaItems.toArray(new CriteriaItem[0]),
                    params
                    );
            manCriteriaItems.clear();
        } else {
            // A null or empty mandatory list gives a null clause, so only the user's criteria
            // restrict the query.
            manStatement = null;
        }
        String cusStatement = SQLUtility.toClauseWithAnds(this.getCriteriaItems(), params);
        String baseStatement = SQLUtility.connectClausesWithAnds(new String[] {manStatement, cusStatement});
        super.local = false;
        super.preparedStatementSQL =
                SQLUtility.toSQL(getTemplateClass(), null, baseStatement) +
                (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[] {true}) : SQLUtility.toOrderBy(getOrderItems()));
        // toArray copies the list, so clearing params afterwards leaves the stored parameters
        // intact.
        super.preparedStatementParameters = params.toArray();
        params.clear();
    }

    /**
     * This returns a new list, or null if building it throws.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome appHome, Object srcTransferBean) {
        try {
            List<CriteriaItem> manCriteriaItems = new ArrayList<CriteriaItem>();
            appHome.getOrgId();
            return manCriteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    private final static Log LOG = LogFactory.getLog(TrnTrucknoteFromInvtrnimasDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String STK_ID = "stkId";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_DOC_DATE = "docDate";

    public TrnTrucknoteFromInvtrnimasDBT(Block block) {
        super(block);
    }
}
