/*
 * Builds the prepared SQL and its parameter list for loading header records. setup() ANDs an org
 * filter (the current org, with null org included) onto the user's search criteria. The criteria
 * are joined by OR in generic mode and by AND otherwise, and an ORDER BY is appended. Every clause
 * builder appends to one shared parameter list in build order, so the placeholders and values line
 * up.
 */
package com.solrolin.app.stktakeplansku;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Stktakeplansku;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StktakeplanskuDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // genericMode comes from the master context; a missing value counts as false in the test
        // below.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        String clauseForOrgId;
        String clauseForBlock;
        String clauseForCombined;

        List<Object> feedBackParameters = new ArrayList<Object>();

        // Without a home there is no org to filter on, so NEVER_TRUE yields a clause that matches
        // nothing and no headers load.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            CriteriaItem orgIdCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            // With including-null set, headers whose orgId is null match along with those of the
            // current org.
            orgIdCriteriaItem.setIncludingNull(true);
            criteriaItems.add(orgIdCriteriaItem);

            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The org value enters feedBackParameters before any criteria values, matching the
            // order of placeholders in the combined clause.
            clauseForOrgId = SQLUtility.toClauseWithAnds(criteriaItemsArray, feedBackParameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            clauseForOrgId = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, feedBackParameters);
        }

        // For example, with criteria skuplanId = P1 and statusFlg = A, generic mode returns rows
        // matching either one, while normal mode requires both.
        if (genericMode != null && genericMode.booleanValue()) {
            clauseForBlock = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            clauseForBlock = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        // The org clause is always ANDed on, so generic-mode ORs never widen results beyond the
        // org filter.
        clauseForCombined = SQLUtility.connectClausesWithAnds(new String[]{clauseForOrgId, clauseForBlock});

        // With no order items from the user, rows sort by skuplanId; otherwise the user's order
        // applies.
        super.preparedStatementSQL = SQLUtility.toSQL(Stktakeplansku.class, null, clauseForCombined)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"skuplanId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The list is copied into the array before it is cleared, so clearing does not affect the
        // stored parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(StktakeplanskuDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public StktakeplanskuDBT(Block block) {
        super(block);
    }
}
