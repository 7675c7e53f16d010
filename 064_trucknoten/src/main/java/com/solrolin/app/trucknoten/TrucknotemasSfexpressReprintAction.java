/*
 * Reprints an SF Express waybill for the selected truck-note row. The framework calls
 * furtherCheckEnabled to decide whether the action is offered, and update to carry it out. update
 * reads the row's fields by property name and checks the record key and waybill number. After the
 * user confirms, it fills a string map of request parameters and gets an SfExpressResponse for the
 * order number. It passes both to Sfexpress.sfExpressPrint and shows either a done message or the
 * message that comes back.
 */
package com.solrolin.app.trucknoten;

import com.epb.epbexpress.SfExpressResponse;
import com.epb.epbexpress.Sfexpress;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotemasSfexpressReprintAction extends SingleSelectUpdateAction {

    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Each cast assumes the bean's property type; a mismatch throws ClassCastException,
            // which the catch at the end only logs, so the user sees nothing.
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            final String locId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_LOC_ID);
            final String docId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DOC_ID);
            final String receiveName = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ADDRESS4);
            final String receiveMobile = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PHONE);
            final String receiveAddress = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ADDRESS1);
            final String returnSfNo = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_SF_NO);
            final String postalcode = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_POSTALCODE);
            final BigDecimal totalBox = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TOTAL_BOX);
            final String jContact = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_CONTACT);
            final String jCompany = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_COMPANY);
            final String jTel = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_TEL);
            final String jAddress = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_ADDRESS);
            final String commodityName = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ARRIVE_NOTE);
            // A null quantity becomes 1; otherwise its string form is parsed, e.g. an Integer 5
            // gives "5" and then 5. Text that is not numeric throws NumberFormatException and ends
            // in the log.
            final BigDecimal totalQty = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TOTAL_QTY) == null ? BigDecimal.ONE : new BigDecimal(PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TOTAL_QTY) + EMPTY);
            final String marking = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MARKING);
            final String vslId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_VSL_ID);
            final String driverName = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DRIVER_NAME);



            // Only a key strictly above zero goes on. Zero passes furtherCheckEnabled, which
            // rejects only negatives, but is stopped here with the invalid-document message.
            if (recKey == null || ZERO.compareTo(recKey) >= 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_DOCUMENT"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // With no waybill number the action ends silently, with no dialog.
            if (returnSfNo == null || returnSfNo.isEmpty()) {
                return;
            }
            int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_REPRINT"), (String) getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            // Every value is put as it stands, so null fields reach the request map as null
            // values.
            Map<String, String> requestParamMap=new HashMap<String, String>();
            // String concatenation renders nulls as "null", e.g. locId "HQ" and docId "TN001" give
            // "HQ-TN001", while a null docId gives "HQ-null".
            requestParamMap.put("orderNo",locId+"-"+docId);
            requestParamMap.put("receiverName",receiveName);
            requestParamMap.put("receiverMobile",receiveMobile);
            requestParamMap.put("company",receiveName);//收件方公司,nullable
            requestParamMap.put("address",receiveAddress);
            requestParamMap.put("commodityName",commodityName);
            // BigDecimal.toString keeps the scale, so 2.50 is sent as "2.50".
            requestParamMap.put("orderNum",totalQty+"");//nullable,default = 1
            // A box count above 1 is cut to its integer part, e.g. 3.7 gives "3". Null, 1 or
            // anything below 1 gives "1".
            requestParamMap.put("parcel_quantity",totalBox!=null&&totalBox.compareTo(BigDecimal.ONE)>0?totalBox.intValue()+"":"1");
            requestParamMap.put("j_company",jCompany);
            requestParamMap.put("j_contact",jContact);
            requestParamMap.put("j_tel",jTel);
            requestParamMap.put("j_mobile",jTel);
            requestParamMap.put("j_address",jAddress);
            requestParamMap.put("custid",driverName);//nullable
            requestParamMap.put("express_type",marking);
            requestParamMap.put("pay_method",vslId);
            requestParamMap.put("mailNo",returnSfNo);
            requestParamMap.put("destCode",postalcode);
            // The response is looked up by the same order number that goes into the map. If it is
            // null, the action stops with no message.
            SfExpressResponse sfExpressResponse=Sfexpress.getSfExpressResponse(requestParamMap.get("orderNo"));
            if(sfExpressResponse==null){
                return;
            }
            Map<String, String> returnMap=Sfexpress.sfExpressPrint(requestParamMap,sfExpressResponse);
            // Only a code exactly equal to "OK" counts as success. Any other code shows the
            // returned message text as is.
            if(OK.equals(returnMap.get("code"))){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }else{
                String errMsg=returnMap.get("message");

                JOptionPane.showMessageDialog(null, errMsg, (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * Enables the action only for a non-negative record key, a status of E or F, and a waybill
     * number in address2 that is not blank. Any exception while reading the properties disables
     * it.
     */
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(ZERO) < 0) {
                return false;
            }
            // BeanUtils returns the property as a string, so the status is compared as text.
            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            final String remark= BeanUtils.getProperty(bean, PROPERTY_SF_NO);
            // The field named remark holds the same address2 value that update sends as mailNo.
            return (STATUS_POSTED.equals(statusFlgString) || STATUS_INACTIVE.equals(statusFlgString)) && remark!=null && remark.trim().length()!=0;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    /**
     * Runs postInit after the superclass setup, so the name and flag are set on every instance.
     */
    public TrucknotemasSfexpressReprintAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    private void postInit() {
        super.byPassRecordControl=true;
        putValue(Action.NAME, bundle.getString("ACTION_SF_REPRINT"));
    }
    private static final Log LOG = LogFactory.getLog(TrucknotemasSfexpressReprintAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_LOC_ID = "locId";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_ADDRESS1 = "address1";
    private static final String PROPERTY_ADDRESS4 = "address4";
    private static final String PROPERTY_PHONE = "phone";
    private static final String PROPERTY_USER_ID = "userId";
    /**
     * The waybill number lives in the bean's address2 property. Both the enablement check and the
     * mailNo parameter read it through this constant.
     */
    private static final String PROPERTY_SF_NO = "address2";
    private static final String PROPERTY_POSTALCODE="postalcode";
    private static final String PROPERTY_TOTAL_BOX="totalBox";
    private static final String PROPERTY_J_COMPANY="ref1";
    private static final String PROPERTY_J_CONTACT="ref2";
    private static final String PROPERTY_J_TEL="ref3";
    private static final String PROPERTY_J_ADDRESS="ref4";
    private static final String PROPERTY_ARRIVE_NOTE="arriveNote";
    private static final String PROPERTY_TOTAL_QTY="totalQty";
    private static final String PROPERTY_MARKING="marking";
    private static final String PROPERTY_VSL_ID="vslId";
    private static final String PROPERTY_DRIVER_NAME="driverName";
    private static final String STATUS_POSTED = "E";
    private static final String STATUS_INACTIVE = "F";
    private static final String STATUS_APPROVED = "H";
    private static final String EMPTY = "";
    private static final String COMMA = ",";
    private static final String OK="OK";
    private static final BigDecimal ZERO = BigDecimal.ZERO;
    /**
     * Loaded with the library bundle control, unlike the route view in this package, which uses
     * the application control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("trucknoten", BundleControl.getLibBundleControl());
}
