/*
 * Prepares the query behind the transfer picker by joining fixed filters with any criteria the
 * user entered. setup needs both the application home and the transfer's destinationBean, and if
 * either is missing it returns without setting SQL. getMandatoryCriteriaItems supplies the fixed
 * filters. Their bound values, followed by the user's, are collected in one list in placeholder
 * order and then copied into the statement parameters.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the open, unblocked AR/AP details of the organisation that the payment batch can clear:
 * those of the batch's debit account type (supplier by default).
 */
public class TrnFromEncashDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null list, which comes back after a failed property read, or an empty list gives a
        // null mandatory clause.
        String mandatoryClause = mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty() ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
        // This is built after the mandatory clause, so its values follow the mandatory ones in the
        // shared list, matching the order of the combined clause's markers.
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // With no requested order, rows sort by docId and then docDate, with both flags set to
        // true.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_ID, DOC_DATE}, new boolean[]{true, true})
                        : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bound values are copied out before the shared list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<>();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);
            CriteriaItem openFlgCriteriaItem = new CriteriaItem("OPEN_FLG = ? ");
            // Only details whose OPEN_FLG is 'Y' are listed.
            openFlgCriteriaItem.addValue('Y');
            criteriaItems.add(openFlgCriteriaItem);
            // The destination's drAccType selects the ACC_TYPE to match. A null or empty value
            // falls back to "S", so a batch with no drAccType lists only ACC_TYPE "S" rows.
            String drAccType = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_TYPE);
            CriteriaItem accTypeCriteriaItem = new CriteriaItem("ACC_TYPE = ? ");
            accTypeCriteriaItem.addValue(drAccType == null || drAccType.length() == 0 ? "S" : drAccType);
            criteriaItems.add(accTypeCriteriaItem);
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(TrnFromEncashDBT.class);
    private static final String DOC_ID = "docId", DOC_DATE = "docDate";
    private static final String PROPERTY_DR_ACC_TYPE = "drAccType";

    public TrnFromEncashDBT(Block block) {
        super(block);
    }
}
