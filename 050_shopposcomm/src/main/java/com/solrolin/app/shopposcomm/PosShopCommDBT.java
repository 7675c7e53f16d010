/*
 * Builds the parameterised SELECT, its bound values and the local-query flag that the buffering
 * thread uses to load PosShopComm rows. setup combines a fixed filter on the home org with the
 * user's criteria items, then appends an ordering that defaults to recKey. A genericMode flag
 * found in the master context switches the user's criteria from AND to OR joining. Without an
 * application home, the fixed filter is a never-true item, so no rows load.
 */
package com.solrolin.app.shopposcomm;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PosShopComm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PosShopCommDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome applicationHome = findApplicationHome();
        String addClause = null;
        // The null check below treats a missing or null value the same as false, which means AND
        // mode.
        Boolean genericMode = (Boolean) findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> params = new ArrayList<>();

        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<>();
            CriteriaItem criteriaItem;

            criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);

            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            addClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, params);

            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            // With no home org there is nothing to scope by, so a never-true item makes the query
            // return nothing rather than every org's rows.
            addClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, params);
        }

        String criteriaClause;

        // Example: criteria shopId = S1 and classId = C1 in generic mode give (shopId OR classId),
        // joined by AND to the org filter. One match is then enough within the org.
        if (genericMode != null && genericMode) {
            criteriaClause = SQLUtility.toClauseWithOrs(getCriteriaItems(), params);
        } else {
            criteriaClause = SQLUtility.toClauseWithAnds(getCriteriaItems(), params);
        }

        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{addClause, criteriaClause});
        // With no order items, a recKey order is used, so rows still come back in a fixed order.
        preparedStatementSQL = SQLUtility.toSQL(PosShopComm.class, null, whereClause)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[0]) : SQLUtility.toOrderBy(getOrderItems()));

        // The single params list was filled by each clause call in turn, in the same order in
        // which the clauses are joined above.
        preparedStatementParameters = params.toArray();
        local = Master.isLocalQuery();
        params.clear();
    }
    private static final Log LOG = LogFactory.getLog(PosShopCommDBT.class);

    public PosShopCommDBT(final Block block) {
        super(block);
    }
    private static final String PROPERTY_ORG_ID = "orgId";
}
