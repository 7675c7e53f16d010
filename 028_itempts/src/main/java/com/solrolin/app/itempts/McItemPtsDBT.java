/*
 * Builds the prepared query that loads McItemPts rows for the header block. setup combines a
 * mandatory clause, which pins orgId to the home organisation, with the user's search criteria,
 * then appends an ordering. It stores the SQL, the parameters and the local-query flag in the
 * inherited fields the buffering thread runs.
 */
package com.solrolin.app.itempts;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.McItemPts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class McItemPtsDBT extends DatabaseBufferingThread {
    
    
    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        // genericMode decides whether all of the user's criteria must match or any one of them
        // may.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List parameters = new ArrayList();
        
        // restrict to the home organisation, or match nothing without one
        final String mandatoryClause;
        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem(McItemPtsDBT.PROPERTY_ORG_ID, String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            orgIdCriteriaItem.setIncludingNull(false);
            criteriaItems.add(orgIdCriteriaItem);
            
            // Both clauses append values to the shared parameters list, and the combined SQL puts
            // this clause first. So it has to be built first for the values to line up with the
            // placeholders.
            final CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[]{});
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
            
        } else {
            // Keeps the SQL well-formed while returning no rows, instead of reading every
            // organisation when no home is found.
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        
        final String preloadedClause;
        // Example: criteria mcId = M1 and stkId = S1 become (mcId = M1 OR stkId = S1) in generic
        // mode and require both otherwise. Either way the result is ANDed with the org clause.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // With no ordering from the user, rows sort by mcId. The empty boolean array passes no
        // direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(McItemPts.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"mcId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }
    
    
    private static final Log LOG = LogFactory.getLog(McItemPtsDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    
    
    public McItemPtsDBT(Block block) {
        super(block);
    }
}
