/*
 * Builds the filtered, ordered query that loads TRN_SO_FROM_SA rows for transfer into a
 * destination bean. setup looks up the application home and the destination bean. It asks
 * getMandatoryCriteriaItems for fixed restrictions, which are driven by two application settings
 * and by the bean's customer, currency and tax. It then joins those with the user's own criteria
 * into one WHERE condition and stores the SQL and its values on the inherited fields.
 */
package com.solrolin.app.son;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnSoFromSaDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();


        // The destination bean comes from the transfer action's context. Its customer, currency
        // and tax feed the mandatory criteria, so if it or the application home is missing, setup
        // returns early and assigns no SQL or parameters.
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);



        if (applicationHome == null || destinationBean == null) {
            return;
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryJoinClauses = null;

        // A null result means the criteria builder caught and logged an exception.
        // mandatoryJoinClauses then stays null, and only the user's criteria restrict the query.
        final List<CriteriaItem> tmpCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (tmpCriteriaItems != null && !tmpCriteriaItems.isEmpty()) {
            mandatoryJoinClauses = SQLUtility.toClauseWithAnds(tmpCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            tmpCriteriaItems.clear();
        }

        // The same feedBackParameters list is reused after the mandatory clause. The values
        // therefore collect in the same order in which the two clauses are joined on the next
        // line.
        final String userCriteriaClauses = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);

        final String conditionClauses = SQLUtility.connectClausesWithAnds(new String[] {mandatoryJoinClauses, userCriteriaClauses});

        super.local = false;

        // With no user order items, falls back to docDate, docId and lineNo, passing the flags
        // false, true, true alongside them. Any user order items replace this default entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, conditionClauses) + (
                super.getOrderItems().length == 0 ?
                        (SQLUtility.toOrderBy(new String[] {DOC_DATE, DOC_ID, LINE_NO}, new boolean[] {false, true, true})) :
                        SQLUtility.toOrderBy(super.getOrderItems())
        );
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the fixed restrictions, or null on any failure, including a failed bean property
     * read. The status rule always applies: TRNINACTIVEDOC set to N keeps only status E, and any
     * other value, even an unset one, also admits F.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final String orgId = applicationHome.getOrgId();
            final String locId = applicationHome.getLocId();
            final String userId = applicationHome.getUserId();
            CriteriaItem criterion;

            //STATUS_FLG LOGIC (start)
            final String trninactivdocSetting = BusinessUtility.getAppSetting(applicationHome, "TRNINACTIVEDOC");

            if ("N".equals(trninactivdocSetting)) {
                criterion = new CriteriaItem("STATUS_FLG = ? ");
                criterion.addValue("E");
                criteriaItems.add(criterion);
            } else {
                criterion = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                criterion.addValue("E");
                criterion.addValue("F");
                criteriaItems.add(criterion);
            }
            //STATUS_FLG LOGIC (end)


            final String sacustcontSetting = BusinessUtility.getAppSetting(applicationHome, "SACUSTCONT");
            // SACUSTCONT set to N ties rows to the bean's customer, currency and tax, and to
            // eligible stores of the current organisation and location. Any other value only
            // requires the user to be linked in EP_USER_LOC to the row's LOC_ID.
            if ("N".equals(sacustcontSetting)) {
                final String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
                criterion = new CriteriaItem("CUST_ID = ? ");
                criterion.addValue(custId);
                criteriaItems.add(criterion);

                criterion = new CriteriaItem("ORG_ID = ? ");
                criterion.addValue(orgId);
                criteriaItems.add(criterion);

                criterion = new CriteriaItem("STORE_ID IN (SELECT A.STORE_ID FROM STOREMAS A, STOREMAS_LOC B WHERE A.ORG_ID = ? AND A.STATUS_FLG = 'A' AND A.STORE_ID = B.STORE_ID AND B.LOC_ID = ?  AND A.STORE_TYPE NOT IN ('I', 'W'))");
                criterion.addValue(orgId);
                criterion.addValue(locId);
                criteriaItems.add(criterion);

                final String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
                criterion = new CriteriaItem("CURR_ID = ? ");
                criterion.addValue(currId);
                criteriaItems.add(criterion);

                final String taxId = BeanUtils.getProperty(destinationBean, PROPERTY_TAX_ID);
                criterion = new CriteriaItem("TAX_ID = ? ");
                criterion.addValue(taxId);
                criteriaItems.add(criterion);
            } else {
                criterion = new CriteriaItem("EXISTS (SELECT 1 FROM EP_USER_LOC WHERE USER_ID = ? AND LOC_ID =  TRN_SO_FROM_SA.LOC_ID)");
                criterion.addValue(userId);
                criteriaItems.add(criterion);
            }
            

            return criteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }

    public TrnSoFromSaDBT(final Block block) {
        super(block);
    }

    private static final Log LOG = LogFactory.getLog(TrnSoFromSaDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_TAX_ID = "taxId";
}
