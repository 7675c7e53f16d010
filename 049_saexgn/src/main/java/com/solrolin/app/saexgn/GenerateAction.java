/*
 * Asks a transfer service to generate documents for the selected master record and reports the
 * result. update requires type "B" and status STATUS_ACTIVE, asks the user to confirm, and builds
 * a small XML task of type G that holds the record key and the current user id. It passes the task
 * through zipString and sends it on a port that SaexgUpload creates from the shared transfer WSDL
 * address, along with the shared company id and charset. The reply XML gives STATUS and MSG: a
 * status of "S" shows success, and anything else shows the failure message with MSG appended.
 * Exceptions at any step are logged and shown.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.pst.entity.SaexgMas;
import com.epb.trans.EPBTRANS;
import com.solrolin.app.saexgn.upload.SaexgUpload;
import com.solrolin.app.saexgn.upload.UploadLog;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class GenerateAction extends SingleSelectUpdateAction {

    public static final String MSG_ID_3 = "No items.";

    public final void update(Object beanCopyToUpdate) {
        try {
            final ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, "recKey");
           
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SaexgMas saexgMasBean2 = (SaexgMas)beanCopyToUpdate;
            String sREC_KEY = "";
            // sREC_KEY is what goes into the request; a null key yields an empty REC_KEY element.
            if(saexgMasBean2.getRecKey() != null) sREC_KEY = saexgMasBean2.getRecKey().toString();
            System.out.println("sREC_KEY="+sREC_KEY);
            
            String type = "";
            if(saexgMasBean2.getType()!=null) type =saexgMasBean2.getType().toString();
            // As with batch posting, only type "B" records are accepted; null becomes "" and is
            // refused.
            if(!("B".equals(type))){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IMPORT_TYPE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            String statusFlg = "";
            if(saexgMasBean2.getStatusFlg()!=null){
                statusFlg = saexgMasBean2.getStatusFlg().toString();
                
            }
            // Generation needs status "A", whereas batch posting needs "E"; a null flag becomes ""
            // and is refused.
            if(!(STATUS_ACTIVE.equals(statusFlg))){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_STATUS_ACTIVE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            
            String message = "Do you want to generate documents?";
            // Any answer other than YES, including closing the dialog, stops here before any
            // service call.
            int decision=javax.swing.JOptionPane.showConfirmDialog(null, message,(String)getValue(Action.NAME),javax.swing.JOptionPane.YES_NO_OPTION,javax.swing.JOptionPane.QUESTION_MESSAGE);
            if(JOptionPane.YES_OPTION != decision){
                return;
            }




            
            // User, WSDL address, company id and charset come from the shared session objects, not
            // from the record or the application home.
            String userId    = EpbSharedObjects.getUserId();
            String tran_url  = EpbSharedObjects.getTransferWsdl();
            
            String compId    = EpbSharedObjects.getDbId();
            String charsetid = EpbSharedObjects.getCharset();
            SaexgUpload epbIf = new SaexgUpload();
            EPBTRANS port_Trans = epbIf.create_Trans_Webservice(tran_url);



        // The key text of a BigDecimal goes in directly, while the user id is passed through
        // xmlStringReplace; for example key 1001 and user ADMIN give <REC_KEY>1001</REC_KEY> and
        // <USER_ID>ADMIN</USER_ID>.
        String xml = "<?xml version='1.0' encoding='utf-8'?>\r\n" + "<IF>\r\n" + "  <TASK>\r\n" 
                           + "\t<TASK_TYPE>G</TASK_TYPE>\r\n"
                           + "\t<REC_KEY>"+sREC_KEY+"</REC_KEY>"
                           + "\r\n" + "\t<USER_ID>" + SaexgUpload.xmlStringReplace(userId) + "</USER_ID>" + "\r\n" + "  </TASK>" + "\r\n" + "</IF>" + "\r\n";

        // The request is sent as the bytes that zipString returns, not as the XML text.
        byte[] bOut = epbIf.zipString(xml);
        
        // UploadLog.m_Password goes first, then company id and charset; the reply comes back as an
        // XML string.
        String xmlReturn = port_Trans.transData(UploadLog.m_Password, compId, charsetid, bOut);
        
        System.out.println("==============================");
        System.out.println(xmlReturn);

        System.out.println("==============================");
        
        // the returned XML is parsed without resolving external entities
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // A malformed reply makes read throw, which ends in the catch block with the error shown.
        Document srcdoc = reader.read(new StringReader(xmlReturn));
            
            // STATUS
            Node status = srcdoc.selectSingleNode("/IF/RESULT/STATUS");
            // A missing STATUS node leaves sSTATUS empty, which falls into the failure branch.
            String sSTATUS = "";
            if (status != null) sSTATUS = status.getText();
            UploadLog.fLogDebug("sSTATUS="+sSTATUS);   
            
            // MSG
            Node msg = srcdoc.selectSingleNode("/IF/RESULT/MSG");
            // MSG is optional; when it is absent the failure text ends in ", " with nothing after
            // it.
            String sMSG = "";
            if (msg != null) sMSG = msg.getText();
            UploadLog.fLogDebug("sMSG="+sMSG);    
        // Only an exact "S" counts as success; for example "s" or "F" shows MESSAGE_GEN_FAIL
        // followed by the service message.
        if("S".equals(sSTATUS)){
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_GEN_SUCCESS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
            
        }else{
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_GEN_FAIL")+", "+sMSG, (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        
        }
            
            
            
        } catch (Exception ex) {
            LOG.error("error acting", ex);
            EpbSimpleMessenger.showSimpleMessage(ex.toString());
        }
    }

    public boolean furtherCheckEnabled(Object bean) {
        return true;
    }

    private void postInit() {
        // The bundle field is ready here because postInit runs after instance initialisers.
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE"));
    }
    private static final Log LOG = LogFactory.getLog(GenerateAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    private final ResourceBundle bundle = ResourceBundle.getBundle("saexgn", BundleControl.getLibBundleControl());

    public GenerateAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
        
}
