/*
 * Loads an XML file the user picks into the server for the selected record, has the server
 * generate a document from it, and opens that document in another application. act first checks
 * recKey, then custId, sipType and statusFlg in that order. It then reads the file, compresses it
 * into a serialized String and sends it through two web-service calls, where the first reply
 * supplies the key and type for the second. The type that comes back decides which application is
 * opened. postInit sets the display name at construction, and a static field remembers the chooser
 * directory.
 */
package com.solrolin.app.sipn;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.jcraft.jzlib.ZOutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportXmlAction extends SingleSelectAction {

    /**
     * Field initializers complete before postInit runs, so bundle is available to it.
     */
    public ImportXmlAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    /**
     * Validation failures show a message and return. Unexpected exceptions are logged by the outer
     * catch, including a null destRecKey or a null message ID, and no dialog is shown for them.
     */
    public void act(Object bean) {
        try {
            //Guard Codes
            if (bean == null) {
                return;
            }

            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

            //Get bean recKey, statusFlg, sipType and custId
            BigDecimal recKey = null;
            String statusFlg = null;
            String custId = null;
            String sipType = null;
            try {
                // A negative recKey is rejected with MESSAGE_ERR_SAVE. Zero and positive keys
                // pass. A null recKey makes compareTo throw, which the inner catch logs.
                recKey  = (BigDecimal)  PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                if (recKey.compareTo(BigDecimal.ZERO)<0) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_SAVE"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                // statusFlg has no null guard, so a null value throws here and is only logged.
                // sipType and custId below are turned into "" when null, so they reach the checks
                // that follow.
                statusFlg  = PropertyUtils.getProperty(bean, PROPERTY_STATUS_FLG).toString();
                if (PropertyUtils.getProperty(bean, PROPERTY_SIP_TYPE) == null) {
                    sipType = "";
                } else {
                    sipType  = PropertyUtils.getProperty(bean, PROPERTY_SIP_TYPE).toString();
                }
                if (PropertyUtils.getProperty(bean, PROPERTY_CUST_ID) == null) {
                    custId = "";
                } else {
                    custId  = PropertyUtils.getProperty(bean, PROPERTY_CUST_ID).toString();
                }
            } catch(Exception ex) {
                //Catch exception
                LOG.error("error getting properties", ex);
                return;
            }

            // The checks run in this order, and each failure shows its own bundle message. custId
            // must be non-empty, sipType must be exactly "IMPORT_XML" and statusFlg must be
            // exactly "E".
            if (custId == null || "".equals(custId)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_CUST_ID"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            } 
            
            if (!"IMPORT_XML".equals(sipType)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_SIP_TYPE"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            } 

            if (!"E".equals(statusFlg)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_STATUS"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            } 

            // The chooser offers only files, with XmlFileFilter as the preselected filter.
            // Cancelling or closing the dialog ends the action quietly.
            JFileChooser chooser = new JFileChooser();
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            XmlFileFilter xmlFileFilter =new XmlFileFilter();
            chooser.addChoosableFileFilter(xmlFileFilter);
            chooser.setFileFilter(xmlFileFilter);
            if (lastSavingDirectory != null) {
                chooser.setCurrentDirectory(lastSavingDirectory);
            }
            int result = chooser.showOpenDialog(null);
            
            if(result != JFileChooser.APPROVE_OPTION){
                return;
            }
            // The directory is stored before the file is read, so it is remembered even if reading
            // or sending fails later.
            lastSavingDirectory = chooser.getCurrentDirectory();
            
            String fileName = chooser.getSelectedFile().getPath();
            System.out.println(fileName);
            
            String xml = "";
            //reading xml
            FileReader fileReader = null;
            BufferedReader bufferReader = null;
            fileReader = new FileReader(fileName);
            bufferReader = new BufferedReader(fileReader);

            // Each line is prefixed with "\r\n", so the text always starts with a line break and
            // every line ends in CRLF whatever the file used. For example, lines "a" and "b" give
            // "\r\na\r\nb". An empty file leaves xml as "", which leads to MESSAGE_NO_DATA. A file
            // holding one blank line gives "\r\n" and is sent.
            String line = "";
            line = bufferReader.readLine();
            while (line != null) {
                xml = xml + "\r\n" +line;
                line = bufferReader.readLine();
            }
            bufferReader.close();
            fileReader.close();

            if (xml != null && !"".equals(xml)) {
                //send compressed xml to the web service
                ByteArrayOutputStream BOut = new ByteArrayOutputStream();
                ZOutputStream ZOut = new ZOutputStream(BOut, 9);
                ObjectOutputStream OOut = new ObjectOutputStream(ZOut);
                OOut.writeObject(xml);
                // Closing the ByteArrayOutputStream has no effect, so later writes still land in
                // it. OOut.close() flushes the serializer and finishes the deflate stream into
                // BOut, which is why toByteArray is called only after it.
                BOut.close();
                OOut.close();
                byte[] bOut = BOut.toByteArray();


                // The first call stores the XML against this record. A null reply is read as no
                // contact with the service. Any message ID other than "OK" is shown to the user
                // together with the server's text.
                ReturnValueManager returnValueManager = new EpbWebServiceConsumer().importSipXml(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), applicationHome.getUserId(), recKey.toString(), bOut);
                if (returnValueManager == null) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                if (!returnValueManager.getMsgID().equals("OK")) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_WS") + "\r\n" + returnValueManager.getMsgID() + " " + returnValueManager.getMsg() , (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                    return;
                } 
                // The first reply's recKey and appID are the inputs to the generate call. appID
                // also decides which application is opened at the end.
                String salesmasRecKey = returnValueManager.getRecKey();
                String sipTypeReturn = returnValueManager.getAppID();
                System.out.println("salesmasRecKey=" + salesmasRecKey);
                System.out.println("sipTypeReturn=" + sipTypeReturn);
                
                
                //salesmas generate doc
                returnValueManager = new EpbWebServiceConsumer().importSalesmasGenerateDoc(applicationHome.getCharset(), applicationHome.getOrgId(), applicationHome.getLocId(), salesmasRecKey, applicationHome.getUserId(), sipTypeReturn);
                if (returnValueManager == null) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                if (!returnValueManager.getMsgID().equals("OK")) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_WS") + "\r\n" + returnValueManager.getMsgID() + " " + returnValueManager.getMsg(), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                
                // The success message appears before the new document opens. The key of the
                // generated document comes from this second reply.
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SUCCESS"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                String destRecKey = returnValueManager.getRecKey();
                System.out.println("doc destRecKey=" + destRecKey);
                
                // "RFQ_XML" opens the generated document in QUOTN and "SO_XML" opens it in SON.
                // For any other returned type, the action ends after the success message without
                // opening anything.
                if ("RFQ_XML".equals(sipTypeReturn)) {
                    // The launched application gets a home built from the current one, with its
                    // own code as the home app code, plus the record key under REC_KEY and the
                    // legacy parameters.
                    ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                    modifiedApplicationHomeVariable.setHomeAppCode("QUOTN");
                    Map<String, Object> parameters = new HashMap<String, Object>();
                    parameters.put("REC_KEY", destRecKey);
                    OpenDocumentActionValueContext.setupLegacyParameters(parameters, "QUOTN", destRecKey.toString(), false);
                    EpbApplicationUtility.callEpbApplication("QUOTN", parameters, modifiedApplicationHomeVariable);
                } else if ("SO_XML".equals(sipTypeReturn)) {
                    ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                    modifiedApplicationHomeVariable.setHomeAppCode("SON");
                    Map<String, Object> parameters = new HashMap<String, Object>();
                    parameters.put("REC_KEY", destRecKey);
                    OpenDocumentActionValueContext.setupLegacyParameters(parameters, "SON", destRecKey.toString(), false);
                    EpbApplicationUtility.callEpbApplication("SON", parameters, modifiedApplicationHomeVariable);
                } 
                
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_DATA"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (Throwable ex) {
            LOG.error("error exporting", ex);
        }
    }

    /**
     * The action's Name value set here is also used as the title of every dialog the action shows.
     */
    private void postInit() {
        //*****************************************************
        //Set localized text
        //*****************************************************
        putValue(Action.NAME, bundle.getString("ACTION_IMPORT"));
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("sipn",BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(ImportXmlAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_SIP_TYPE = "sipType";
    /**
     * This is static, so the directory is shared by all ImportXmlAction instances for the life of
     * the JVM, independently of ExportXmlAction's.
     */
    private static File lastSavingDirectory = null;
}
