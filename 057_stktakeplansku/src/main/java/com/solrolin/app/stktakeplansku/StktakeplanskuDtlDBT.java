/*
 * Builds the query for detail lines in one of two ways, chosen by which block is being searched.
 * When the detail block itself is searched, lines are limited to plans whose header belongs to the
 * current org or has none, the user's criteria are added, and rows are ordered by plan id then
 * recKey. When lines are loaded under a header, only the incoming skuplanId criterion is used,
 * ordered by recKey. Each path fills the same three inherited fields: SQL, parameters and the
 * local flag.
 */
package com.solrolin.app.stktakeplansku;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.StktakeplanskuDtl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StktakeplanskuDtlDBT extends DatabaseBufferingThread {

    public void setup() {
        // searchingBlock must be present in the master context; a null here would fail on the
        // getTemplateClass call.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);

        // Identity comparison on the template class: only a search started on the detail block
        // itself takes the master path.
        if (searchingBlock.getTemplateClass() == StktakeplanskuDtl.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    private void setupForMaster() {

        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        String clauseForOrgId;
        String clauseForBlock;
        String clauseForCombined;

        List<Object> feedBackParameters = new ArrayList<Object>();

        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            // Raw SQL criterion with one placeholder, bound to the home org id. It keeps lines
            // whose header has that org, a null org, or an empty-string org.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("SKUPLAN_ID IN (SELECT SKUPLAN_ID FROM STKTAKEPLANSKU WHERE (ORG_ID =? OR ORG_ID IS NULL OR ORG_ID = ''))");
            orgIdCriteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);

            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            clauseForOrgId = SQLUtility.toClauseWithAnds(criteriaItemsArray, feedBackParameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            // With no home, NEVER_TRUE blocks every line, as in the header query.
            clauseForOrgId = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, feedBackParameters);
        }

        // Generic mode ORs the user criteria; otherwise all must hold. The org subquery is ANDed
        // on either way.
        if (genericMode != null && genericMode.booleanValue()) {
            clauseForBlock = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            clauseForBlock = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        clauseForCombined = SQLUtility.connectClausesWithAnds(new String[]{clauseForOrgId, clauseForBlock});

        // The effective template class is used instead of a fixed entity, and the default sort by
        // plan id then recKey groups lines by plan.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clauseForCombined)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_SKUPLAN_ID, PROPERTY_REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }

    private void setupForDetail() {
        // Starts as NEVER_TRUE, so if no skuplanId criterion arrives from the header, no lines
        // load rather than every line.
        CriteriaItem stkplanIdCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first criterion on skuplanId is kept; any other incoming criteria are ignored
        // on this path.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_SKUPLAN_ID.equals(criteriaItem.getFieldName())) {
                stkplanIdCriteriaItem = criteriaItem;
                break;
            }
        }

        List<Object> feedBackParameters = new ArrayList<Object>();

        // The plan-id condition and the SELECT are built in one step; its value goes into
        // feedBackParameters.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null,
                new CriteriaItem[]{stkplanIdCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(StktakeplanskuDtlDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_SKUPLAN_ID = "skuplanId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public StktakeplanskuDtlDBT(Block block) {
        super(block);
    }
}
