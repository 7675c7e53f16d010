/*
 * Builds the prepared SQL and parameters for the PLU master query. A mandatory clause limits rows
 * to the home organisation, plus the stock access clause from UserAccessControl when it is
 * non-empty. It is ANDed with the user's preloaded criteria, which are joined with OR in generic
 * mode and AND otherwise. Rows are sorted by pluId unless order items are given.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.utl.UserAccessControl;
import com.epb.pst.entity.Plumas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlumasDBT extends DatabaseBufferingThread {

    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_PLU_ID = "pluId";

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        // A Boolean true in the master context switches the user criteria to OR joining; null or
        // false keeps AND.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        String mandatoryClause;
        final List<Object> parameters = new ArrayList<Object>();

        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // Marked to include null, unlike the location query, which sets it false.
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(true);
            criteriaItems.add(criteriaItem);

            // The access clause is added only when it is non-null and non-empty.
            String userControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "PLUMAS");
            if (userControlClause != null && userControlClause.length() != 0) {
                criteriaItem = new CriteriaItem(userControlClause);
                criteriaItems.add(criteriaItem);
            }

            final CriteriaItem[] criteraItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // Parameters are appended in clause order, mandatory first and preloaded second,
            // matching the placeholders of the joined WHERE clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(criteraItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteraItemsArray, null);

        } else {
            // Without an application home, CriteriaItem.NEVER_TRUE is used in place of the
            // organisation filter.
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // Defaults to ordering by pluId when the block supplies no order items.
        super.preparedStatementSQL = SQLUtility.toSQL(Plumas.class, null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_PLU_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // Takes the local-query flag from Master.
        super.local = Master.isLocalQuery();
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(PlumasDBT.class);

    public PlumasDBT(Block block) {
        super(block);
    }
}
