/*
 * Builds the SQL query and bind values this buffering thread runs to load source rows for a
 * transfer, limited to the current organisation and to status flag E only. setup first checks that
 * an application home and a destinationBean exist in the transfer action context. It then joins
 * the fixed criteria from getMandatoryCriteriaItems with the block's own criteria into one WHERE
 * clause. Finally it stores the SQL and its parameters in the inherited prepared-statement fields.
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

public class TrnDocvalueadjFromWgrDBT extends DatabaseBufferingThread{
    private static final Log LOG = LogFactory.getLog(TrnDocvalueadjFromWgrDBT.class);
    /**
     * These three properties are the default sort keys, used only when the block supplies no order
     * items.
     */
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_LINE_REC_KEY = "lineRecKey";
    
    public TrnDocvalueadjFromWgrDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // If either value is missing, setup returns at once and leaves the prepared-statement SQL
        // and parameters unset.
        if (applicationHome == null || destinationBean == null) {
            return;   
        }
        // Bind values are added in the same order as their placeholders: mandatory criteria first,
        // then block criteria. For example, org id X gives [X, 'E', ...block values].
        final List<Object> feedBackParameters = new ArrayList<Object>();
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        String clause1 = null;
        // A null list (returned after a failure) or an empty one leaves clause1 null, so only the
        // block's criteria shape the WHERE clause.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            clause1 = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        final String clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String clause = SQLUtility.connectClausesWithAnds(new String[]{clause1, clause2});
        super.local = false;
        // With no order items, rows sort by docDate, then docId, then lineRecKey, each passed the
        // flag true.
        super.preparedStatementSQL = 
            SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0 ? 
                    SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE, PROPERTY_DOC_ID, PROPERTY_LINE_REC_KEY}, new boolean[]{true, true, true}) : 
                    SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray makes a new array, so clearing the list afterwards does not empty the statement
        // parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns two criteria: ORG_ID equal to the application's org id, and STATUS_FLG equal to E.
     * Any throwable is logged and turned into null rather than thrown.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            final List<CriteriaItem> _criteriaItems = new ArrayList<CriteriaItem>();
            final String orgId = applicationHome.getOrgId();
            CriteriaItem criteriaItem;
            
            criteriaItem = new CriteriaItem("ORG_ID = ? ");
            criteriaItem.addValue(orgId);
            _criteriaItems.add(criteriaItem);
         
            criteriaItem = new CriteriaItem("STATUS_FLG = ?");
            criteriaItem.addValue(new Character('E'));
            _criteriaItems.add(criteriaItem);

        	return _criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
