/*
 * Builds the prepared SELECT that lists PLU master rows as candidates for a price change transfer.
 * setup reads the application home and the destination bean from the transfer action context. If
 * either one is null, no SQL or parameters are set. Otherwise it ANDs the mandatory conditions
 * with the user's criteria. A single list gathers bind values in placeholder order, with the
 * mandatory values first and the preloaded values after them.
 */
package com.solrolin.app.plupricechgn;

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

public class TrnPlupricechgFromPlumasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome != null && destinationBean != null) {
            final List<Object> feedBackParameters = new ArrayList<Object>();
            final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            final String mandatoryClause;
            // A null result, returned when building the items failed, is treated the same as an
            // empty list, so no mandatory filter is applied.
            if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                // This clause must be rendered before the preloaded clause, because both append to
                // feedBackParameters and the resulting order has to match the order of the ?
                // marks.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
            final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // When the user has chosen no ordering, rows are sorted on pluId alone, with the flag
            // set to true. Otherwise the user's order items are used.
            this.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_PLU_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // Bind values follow clause order, for example the org id, then recKey, then any stkId
            // LIKE value.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns the conditions to apply, or null if anything throws. The Throwable is logged, and it
     * could come from a failed property read or a recKey that is not a BigDecimal.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            final String orgId = applicationHome.getOrgId();
            final String loginPriceAppSetting = BusinessUtility.getAppSetting(applicationHome, "LOGINPRICE");
            // Only the exact value "Y" restricts rows to the login org, so "y" or a missing
            // setting leaves all orgs visible.
            if (loginPriceAppSetting != null && "Y".equals(loginPriceAppSetting)) {
                final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
                orgIdCriteriaItem.addValue(orgId);
                criteriaItems.add(orgIdCriteriaItem);
            }
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
            // A null recKey skips the exclusion, so PLU/org pairs already recorded are not
            // filtered out.
            if (recKey != null) {
                // Excludes PLU/org pairs already stored under this master record key in
                // PRICECHG_PLUMAS_ORG.
                final CriteriaItem defaultCriteriaItem = new CriteriaItem("(PLU_ID, ORG_ID) NOT IN (SELECT PLU_ID, ORG_ID FROM PRICECHG_PLUMAS_ORG WHERE MAS_REC_KEY = ?)");
                defaultCriteriaItem.addValue(recKey);
                criteriaItems.add(defaultCriteriaItem);
            }
            
            final String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "TRN_PLUPRICECHG_FROM_PLUMAS");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0){
                // This item is added without any bound value, so it puts no entry into the
                // parameter list.
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
        }
        return null;
    }
    
    
    private static final Log LOG = LogFactory.getLog(TrnPlupricechgFromPlumasDBT.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    
    /**
     * Default sort property used in setup.
     */
    private static final String PROPERTY_PLU_ID = "pluId";
    
    public TrnPlupricechgFromPlumasDBT(Block block) {
        super(block);
    }
}
