/*
 * For a selected record whose moveType is "O", fetches the record's export from a web service,
 * unpacks it from a zlib-compressed, Java-serialized String, pretty-prints the XML and lets the
 * user save it to a file. act drives the whole path, and formatXml is its only helper. postInit
 * runs at construction and sets the action's display name from the sipn bundle. The last directory
 * the user saved to is kept in a static field that every instance of this action shares.
 */
package com.solrolin.app.sipn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.jcraft.jzlib.ZInputStream;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class ExportXmlAction extends SingleSelectAction {

    /**
     * Field initializers run after super returns and before this body continues, so bundle is
     * already loaded when postInit reads it.
     */
    public ExportXmlAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    /**
     * Every failure is logged, never shown to the user. The inner catch handles errors from
     * reading properties through writing the file, and the outer catch handles anything that
     * escapes it.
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

            //Get bean recKey and moveType
            BigDecimal recKey = null;
            String moveType   = null;
            try {
                // A null recKey is not checked here; it fails with a NullPointerException at
                // recKey.toString() below, and the inner catch logs it and returns.
                recKey  = (BigDecimal)  PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                System.out.println("________ recKey = " + recKey);
                moveType  = PropertyUtils.getProperty(bean, PROPERTY_MOVE_TYPE).toString();

                // Any moveType other than "O" ends the action silently, with no message to the
                // user.
                if (!"O".equals(moveType)) {
                    return;
                }

                // A null reply means the service returned nothing and leads to the
                // MESSAGE_NO_RETURN dialog. Otherwise the bytes are expected to be a zlib stream
                // that wraps one serialized String.
                byte[] data = new EpbWebServiceConsumer().exportSipXml(applicationHome.getCharset(), applicationHome.getUserId(), recKey.toString());
                if (data != null) {

                    ByteArrayInputStream BIn = new ByteArrayInputStream(data);
                    ZInputStream ZIn = new ZInputStream(BIn);
                    // Decoding reverses the import side's encoding: the bytes are inflated, then
                    // deserialized.
                    ObjectInputStream OIn = new ObjectInputStream(ZIn) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            // Only java.lang.String may be resolved. Any other class named in the
                            // stream throws InvalidClassException before that class is loaded.
                            if (!String.class.getName().equals(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "unsupported type");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    String xml = (OIn.readObject()).toString();
                    System.out.println(xml);
                    BIn.close();
                    ZIn.close();
                    OIn.close();

                    // Pretty-printing puts an XML declaration in front of the root. Cutting at the
                    // first "<B2B" drops the declaration and anything else before that element. If
                    // "<B2B" is absent, indexOf gives -1 and substring(-1) throws, which the inner
                    // catch logs.
                    xml = formatXml(xml);
                    int index = xml.indexOf("<B2B"); 
                    xml = xml.substring(index);

                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setDialogTitle("save");
                    if (lastSavingDirectory != null && !"".equals(lastSavingDirectory)) {
                        fileChooser.setCurrentDirectory(lastSavingDirectory);
                    }
                    // For example, recKey 1024 gives the proposed name "1024.xml" in the current
                    // chooser directory.
                    String defaultFileName = recKey + ".xml";
                    fileChooser.setSelectedFile(new File(defaultFileName));
                    int userSelection = fileChooser.showSaveDialog(null);
                    if (userSelection == JFileChooser.APPROVE_OPTION) {
                        File fileToSave = fileChooser.getSelectedFile();

                        System.out.println("Save as file: " + fileToSave.getAbsolutePath());

                        if (!fileToSave.exists()) {
                            fileToSave.createNewFile();
                        }

                        // The directory is remembered only after the user approves a save, so a
                        // cancelled dialog leaves the previous choice in place.
                        lastSavingDirectory = fileChooser.getCurrentDirectory();
                        // FileWriter replaces any existing content and encodes with the platform
                        // default charset.
                        FileWriter fw = new FileWriter(fileToSave.getAbsoluteFile());
                        BufferedWriter bw = new BufferedWriter(fw);
                        bw.write(xml);

                        bw.close();

                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SUCCESS"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                    }

                } else {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_RETURN"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                }
            } catch(Exception ex) {
                //Catch exception
                LOG.error("error getting properties", ex);
                return;
            }

        } catch (Throwable ex) {
            LOG.error("error exporting", ex);
        }
    }
    
    /**
     * Parses the XML string from its UTF-8 bytes with external entity and external DTD loading
     * switched off, then writes the document back out with dom4j's pretty-print format. The
     * declaration it emits names UTF-8.
     */
    private String formatXml(String xml) throws DocumentException, IOException, SAXException {  
        SAXReader saxReader = new SAXReader();
        // do not resolve external entities or DTDs
        saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Parse errors from malformed XML propagate to act, where the inner catch logs them.
        Document document = saxReader.read(new ByteArrayInputStream(xml.getBytes("UTF-8")));  
        OutputFormat format = OutputFormat.createPrettyPrint();  
        format.setEncoding("UTF-8");
        StringWriter writer = new StringWriter();  
        XMLWriter xmlwriter = new XMLWriter(writer, format);  
        xmlwriter.write(document);  
        String returnValue  = writer.toString();
        writer.close();
        return returnValue;
    } 

    /**
     * The action's Name value set here is also used as the title of every dialog the action shows.
     */
    private void postInit() {
        //*****************************************************
        //Set localized text
        //*****************************************************
        putValue(Action.NAME, bundle.getString("ACTION_EXPORT_XML"));
    }

    private static final Log LOG = LogFactory.getLog(ExportXmlAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("sipn",BundleControl.getAppBundleControl());
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_SALESMAS_DOC_ID = "salesmasDocId";
    private static final String PROPERTY_MOVE_TYPE = "moveType";
    /**
     * This is static, so the directory is shared across all ExportXmlAction instances for the life
     * of the JVM. It is separate from the one ImportXmlAction keeps.
     */
    private static File lastSavingDirectory = null;
}
