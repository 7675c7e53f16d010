/*
 * Redeems a customer's VIP loyalty points as an amount against the selected record, as an action
 * on a single selected row. It checks the row for unsaved edits, then finds the customer's VIP id
 * and the required settings. Next it queries the membership service through Epbmemberson for the
 * VIP, the point conversion rate and the balance. It then asks the user for an amount in
 * InvVipPointsView, converts that amount back to points and sends a REDEEMPTS request to the
 * common web service. On success it copies the new time stamp into the bean and reselects the row.
 * Each failed check returns without a message.
 */
package com.solrolin.app.invn;

import com.epb.ap.ReturnValueManager;
import com.epb.epbcrm.memberson.Epbmemberson;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.StyleConvertor;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Customer;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * furtherCheckEnabled decides per row whether the action is offered, and update then runs the
 * whole redemption in one call on the selected row's bean copy.
 */
public class InvVipPointsAction extends SingleSelectUpdateAction {

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Redemption is refused while the view holds unsaved edits, and no message is shown.
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                //don't proceed if there are uncommitted changes
                return;
            }
            // get the current record key from the update copy
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            final String custId = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CUST_ID);
            String timeStamp    = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            String currId       = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CURR_ID);
            
            String appCode      = applicationHome.getAppCode();
            String userId       = applicationHome.getUserId();
            String orgId        = applicationHome.getOrgId();
            String locId        = applicationHome.getLocId();
            
            // look up the customer to get the VIP ID
            List customer_l = LocalPersistence.getResultList(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", 
                    new Object[]{custId,applicationHome.getOrgId()});
            if (customer_l == null || customer_l.isEmpty()) {
                return;
            }
            // The first matching customer's ref1 serves as the VIP id; a null or blank value means
            // the customer has no membership, so nothing is redeemed.
            String vipId = ((Customer) customer_l.get(0)).getRef1();
            if (vipId == null || vipId.isEmpty()) {
                return;
            }
            
            // check for POS redemption option
            String vendorPos = BusinessUtility.getSetting("POSO2OVENDOR");
            // Only the vendor setting "B" enables redemption; any other value, including null,
            // ends the action here.
            if(!"B".equals(vendorPos)) {
                return;
            }
            
            // check webservice setting
            String posUrl = BusinessUtility.getSetting("POSO2OURL");
            if(posUrl == null || posUrl.isEmpty()) {
                return;
            }
            String accessToken = BusinessUtility.getSetting("POSO2OTOKEN");
            String posKey      = BusinessUtility.getSetting("POSO2OAPPKEY");
            String posSecret   = BusinessUtility.getSetting("POSO2OSECRET");
            // The auth value built from the app key and secret is passed, together with the token,
            // to every later service call.
            String posAuth     = Epbmemberson.getAuth(posKey,posSecret);
            
            // get memberson stock code
            String stkId = BusinessUtility.getAppSetting(appCode, locId, orgId, "MEMBERSONCODE");
            // This stock code is sent as STK_ID in the redeem request, so without it there is
            // nothing to post.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            
            // The search is by VIP id alone; every other criterion is left blank.
            Map<String,Object> returnMap = Epbmemberson.searchVip(posUrl, posAuth, accessToken, orgId, locId, vipId, "", "", "", "", "", "");
            if(!OK.equals(returnMap.get("msgId")) || !returnMap.containsKey("CUSTOMERMAPLIST")) {
                return;
            }
            List<Map<String,String>> customerMapList = (List<Map<String,String>>) returnMap.get("CUSTOMERMAPLIST");
            // Zero matches and several matches are both treated as no match, so an ambiguous VIP
            // id never redeems.
            if(customerMapList.size() != 1) {
                return;
            }
            String customerNumber = customerMapList.get(0).get("CustomerNumber");
            String customerName   = customerMapList.get(0).get("Name");
            
            // get conversion rate
            Map<String,Object> retMap = Epbmemberson.getRedeemPointsConversionRate(posUrl, posAuth, accessToken, currId);
            // The ratio is ToRate / FromRate, kept to 6 places with HALF_DOWN; for example ToRate
            // 1 and FromRate 100 give 0.010000 amount per point. If either rate is absent the
            // ratio is null and the action stops.
            BigDecimal posO2oRedeemRatio = (retMap.containsKey("ToRate") && retMap.containsKey("FromRate")) ? ((BigDecimal)retMap.get("ToRate")).divide((BigDecimal)retMap.get("FromRate"), 6, RoundingMode.HALF_DOWN) : null;
            if(posO2oRedeemRatio == null) {
                return;
            }
            
            Map<String,Object> returnVipSummaryMap = Epbmemberson.getVipSummary(posUrl, posAuth, accessToken, orgId, locId, customerNumber);
            if(!OK.equals(returnVipSummaryMap.get("msgId"))) {
                return;
            }
            // A non-numeric Balance throws here, and the exception is caught and logged at the end
            // of the method.
            BigDecimal balance = new BigDecimal((String)returnVipSummaryMap.get("Balance"));
            final String allowPointsRedeem = (String)returnVipSummaryMap.get("pointsRedeem");
            // A pointsRedeem flag of "N" forces the ratio to zero, which makes the maximum zero.
            // The dialog accepts only amounts in (0, max], so it can then only be cancelled, and
            // the division by this ratio below never runs with zero.
            final BigDecimal redeemRatio = "N".equals(allowPointsRedeem) ? BigDecimal.ZERO : posO2oRedeemRatio;
            // The maximum is rounded down so it never exceeds what the balance is worth; for
            // example 1250.5 points × 0.010000 = 12.505, which becomes 12.50.
            BigDecimal maxRedeemAmount  = balance.multiply(redeemRatio).setScale(2, RoundingMode.DOWN);
            
            // The dialog shows the service's ratio, while the maximum it enforces comes from
            // redeemRatio, which may be zero.
            InvVipPointsView vipPointsView = new InvVipPointsView(applicationHome, vipId, customerNumber, customerName, posO2oRedeemRatio, balance, maxRedeemAmount);
            // isCancelled is read right after, so the outcome comes from the view's state once
            // showDialog returns.
            View.showDialog(vipPointsView, (String) getValue(Action.NAME));
            if(vipPointsView.isCancelled()) {
                return;
            }
            
            BigDecimal redeemAmt = vipPointsView.getRedeemAmt();
            // The amount is turned back into whole points with HALF_DOWN; for example 12.34 /
            // 0.010000 = 1234, and 5.005 / 0.010000 = 500.5, which becomes 500.
            BigDecimal vipPtsUsed = redeemAmt.divide(redeemRatio, 0, RoundingMode.HALF_DOWN);
            
            StringBuilder parameter = new StringBuilder();
            // This builds key^=^value pairs joined by ^, for example
            // REC_KEY^=^1001^STK_ID^=^P01^VIP_PTS_USED^=^1234^REDEEM_RATIO^=^0.010000.
            parameter.append("REC_KEY").append("^=^").append(recKey).append("^")
                     .append("STK_ID").append("^=^").append(stkId).append("^")
                     .append("VIP_PTS_USED").append("^=^").append(vipPtsUsed).append("^")
                     .append("REDEEM_RATIO").append("^=^").append(redeemRatio);
            // The call goes through commonWsAction with the REDEEMPTS code and the session values
            // from EpbSharedObjects; the trailing arguments are left null.
            ReturnValueManager returnValueManager = (new EpbWebServiceConsumer()).consumeCommonWsInterface(
                    EpbSharedObjects.getCharset(),
                    "commonWsAction",
                    "REDEEMPTS",
                    appCode,
                    EpbSharedObjects.getSiteNum(),
                    EpbSharedObjects.getOrgId(),
                    EpbSharedObjects.getLocId(),
                    EpbSharedObjects.getUserId(),
                    parameter.toString(),
                    null, null, null, null, null, null, null, null, null);
            // If there is no response or a negative response, the action ends without a message.
            if(!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                return;
            }
            // An OK message id refreshes the row; any other id shows the server's message and
            // title to the user.
            if(OK.equals(returnValueManager.getMsgID())) {
                //re-select
                String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
                // The table name comes from the bean's class name, so the query reads back the
                // same record by its key.
                String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
                List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
                if(rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                    // Only the timeStamp property is copied from the fresh row, so the bean
                    // carries the server's new stamp and all its other values stay as they were.
                    Map description = PropertyUtils.describe(beanCopyToUpdate);
                    for(Object key : description.keySet()) {
                        final String fieldName = (String)key;
                        if(PROPERTY_TIME_STAMP.equals(fieldName)) {
                            String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                            Object value = rowSets.get(0).getObject(columnName);
                            BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                        }
                    }
                    rowSets.clear();
                }
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), ((String) getValue(Action.NAME)), JOptionPane.INFORMATION_MESSAGE);
                // The reselect runs after the success message and reloads the row in the view.
                super.reselect();
            } else {
                JOptionPane.showMessageDialog(null, returnValueManager.getMsg(), returnValueManager.getMsgTitle(), JOptionPane.INFORMATION_MESSAGE);
            }
            
        } catch (Exception ex) {
            // Any failure, whether a cast, a parse or a service call, is only logged, and the user
            // sees nothing.
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // The action is enabled only for rows whose key is present and not negative (zero
            // passes) and whose status is "A"; any failure reading a property disables it.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            final String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_VIP_REDEEM"));
    }

    /** Creates a new instance of this action */
    public InvVipPointsAction(View compoundView, Block block) {
        // postInit runs after the super constructor, so the bundle field is set by then and the
        // action's name is assigned from it.
        super(compoundView, block);
        postInit();
    }
    private static final Log LOG = LogFactory.getLog(InvVipPointsAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String STATUS_ACTIVE = "A";
    private static final String EMPTY = "";
    private static final String OK = "OK";
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getLibBundleControl());
}
