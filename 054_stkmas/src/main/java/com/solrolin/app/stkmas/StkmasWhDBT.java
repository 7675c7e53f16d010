/*
 * Builds the prepared SELECT for the item warehouse rows, choosing its shape in setup from the
 * block being searched. When the warehouse block itself is searched, the query is limited to items
 * of the current organisation, or of none, with LINE_TYPE 'S'. The user's criteria are then added,
 * joined with OR in generic mode and with AND otherwise, and ordered by stkId then recKey by
 * default. When the rows load as details of another block, only the stkId criterion is applied,
 * ordered by recKey. Both paths store the SQL, its parameters and the local flag on the superclass
 * fields.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.StkmasWh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StkmasWhDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(StkmasWhDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public StkmasWhDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // The warehouse template class means this block is the one being searched; any other block
        // means these rows are loading as its details.
        if (searchingBlock.getTemplateClass() == StkmasWh.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String connectedApplicationClause;
        // Without an application home, the never-true clause makes the query return no rows.
        if (applicationHome != null) {
            // only stock items of the current organisation (or of none)
            List<CriteriaItem> cis = new ArrayList<CriteriaItem>();
            CriteriaItem ci = new CriteriaItem("STK_ID IN (SELECT STK_ID FROM STKMAS WHERE (ORG_ID =? OR ORG_ID IS NULL OR ORG_ID = '') AND LINE_TYPE = 'S')");
            ci.addValue(applicationHome.getOrgId());
            cis.add(ci);
            CriteriaItem[] array = cis.toArray(new CriteriaItem[0]);
            // Parameters are appended as each clause is built, so the organisation id comes before
            // the criteria values, matching the order of the placeholders in the combined where
            // clause.
            connectedApplicationClause = SQLUtility.toClauseWithAnds(array, parameters);
            cis.clear();
            Arrays.fill(array, null);
        } else {
            connectedApplicationClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        // A missing genericMode value counts as false, so the criteria are joined with AND.
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{connectedApplicationClause, preloadedClause});
        // With no order items given, rows are sorted by stkId and then recKey. Otherwise the
        // caller's order replaces both.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID, PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }

    private void setupForDetail() {
        // Starts as never true, so a detail load without a stkId criterion returns nothing rather
        // than every row.
        CriteriaItem ci = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem i : super.getCriteriaItems()) {
            // Only the first stkId criterion is used, and every other criterion is ignored in
            // detail mode.
            if (PROPERTY_STK_ID.equals(i.getFieldName())) {
                ci = i;
                break;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{ci}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }

}
