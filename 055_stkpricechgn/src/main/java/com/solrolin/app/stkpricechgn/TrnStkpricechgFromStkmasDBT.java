/*
 * Builds the query behind the transfer-from-stock dialog. setup looks up the application home and
 * the destination bean from the transfer action context, and builds SQL only when both are found.
 * It joins a mandatory clause and the clause from the user's preloaded criteria with AND. One list
 * collects the values for both clauses in clause order and becomes the prepared statement
 * parameters. The mandatory part can hold three filters: login org when LOGINPRICE is "Y",
 * exclusion of stock and org pairs already on the destination document's lines, and a stock
 * category access clause.
 */
package com.solrolin.app.stkpricechgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.utl.UserAccessControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnStkpricechgFromStkmasDBT extends DatabaseBufferingThread {

    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final Log LOG = LogFactory.getLog(TrnStkpricechgFromStkmasDBT.class);

    public TrnStkpricechgFromStkmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // If either the home or the destination bean is missing, no SQL or parameters are set
        // here.
        if (applicationHome != null && destinationBean != null) {
            // parameters and criteria clause
            List<Object> feedBackParameters = new ArrayList<Object>();
            // mandatory criteria items
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            String mandatoryClause = null;
            // The mandatory clause is built first so its values come first in feedBackParameters.
            // For example, with LOGINPRICE "Y", a recKey of 7 and a stkId criterion, the values
            // are the org id, then 7, then the stkId value.
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }

            // preloaded criteria items
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            // If getMandatoryCriteriaItems returned null or an empty list, mandatoryClause stays
            // null and only the preloaded clause is joined.
            String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // Rows are ordered by stkId when the user chose no order items; otherwise the user's
            // order items are used.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                    + ((super.getOrderItems().length == 0)
                    ? SQLUtility.toOrderBy(new String[]{"stkId"}, new boolean[]{true})
                    : SQLUtility.toOrderBy(super.getOrderItems()));

            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns null if anything throws, such as a failed property read, and setup then drops every
     * mandatory filter for that query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            // The org filter is applied only when the LOGINPRICE app setting is "Y", and uses the
            // org of the application home.
            String loginPriceAppSetting = BusinessUtility.getAppSetting(applicationHome, "LOGINPRICE");
            if (loginPriceAppSetting != null && "Y".equals(loginPriceAppSetting)) {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
                orgIdCriteriaItem.addValue(orgId);
                criteriaItems.add(orgIdCriteriaItem);
            }
            // recKey is read reflectively from the destination bean and must be a BigDecimal or
            // null.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
            if (recKey != null) {
                // Hides every stock and org pair already present in PRICECHG_STKMAS_PRICE under
                // this header's MAS_REC_KEY, so the same item is not transferred twice; with a
                // null recKey nothing is excluded.
                CriteriaItem defaultCriteriaItem = new CriteriaItem("(STK_ID, ORG_ID) NOT IN (SELECT STK_ID, ORG_ID FROM PRICECHG_STKMAS_PRICE WHERE MAS_REC_KEY = ?)");
                defaultCriteriaItem.addValue(recKey);
                criteriaItems.add(defaultCriteriaItem);
            }
            
            //Stk Ref Cat Access Control
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "TRN_STKPRICECHG_FROM_STKMAS");
            // A null or empty access control clause adds no filter.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            return criteriaItems;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
        }
        return null;
    }
}
