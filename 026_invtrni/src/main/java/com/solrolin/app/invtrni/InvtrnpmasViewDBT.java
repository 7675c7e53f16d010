/*
 * Builds the query for the InvtrnpmasView list, combining fixed limits taken from organisation and
 * location settings with the criteria the user supplies. setup looks up the enquiry's genericMode
 * flag and the application home, then gets the fixed items from getMandatoryCriteriaItems. It
 * renders both groups into clauses that share one bind-value list, joins them with AND and appends
 * an ORDER BY on docId by default. Results go into the inherited SQL, parameter and local fields.
 */
package com.solrolin.app.invtrni;

import com.epb.beans.InvtrnpmasView;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

public class InvtrnpmasViewDBT extends DatabaseBufferingThread {

    public InvtrnpmasViewDBT(Block block) {
        super(block);
    }

    public void setup() {

        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // With no application home, setup returns early and leaves the inherited SQL and parameter
        // fields untouched.
        if (applicationHome == null) {
            return;
        }

        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryCriteria = null;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (!(mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty())) {
            // The fixed clause is rendered first, so its bind values come before the user
            // criteria's in feedBackParameters, matching the order in which the two clauses are
            // joined below.
            mandatoryCriteria = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedCriteria;
        // In generic mode the user's criteria are ORed with each other, but that clause is still
        // joined to the fixed clause by connectClausesWithAnds.
        if (genericMode != null && genericMode) {
            preloadedCriteria = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedCriteria = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{ mandatoryCriteria, preloadedCriteria});

        super.local = false;
        super.preparedStatementSQL = (SQLUtility.toSQL(InvtrnpmasView.class, null, whereClause)) + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] {
            "docId"
        }, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns two or three items. It adds an ORG_ID match unless the CROSSORGTRN setting is "Y",
     * then always adds a statusFlg filter and a store filter. For example, with CROSSORGTRN "Y"
     * the list holds only the statusFlg and store items.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        
        final String orgId = applicationHome.getOrgId();
        final String locId = applicationHome.getLocId();
        
        if (!"Y".equals(BusinessUtility.getSetting("CROSSORGTRN"))) {
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
        }
        
        String trninactivdoc = BusinessUtility.getAppSetting("INVTRNIN", applicationHome.getLocId(), applicationHome.getOrgId(), "TRNINACTIVEDOC");
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        // When TRNINACTIVEDOC is "Y", the status filter widens from 'E' alone to 'E' or 'F'. Any
        // other value, including null, keeps the single 'E' match.
        if ("Y".equals(trninactivdoc)) {
            statusFlgCriteriaItem.setKeyWord(" IN ");
            statusFlgCriteriaItem.addValue(new Character('E'));
            statusFlgCriteriaItem.addValue(new Character('F'));
        } else {
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
        } 
        criteriaItems.add(statusFlgCriteriaItem);
        
        // Keeps only rows whose STORE_ID1 is one of the stores that STOREMAS_LOC maps to the
        // current location.
        final CriteriaItem storeIdCriteriaItem = new CriteriaItem("(STORE_ID1 IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?))");
        storeIdCriteriaItem.addValue(locId);
        criteriaItems.add(storeIdCriteriaItem);
        
        return criteriaItems;
    }
}
