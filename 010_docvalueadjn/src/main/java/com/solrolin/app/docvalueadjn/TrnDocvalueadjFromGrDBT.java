/*
 * Builds the parameterised SELECT that a transfer action runs to list source lines. setup merges
 * the fixed organisation and status conditions with the user's criteria into one WHERE clause. It
 * collects the bind values in one list, in the same order as their placeholders, and stores the
 * SQL and parameters on the superclass for it to execute.
 */
package com.solrolin.app.docvalueadjn;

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

public class TrnDocvalueadjFromGrDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {

        // The application home and the destination bean are both looked up from the
        // transfer-action context. If either is missing, setup returns without setting
        // preparedStatementSQL or its parameters.
        ApplicationHome applicationHome = super.findApplicationHome();

        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        // Shared by both clause builders, each of which appends the values for its own
        // placeholders. This one list therefore fixes the binding order.
        List<Object> feedBackParameters = new ArrayList<Object>();

        //prepare criteria items that must naturally appear in each SQL query
        String mandatoryClause;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null result (when getMandatoryCriteriaItems failed) or an empty list leaves
        // mandatoryClause null, so only the preloaded clause restricts the query.
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        //prepare criteria items that are preloaded by Action or entered by users
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        // Joins the two clauses in the same order in which their values were added to
        // feedBackParameters. Swapping the clauses without also swapping the builder calls would
        // bind values to the wrong placeholders.
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        
        super.local = false;
        //prepare SQL String
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE,PROPERTY_DOC_ID , PROPERTY_LINE_REC_KEY}, new boolean[]{true, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Copies the collected values into an array before the list is cleared, so clearing does
        // not empty the parameters handed over.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns raw SQL conditions: ORG_ID bound to the home's organisation and STATUS_FLG bound to
     * 'E'. Any Throwable is logged and turned into null, and setup treats null as having no
     * mandatory clause.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);

            CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG = ?");

            statusFlgCriteriaItem.addValue(new Character('E'));
            criteriaItems.add(statusFlgCriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnDocvalueadjFromGrDBT.class);
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_LINE_REC_KEY = "lineRecKey";

    public TrnDocvalueadjFromGrDBT(Block block) {
        super(block);
    }


}
