/*
 * Builds the prepared SQL for PLU location rows in two modes, chosen by the searching block's
 * template class. In master mode, when PlumasLoc itself is searched, rows are filtered to the home
 * organisation and the user's criteria. They are sorted by pluId, orgId and recKey. In detail
 * mode, rows are filtered only by the parent's pluId and orgId criteria and sorted by locId. Both
 * modes set the SQL, its parameters and the local flag on the superclass.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.PlumasLoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlumasLocDBT extends DatabaseBufferingThread {

    private static final String PROPERTY_PLU_ID = "pluId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_LOC_ID = "locId";
    private static final String PROPERTY_REC_KEY = "recKey";

    @Override
    public void setup() {
        // Requires a searchingBlock in the master context; its template class picks the mode.
        final Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == PlumasLoc.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        String mandatoryClause;
        final List<Object> parameters = new ArrayList<Object>();

        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem criteriaItem;

            // Organisation must equal the home orgId, with setIncludingNull(false), unlike the PLU
            // master query.
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);

            final CriteriaItem[] criteraItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            mandatoryClause = SQLUtility.toClauseWithAnds(criteraItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteraItemsArray, null);

        } else {
            // Without an application home, CriteriaItem.NEVER_TRUE replaces the organisation
            // filter.
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        String preloadedClause;
        // A true genericMode joins user criteria with OR, otherwise with AND; parameters follow
        // the mandatory ones in placeholder order.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // Default order is pluId, then orgId, then recKey, when the block gives no order items.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_PLU_ID, PROPERTY_ORG_ID, PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();

    }

    private void setupForDetail() {
        // Both start as CriteriaItem.NEVER_TRUE and are replaced only when a criterion with that
        // field name is present. For example, criteria pluId = "S1-RED-M" and orgId = "01" give
        // two placeholders, while a missing orgId leaves NEVER_TRUE in its place.
        CriteriaItem pluIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Criteria for other fields are ignored; if a field name repeats, the last item wins.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_PLU_ID.equals(criteriaItem.getFieldName())) {
                pluIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_ORG_ID.equals(criteriaItem.getFieldName())) {
                orgIdCriteriaItem = criteriaItem;
            }
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();

        // The pluId criterion comes before the orgId criterion, so feedBackParameters are filled
        // in that order; rows default to locId order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{pluIdCriteriaItem, orgIdCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_LOC_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Uses the same local-query flag as master mode.
        super.local = Master.isLocalQuery();

        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(PlumasLocDBT.class);

    public PlumasLocDBT(Block block) {
        super(block);
    }
}
