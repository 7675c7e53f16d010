/*
 * Places a courier order for a selected truck note document through the Sfexpress client and
 * records the result. update reads the document's fields by property name; if a waybill number is
 * already stored it only looks the order up and shows its route, otherwise it checks sender and
 * receiver details, asks for confirmation, sends the order, reports the waybill to the
 * document-logic web service and then writes it onto the bean. furtherCheckEnabled admits records
 * with a non-negative key in status E or F, and F is what a successful order sets, so a second run
 * on that document takes the route branch.
 */
package com.solrolin.app.trucknoten;

import com.epb.ap.ReturnValueManager;
import com.epb.epbexpress.Sfexpress;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotemasSfexpressAction extends SingleSelectUpdateAction {
    
    
    /**
     * Each failure path shows a dialog and returns without touching the bean; only the fully
     * successful path sets properties, and exceptions are only logged, with no dialog.
     */
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Returns silently, with no message, while the compound view is in edit mode.
            if (DocumentViewBuilder.isEditing(compoundView)) {
                return;
            }
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String locId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_LOC_ID);
            String docId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DOC_ID);
            // Receiver name, mobile and address are read from address4, phone and address1.
            String receiveName = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ADDRESS4);
            String receiveMobile = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PHONE);
            String receiveAddress = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ADDRESS1);
            String returnSfNo = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_SF_NO);
            BigDecimal totalBox =  (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TOTAL_BOX);
            String jContact = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_CONTACT);
            String jCompany = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_COMPANY);
            String jTel = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_TEL);
            String jAddress = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_J_ADDRESS);
            String commodityName = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ARRIVE_NOTE);
            // Quantity defaults to 1 when absent; otherwise the value's string form is parsed, so
            // any numeric type whose text is a plain number works, e.g. an Integer 5 becomes 5.
            BigDecimal totalQty = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TOTAL_QTY)==null?BigDecimal.ONE:new BigDecimal(PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TOTAL_QTY)+"");
            String marking = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MARKING);//express_type
            String vslId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_VSL_ID);//pay_method
            String driverName = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DRIVER_NAME);//custid

            
            // A null key or any key of zero or less stops here; 0 and -1 both show the
            // invalid-document message.
            if(recKey==null ||ZERO.compareTo(recKey)>=0){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_DOCUMENT"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // an existing waybill number means the order was already placed: show its route instead
            if(returnSfNo!=null && !returnSfNo.isEmpty()){
                Map<String,String> requestParamMap=new HashMap<>();
                // The courier order number is locId and docId joined by a hyphen, e.g. HQ and 1001
                // give HQ-1001; the same form is used when the order is placed below.
                requestParamMap.put("orderNo", locId+"-"+docId);
                Map<String,String> returnMap=Sfexpress.orderSearchService(requestParamMap);
                // A failed search only shows its message; the route query still runs afterwards.
                if(!OK.equals(returnMap.get("code"))){
                    JOptionPane.showMessageDialog(null, returnMap.get("message"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                }
                returnMap=Sfexpress.orderRouteService(requestParamMap);
                // The route dialog opens only when the route query answers OK; otherwise the
                // branch ends with no further message.
                if(OK.equals(returnMap.get("code"))){
                    String sfInfo = returnMap.get("route");
                    TrucknotemasSfexpressRouteView.showDialog(super.getApplicationHome(),sfInfo);
                }
                return;
            }
            // Required fields are checked in turn and the first null or empty one stops the action
            // with its own message: sender contact, receiver name, mobile and address, then sender
            // telephone and address. Company, commodity name and the three codes read from
            // marking, vslId and driverName are not checked.
            if(jContact == null || jContact.length() == 0){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_SENDER"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if(receiveName == null || receiveName.isEmpty()){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_RECEIVER_NAME_EMPTY"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if(receiveMobile == null || receiveMobile.isEmpty()){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_RECEIVER_MOBILE_EMPTY"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if(receiveAddress == null || receiveAddress.isEmpty()){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_RECEIVER_ADDRESS_EMPTY"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if(jTel == null || jTel.isEmpty()){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SENDER_MOBILE_EMPTY"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if(jAddress == null || jAddress.isEmpty()){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SENDER_ADDRESS_EMPTY"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Nothing is sent unless the user answers Yes; closing the dialog also returns a value
            // other than YES_OPTION.
            int decision =  JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_GEN_SHUNFENGORDER"), (String) super.getValue(SingleSelectUpdateAction.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if(JOptionPane.YES_OPTION != decision){
                return;
            }
            Map<String,String> requestParamMap=new HashMap<>();
            requestParamMap.put("orderNo", locId+"-"+docId);
            requestParamMap.put("receiverName", receiveName);
            requestParamMap.put("receiverMobile",receiveMobile);
            // The receiver name is sent a second time as the receiver company.
            requestParamMap.put("company", receiveName);
            requestParamMap.put("address", receiveAddress);
            requestParamMap.put("commodityName", commodityName);
            requestParamMap.put("orderNum", totalQty+"");
            // Parcel count is the box total truncated to an int when it exceeds 1, else 1: 3 gives
            // 3, 2.7 gives 2, and null, 0 or 1 give 1.
            requestParamMap.put("parcel_quantity",totalBox!=null&&totalBox.compareTo(BigDecimal.ONE)>0?totalBox.intValue()+"":"1");
            
            requestParamMap.put("j_company",jCompany);
            requestParamMap.put("j_contact", jContact);//sender name
            requestParamMap.put("j_tel", jTel);
            // The sender telephone fills both the tel and the mobile entries.
            requestParamMap.put("j_mobile", jTel);
            requestParamMap.put("j_address", jAddress);
            
            requestParamMap.put("custid", driverName);
            requestParamMap.put("express_type", marking);
            requestParamMap.put("pay_method", vslId);
            
            
            // Every value travels as a string; an absent field such as a null company goes in as a
            // null map entry.
            Map<String,String> returnMap=Sfexpress.orderService(requestParamMap);
            if(OK.equals(returnMap.get("code"))){
                
                 String sfNo = returnMap.get("mailNo");
                 String destCode=returnMap.get("destCode");
                 // The web-service parameters form a caret-delimited list, e.g. waybill 123 and
                 // destination 755 give SF_NO^=^123^DEST_CODE^=^755.
                 String params = "SF_NO" + "^=^" + sfNo+"^"+"DEST_CODE"+ "^=^" + destCode;
                ReturnValueManager returnValueManager =null;
                int attempt=0;
                // up to three attempts at the web service
                do{
                    returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), recKey.toString(), "NULL", applicationHome.getUserId(), applicationHome.getAppCode(), "ACTION", "SFEXPRESS", params, null, null);
                }while((returnValueManager == null || !OK.equals(returnValueManager.getMsgID())) && ++ attempt < 3);
                
                // After the loop, null means the last call gave no reply. On either failure branch
                // the courier order has already been placed, yet no waybill is written to the
                // bean, so a later run on the document goes down the new-order branch again.
                if(returnValueManager == null){
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                    return;
                }else if(!OK.equals(returnValueManager.getMsgID())){
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                }
                // These writes land on the bean copy passed in: the waybill in address2, the
                // destination code in postalcode, and status F.
                BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_SF_NO, sfNo);
                BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_POSTALCODE, destCode);
                BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_STATUS_FLG, STATUS_INACTIVE);
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) super.getValue(SingleSelectUpdateAction.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            }else{
                // A courier rejection shows the service's own message text.
                String errMsg=returnMap.get("message");
                JOptionPane.showMessageDialog(null, errMsg, (String) super.getValue(SingleSelectUpdateAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
            }

             
         } catch (Exception ex) {
             LOG.error("error acting", ex);
         }
         
    }
    
    /**
     * Enables the action only for a non-null, non-negative key with status E or F; any error while
     * reading the properties disables it.
     */
    public boolean furtherCheckEnabled(Object bean) {
        try{
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean,PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            String statusFlgString=BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_POSTED.equals(statusFlgString) || STATUS_INACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
       
    }
    private static final Log LOG = LogFactory.getLog(TrucknotemasSfexpressAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_LOC_ID = "locId";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_ADDRESS1 = "address1";
    private static final String PROPERTY_ADDRESS4 = "address4";
    private static final String PROPERTY_PHONE = "phone";
    private static final String PROPERTY_USER_ID = "userId";
    /**
     * The waybill number lives in the address2 property, which update reads to choose between
     * tracking and ordering and writes after a successful order.
     */
    private static final String PROPERTY_SF_NO = "address2";
    private static final String PROPERTY_TOTAL_BOX = "totalBox";
    /**
     * Sender company, contact, telephone and address are held in ref1 to ref4, in that order.
     */
    private static final String PROPERTY_J_COMPANY="ref1";
    private static final String PROPERTY_J_CONTACT="ref2";
    private static final String PROPERTY_J_TEL = "ref3";
    private static final String PROPERTY_J_ADDRESS = "ref4";
    private static final String PROPERTY_ARRIVE_NOTE = "arriveNote";
    private static final String PROPERTY_TOTAL_QTY = "totalQty";
    private static final String PROPERTY_MARKING = "marking";
    private static final String PROPERTY_VSL_ID = "vslId";
    private static final String PROPERTY_DRIVER_NAME = "driverName";
    private static final String PROPERTY_POSTALCODE = "postalcode";
    
    private static final String STATUS_POSTED = "E";
    /**
     * F is the status written after a successful order.
     */
    private static final String STATUS_INACTIVE = "F";
    private static final String STATUS_APPROVED = "H";
   
    private static final String EMPTY = "";
    private static final String COMMA = ",";
    private static final String OK = "OK";
    private static final BigDecimal ZERO = BigDecimal.ZERO;

    /**
     * Messages and the action name come from the trucknoten bundle, loaded once for each action
     * instance.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("trucknoten", BundleControl.getLibBundleControl());
    
    public TrucknotemasSfexpressAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    private void postInit() {
        super.byPassRecordControl = true;
        putValue(NAME, bundle.getString("ACTION_SF_EXPRESS"));
    }

}
