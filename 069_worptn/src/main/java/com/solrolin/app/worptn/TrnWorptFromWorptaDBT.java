/*
 * Builds the query that lists records to transfer from a source into a destination document, run
 * when the transfer action fills its block. setup() reads the application home and the destination
 * bean from the transfer-action context. It merges fixed filters from getMandatoryCriteriaItems
 * with the block's own criteria. It then stores the SQL text, the bound parameters and the
 * ordering in the inherited fields that DatabaseBufferingThread executes.
 */
package com.solrolin.app.worptn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnWorptFromWorptaDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnWorptFromWorptaDBT.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_ACTION_DATE = "actionDate";

    public TrnWorptFromWorptaDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // If either value is missing, setup returns without setting preparedStatementSQL, so
        // nothing is prepared here.
        if (applicationHome == null || destinationBean == null) {
            return;
        } else {
            final List<Object> feedBackParameters = new ArrayList<Object>();
            final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            String mandatoryClause;

            // An empty or null list gives no mandatory clause; null comes back when building the
            // items threw and the error was logged.
            if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                // The mandatory parameters go into feedBackParameters first and the preloaded ones
                // after, so the list order matches the placeholder order of the combined clause.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }

            final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{
                mandatoryClause,
                preloadedClause
            });

            super.local = false;
            // With no order items from the block, results are ordered by actionDate alone.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[]{
                PROPERTY_ACTION_DATE,}, new boolean[]{
                true
            }) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();

            feedBackParameters.clear();
        }
    }

    /**
     * Returns filters for the user's home org and location, rows with HRS_USED set, and, once the
     * destination has a key, rows not already linked from that destination's WORPTLINE lines.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final String orgId = applicationHome.getOrgId();
            final String locId = applicationHome.getLocId();

            CriteriaItem ci = null;
            ci = new CriteriaItem("ORG_ID = ? ");
            ci.addValue(orgId);
            criteriaItems.add(ci);

            ci = new CriteriaItem("LOC_ID = ? ");
            ci.addValue(locId);
            criteriaItems.add(ci);

            ci = new CriteriaItem("HRS_USED IS NOT NULL");
            criteriaItems.add(ci);

            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);

            // A null recKey means the destination has no key yet, so no exclusion filter is added.
            if (recKey != null) {
                ci = new CriteriaItem("REC_KEY NOT IN (SELECT WORPT_REC_KEY FROM WORPTLINE WHERE MAS_REC_KEY = ?)");
                ci.addValue(recKey);
                criteriaItems.add(ci);
            }

            return criteriaItems;
        } catch (final Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
