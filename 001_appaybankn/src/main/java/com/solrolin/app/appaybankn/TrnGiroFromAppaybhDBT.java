/*
 * Builds the query that loads the source rows for a transfer into a giro document. Organisation
 * comes from the application home, and bank and currency come from the transfer's destination
 * bean; these become mandatory criteria, ANDed with the block's own criteria. The resulting SQL
 * and its ordered parameters are stored in the inherited buffering-thread fields.
 */
package com.solrolin.app.appaybankn;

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

public class TrnGiroFromAppaybhDBT extends DatabaseBufferingThread {

    public TrnGiroFromAppaybhDBT(Block block) {
        super(block);
    }

    public void setup() {
        ApplicationHome ah = super.findApplicationHome();
        // Without the application home or the destination bean, setup returns early and leaves the
        // statement fields unchanged.
        Object cab = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (ah == null || cab == null) {
            return;
        }

        // Build the where clause, collecting its parameters into feedBackParameters
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandotoryCriteria = getMandatoryCriteriaItems(ah, cab);
        String clause1 = null;
        if (mandotoryCriteria == null || mandotoryCriteria.isEmpty()) {
            clause1 = null;
        } else {
            // The mandatory clause is built first, so its three values sit ahead of the block
            // criteria's values in feedBackParameters, matching the placeholder order in the
            // joined clause.
            clause1 = SQLUtility.toClauseWithAnds(mandotoryCriteria.toArray(new CriteriaItem[0]), feedBackParameters);
            mandotoryCriteria.clear();
        }
        String clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{clause1, clause2});

        // Prepare the SQL statement and its parameters
        super.local = false;
        // With no order items from the block, rows sort ascending by docDate and then by docId.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE, PROPERTY_DOC_ID}, new boolean[]{true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters are copied into an array before the shared list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Each value is read through BeanUtils as a string, giving one criterion per column with one
     * placeholder each. Any failure, such as a bean lacking bankId, is logged and returns null, so
     * setup continues with the block criteria only.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome ah, Object cab) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = ah.getOrgId();
            CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ?");
            criteriaItem.addValue(orgId);
            criteriaItems.add(criteriaItem);

            String bankId = BeanUtils.getProperty(cab, PROPERTY_BANK_ID);
            criteriaItem = new CriteriaItem("BANK_ID = ? ");
            criteriaItem.addValue(bankId);
            criteriaItems.add(criteriaItem);
            String currId = BeanUtils.getProperty(cab, PROPERTY_CURR_ID);
            criteriaItem = new CriteriaItem("BANK_CURR_ID = ? ");
            criteriaItem.addValue(currId);
            criteriaItems.add(criteriaItem);

            return criteriaItems;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
    private final static Log LOG = LogFactory.getLog(TrnGiroFromAppaybhDBT.class);
    private final static String PROPERTY_DOC_DATE = "docDate";
    private final static String PROPERTY_DOC_ID = "docId";
    private final static String PROPERTY_BANK_ID = "bankId";
    private final static String PROPERTY_CURR_ID = "currId";
}
