/*
 * Exports the enquiry rows of one selected record to a two-section CSV file that the user picks.
 * The action reads the selected bean's record key and source application code and pulls every
 * matching ENQWHOUT row in line order. It allows the export only when all rows that have an app
 * code share a single code that is DNN or contains INVTRNIN. After a save dialog and an overwrite
 * confirmation, it writes one header row per distinct record key, then a blank line, then one
 * detail row per line record key. Store names come from getStoremas through a cache that lasts one
 * export, and keys are reformatted by getSqlServerRecKey with lpad.
 */
package com.solrolin.app.enqwhout;

import com.epb.beans.Enqwhout;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Storemas;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single-selection action whose label is set in postInit from the enqwhout bundle; each invocation
 * runs act on the selected bean.
 */
public class SpecialExportAction extends SingleSelectAction {

        /**
         * LOG is used only when reading the bean's properties fails; write errors go through
         * java.util.logging at the global level instead.
         */
        private static final Log LOG = LogFactory.getLog(SpecialExportAction.class);
        /**
         * ResourceBundle.getString throws when a key is absent, so this bundle must define
         * ACTION_SPECIAL_EXPORT, MESSAGE_REMIND_SELECTION, MESSAGE_EXPORT_MODULE,
         * MESSAGE_CONFLICT, MESSAGE_EXPORT_OVERWRITE and MESSAGE_DONE.
         */
        private final ResourceBundle bundle = ResourceBundle.getBundle("enqwhout", BundleControl.getAppBundleControl());
        /**
         * Static, so the folder of the last chosen file is shared by every instance for the life
         * of the class; while it is null the chooser opens in its default directory.
         */
        private static File lastSavingDirectory = null;

        public SpecialExportAction(View compoundView, Block block) {
                super(compoundView, block);
                postInit();
        }

        @Override
        public void act(Object bean) {

                // Null checking
                if (bean == null) return;
                // Without an application home the action does nothing and shows no message.
                ApplicationHome applicationHome = super.getApplicationHome();
                if (applicationHome == null) return;

                // Get the RECKEY and SRC_APP_CODE from the input
                BigDecimal recKey = null;
                String sourceAppCode = null;
                try {
                        // The key property may arrive as BigInteger or BigDecimal, and a
                        // BigInteger is wrapped so the query parameter has one type; any other
                        // type fails the cast, is caught below, logged, and ends the action.
                        recKey = (PropertyUtils.getProperty(bean, "recKey") instanceof BigInteger) ? new BigDecimal((BigInteger) PropertyUtils.getProperty(bean, "recKey")) : (BigDecimal) PropertyUtils.getProperty(bean, "recKey");
                        sourceAppCode = (String) PropertyUtils.getProperty(bean, "srcAppCode");
                } catch (Exception e) {
                        LOG.error("error getting properties", e);
                        return;
                }

                /*
                 * Fetch entity from the DB
                 * According to the RECKEY and SRC_APP_CODE
                 * To get the ENQWHOUT list
                 */
                List<Enqwhout> beans = new ArrayList<Enqwhout>();
                // Rows come back ordered by LINE_NO then LINE_REC_KEY, which fixes the order of
                // both CSV sections; each result is cast to Enqwhout, so the call must return that
                // class.
                @SuppressWarnings("rawtypes")
                List<Object> enqwhoutEntities = EPBRemoteFunctionCall.pullEntities(
                                "SELECT * FROM ENQWHOUT WHERE SRC_APP_CODE = ? AND REC_KEY = ? ORDER BY LINE_NO, LINE_REC_KEY ASC",
                                new Object[] { sourceAppCode, recKey },
                                Enqwhout.class
                                );
                // Copies the untyped results into the typed list that every later step iterates.
                if (null != enqwhoutEntities && false == enqwhoutEntities.isEmpty()) {
                        for (Object entity : enqwhoutEntities) {
                                beans.add((Enqwhout) entity);
                        }
                }
                // The raw list is emptied once copied; from here on only beans is used.
                enqwhoutEntities.clear();

                // There is no record match the condition
                if (beans.isEmpty()) {
                        // No matching rows: the user is told, and the action stops before any
                        // dialog or file is opened.
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMIND_SELECTION"), (String) this.getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                }

                // One pass validates the app codes and derives the default file name. Rows with a
                // null or empty code are skipped entirely. The first coded row fixes expDocId, and
                // any later row with a different document ID clears it. Example: document IDs DN1,
                // DN1, DN2 leave DN1, then DN1, then empty.
                Set<String> appCodeSet = new HashSet<String>();
                String expAppCode = null;
                boolean isFindExpDocId = false;
                String expDocId = "";
                Iterator beanIterator = beans.iterator();
                while (beanIterator.hasNext()) {
                        Enqwhout enqwhout = (Enqwhout) beanIterator.next();
                        String srcAppCode = enqwhout.getSrcAppCode();
                        String docId = enqwhout.getDocId();

                        if (null == srcAppCode || "".equals(srcAppCode)) {
                                continue;
                        }
                        // expAppCode ends as the code of the last coded row; the size check below
                        // ensures it is the only code if the export goes on.
                        expAppCode = srcAppCode;

                        //Make sure is the file come is from DNN / INVTRNIN
                        if (!srcAppCode.equals("DNN") && !srcAppCode.contains("INVTRNIN")) {
                                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EXPORT_MODULE"), (String) this.getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                                return;
                        }

                        //Make sure no mix to export multiple file from different document with different module
                        appCodeSet.add(srcAppCode);
                        // isFindExpDocId is set only here, so this branch runs once, for the first
                        // coded row, and records its document ID.
                        if ((null == expDocId || "".equals(expDocId)) && !isFindExpDocId) {
                                isFindExpDocId = true;
                                expDocId = docId;
                                continue;
                        }

                        //Different document IDs, so no single Doc ID for the file name
                        if (isFindExpDocId && !expDocId.equals(docId)) {
                                expDocId = "";
                                continue;
                        }
                }

                // No valid SRC_APP_CODE found
                if (appCodeSet.isEmpty()) {
                        // Every row had an empty code, so there is nothing to export; the action
                        // ends without a message.
                        return;
                }

                // Checking is it the multiple document types
                if (appCodeSet.size() >= 2) {
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CONFLICT"), (String) this.getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                }

                // Set properties for the File Saving Dialog
                JFileChooser fileChooser = new JFileChooser(lastSavingDirectory);
                // With one common document ID, e.g. DN1, the suggested name is DN1.csv; otherwise
                // it becomes ENQWHOUT[DNN].csv for code DNN.
                String defaultFileName = ((null == expDocId || "".equals(expDocId)) ? ("ENQWHOUT[" + expAppCode + "]" + ".csv") : expDocId + ".csv");
                fileChooser.setSelectedFile(new File(defaultFileName)); // Set the default file name
                fileChooser.setFileHidingEnabled(false); // Show the hidden files
                fileChooser.setDragEnabled(false); // Disable dragging for the file saving dialog
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY); // Only allow files to be selected
                fileChooser.setMultiSelectionEnabled(false); // Disable multiple file selection
                // Set the file filter to show CSV file only
        FileNameExtensionFilter csvExtFilter = new FileNameExtensionFilter("Script File (*.csv)", "csv");
                // The filter only narrows what the dialog lists; the chosen name is used as typed,
                // and no .csv extension is added.
                fileChooser.setFileFilter(csvExtFilter);
                fileChooser.setDialogTitle("Save Comma Separated Value");

                // Open the file chooser dialog
                int userSelection = fileChooser.showSaveDialog(null);
                File file;

                // Cancelling or closing the dialog ends the action with nothing written.
                if (userSelection == JFileChooser.APPROVE_OPTION) {
                        file = fileChooser.getSelectedFile(); // To get the selected file
                } else {
                        return;
                }

                // Loops until the user accepts overwriting an existing file or picks one that does
                // not exist: No reopens the save dialog, Yes leaves the loop, and cancelling the
                // reopened dialog ends the action.
                while (file.exists()) {
                        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(
                                        null,
                                        bundle.getString("MESSAGE_EXPORT_OVERWRITE"),
                                        (String) this.getValue(javax.swing.Action.NAME),
                                        JOptionPane.YES_NO_OPTION,
                                        JOptionPane.QUESTION_MESSAGE
                                        )) {
                                userSelection = fileChooser.showSaveDialog(null);
                                if (userSelection == JFileChooser.APPROVE_OPTION) {
                                        file = fileChooser.getSelectedFile(); // To get the selected file again
                                } else {
                                        return;
                                }
                        } else {
                                break;
                        }
                }

                // Stored before writing, so the next export opens in this folder even if the write
                // fails.
                lastSavingDirectory = file.getParentFile();

                // Start to Write file
                FileWriter fileWriter = null;
                try {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Rows arrive once per line, so a header key repeats; this set lets only
                        // its first occurrence into the header section.
                        Set<BigDecimal> recKeySet = new HashSet<BigDecimal>(); // To prevent import the duplicated document ID
                        SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                        //Cache to store the STOREMAS detail
                        Map<String,Storemas> storeIdToStoremasMapping = new HashMap<String,Storemas>();

                        // rowIndex only drives the section title, which is written while the first
                        // bean is handled, whether or not that bean is skipped afterwards.
                        int rowIndex = 0;
                        BigDecimal headerRecKey = null;
                        beanIterator = beans.iterator();
                        while (beanIterator.hasNext()) {
                                Enqwhout enqwhout = (Enqwhout) beanIterator.next();
                                // Key of the document header; the line section reads its own key
                                // separately in the second pass.
                                headerRecKey = new BigDecimal(enqwhout.getRecKey());
                                String docId = enqwhout.getDocId();
                                // A null document date is concatenated as the text null, while the
                                // name, address and store IDs fall back to empty strings.
                                String docDate = (null == enqwhout.getDocDate()) ? null : yyyyMMddSimpleDateFormat.format(enqwhout.getDocDate());
                                String csName = (null == enqwhout.getCsName()) ? "" : enqwhout.getCsName();
                                String address1 = (null == enqwhout.getAddress1()) ? "" : enqwhout.getAddress1();
                                String storeId = (null == enqwhout.getStoreId()) ? "" : enqwhout.getStoreId();
                                String storeId2 = (null == enqwhout.getStoreId2()) ? "" : enqwhout.getStoreId2();

                                //Looking for store object in cache first
                                Storemas storemas;
                                if(storeIdToStoremasMapping.containsKey(storeId)){
                                     storemas = storeIdToStoremasMapping.get(storeId); 
                                } else{
                                    storemas = getStoremas(storeId);
                                    storeIdToStoremasMapping.put(storeId, storemas);
                                }
                                
                                // The second store is printed only in the INVTRNIN layout, but it
                                // is still looked up and cached for DNN rows.
                                Storemas storemas2;
                                if(storeIdToStoremasMapping.containsKey(storeId2)){
                                     storemas2 = storeIdToStoremasMapping.get(storeId2); 
                                } else{
                                    storemas2 = getStoremas(storeId2);
                                    storeIdToStoremasMapping.put(storeId2, storemas2);
                                }                                
                                

                                // Add the title to the .CSV file
                                if (0 == rowIndex) {
                                        // The DNN title has eight columns matching the eight
                                        // values of each DNN header row below, with the customer
                                        // name listed twice.
                                        if (expAppCode.equals("DNN")) {
                                                stringBuilder.append("REC_KEY,DOC_ID,DOC_DATE,STORE_NAME,CUSTOMER_NAME,customer_addrss,CUSTOMER_NAME,HARD_CODE(C01)");
                                                stringBuilder.append("\n");
                                        } else if (expAppCode.equals("INVTRNIN")) {
                                                stringBuilder.append("REC_KEY,DOC_ID,DOC_DATE,STORE_NAME1,STORE_NAME2,store_addrss,user,HARD_CODE(C08)");
                                                stringBuilder.append("\n");
                                        }
                                }
                                rowIndex += 1;                                

                                // To prevent import the document header duplicated record
                                if (null == headerRecKey || recKeySet.contains(headerRecKey)) {
                                        continue;
                                } else {
                                        recKeySet.add(headerRecKey);
                                }

                                // DNN header: converted key, document ID, date, store name,
                                // customer name, customer address, customer name again, then the
                                // constant C01.
                                if (expAppCode.equals("DNN")) {
                                        stringBuilder.append(
                                                        getSqlServerRecKey(headerRecKey) + ","
                                                        + docId + ","
                                                        + docDate + ","
                                                        + ((null == storemas) ? "" : storemas.getName()) + ","
                                                        + csName + ","
                                                        + ((null == address1) ? "" : address1) + ","
                                                        + csName + ","
                                                        + "C01"
                                                        );
                                        stringBuilder.append("\n");
                                } else if (expAppCode.equals("INVTRNIN")) {
                                        // INVTRNIN header: first and second store names, the first
                                        // store's address1 (empty when the store or its address is
                                        // missing), an empty user column, then the constant C08.
                                        stringBuilder.append(
                                                        getSqlServerRecKey(headerRecKey) + ","
                                                        + docId + ","
                                                        + docDate + ","
                                                        + ((null == storemas) ? "" : storemas.getName()) + ","
                                                        + ((null == storemas2) ? "" : storemas2.getName()) + ","
                                                        + ((null == storemas) ? "" : ((null != storemas.getAddress1()) ? storemas.getAddress1() : "")) + ","
                                                        + "" + ","
                                                        + "C08"
                                                        );
                                        stringBuilder.append("\n");
                                }

                        }

                        // To add the new line to split up the document
                        // header details and document line details
                        stringBuilder.append("\n");

                        // To Prepare the document line details
                        rowIndex = 0;
                        // The second pass over the same beans writes one detail row per line; the
                        // blank line appended just before separates it from the header section.
                        BigDecimal lineRecKey = null;
                        beanIterator = beans.iterator();
                        while (beanIterator.hasNext()) {
                                Enqwhout enqwhout = (Enqwhout) beanIterator.next();
                                // A missing line key becomes null here, and the row is skipped
                                // further down, after the title check.
                                lineRecKey = (null == enqwhout.getLineRecKey()) ? null : new BigDecimal(enqwhout.getLineRecKey());
                                String docId = enqwhout.getDocId();
                                String pluId = enqwhout.getPluId();
                                String stkId = enqwhout.getStkId();
                                String stkattr1 = (null == enqwhout.getStkattr1()) ? "" : enqwhout.getStkattr1();
                                // Only the first two characters of the first attribute are kept,
                                // e.g. RED becomes RE; shorter values and the empty default pass
                                // through unchanged.
                                stkattr1 = (stkattr1.length() > 2) ? stkattr1.substring(0, 2) : stkattr1;
                                String stkattr2 = enqwhout.getStkattr2();
                                String stkName = enqwhout.getName();
                                BigDecimal stkQty = enqwhout.getStkQty();
                                String uomId = enqwhout.getUomId();
                                // Prices and discount default to zero when null, whereas quantity,
                                // UOM, PLU, name and the second attribute print as the text null.
                                BigDecimal listPrice = (null == enqwhout.getListPrice()) ? BigDecimal.ZERO : enqwhout.getListPrice();
                                BigDecimal discNum = (null == enqwhout.getDiscNum()) ? BigDecimal.ZERO : enqwhout.getDiscNum();
                                BigDecimal netPrice = (null == enqwhout.getNetPrice()) ? BigDecimal.ZERO : enqwhout.getNetPrice();

                                // Add the title to the .CSV file
                                if (0 == rowIndex) {
                                        // The DNN line layout has ten columns ending with
                                        // NET_PRICE; the INVTRNIN layout has nine, ending with
                                        // DISC_NUM.
                                        if (expAppCode.equals("DNN")) {
                                                stringBuilder.append("REC_KEY(DOLINE),DOC_ID,STK_ID||'*'||STKATTR1||'*'||STKATTR2,STK_NAME,PLU,STK_QTY,UOM,LIST_PRICE,DISC_NUM,NET_PRICE");
                                                stringBuilder.append("\n");
                                        } else if (expAppCode.equals("INVTRNIN")) {
                                                stringBuilder.append("REC_KEY(ITEM),DOC_ID,STK_ID||'*'||STKATTR1||'*'||STKATTR2,STK_NAME,PLU,STK_QTY,UOM,LIST_PRICE,DISC_NUM");
                                                stringBuilder.append("\n");
                                        }
                                }
                                rowIndex += 1;

                                // Skip lines without a line record key
                                if (null == lineRecKey) {
                                        continue;
                                }

                                if (expAppCode.equals("DNN")) {
                                        // Stock ID and both attributes are joined with asterisks
                                        // into one column, e.g. S100, RE and XL give S100*RE*XL;
                                        // BigDecimal values print through toString.
                                        stringBuilder.append(
                                                        getSqlServerRecKey(lineRecKey)+","
                                                        +docId+","
                                                        +stkId+"*"+stkattr1+"*"+stkattr2+","
                                                        +stkName+","
                                                        +pluId+","
                                                        +stkQty+","
                                                        +uomId+","
                                                        +listPrice+","
                                                        +discNum+","
                                                        +netPrice
                                                        );
                                        stringBuilder.append("\n");
                                } else if (expAppCode.equals("INVTRNIN")) {
                                        stringBuilder.append(
                                                        getSqlServerRecKey(lineRecKey)+","
                                                        +docId+","
                                                        +stkId+"*"+stkattr1+"*"+stkattr2+","
                                                        +stkName+","
                                                        +pluId+","
                                                        +stkQty+","
                                                        +uomId+","
                                                        +listPrice+","
                                                        +discNum
                                                        );
                                        stringBuilder.append("\n");
                                }

                        }

                        // Write the String Builder to the CSV file
                        String text = stringBuilder.toString();
                        // Passing false truncates an existing file, which the user confirmed
                        // above; the text is written in one call after both sections are built,
                        // using the platform default charset.
                        fileWriter = new FileWriter(file, false); // To overwrite or create a new file if the file is name is not existed
                        fileWriter.write(text);
                        fileWriter.flush();

                } catch (Throwable e) {
                        // Any failure while building or writing the text is logged at the global
                        // level and shown to the user; the finally block still closes the writer.
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
                        EpbExceptionMessenger.showExceptionMessage(e);
                } finally {
                        if (null != fileWriter) {
                                try {
                                        // Errors on close are discarded so they cannot hide the
                                        // outcome of the write.
                                        fileWriter.close();
                                } catch (Throwable discard) {
                                }
                        }
                }

                // Clean the list
                beanIterator = beans.iterator();
                // Each bean is removed through the iterator and the list is then cleared, so beans
                // is empty after the export.
                while (beanIterator.hasNext()) {
                        beanIterator.next();
                        beanIterator.remove();
                }
                beans.clear();

                // The completion message, like every dialog here, uses the action name as its
                // title.
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        }

        /**
         * Wraps a key in a fixed braced pattern whose last group is the key's digits left-padded
         * with zeros to twelve places, e.g. 12345 ends as 000000012345 followed by the closing
         * brace. Commas are stripped first, and a key longer than twelve characters is kept whole.
         * If anything throws, the key's plain toString is returned. Both callers check the key for
         * null first.
         */
        private String getSqlServerRecKey(BigDecimal recKey) {
                try {
                        String recKeyStr = recKey.toString().replaceAll(",", "");
                        return "{C6BF36A4-5A74-4FB1-801C-" + lpad(recKeyStr, 12, new Character('0')) + "}";
                } catch (Throwable e) {
                        return recKey.toString();
                }
        }

        /**
         * Prepends chr once for each character str is short of length, e.g. 12345 at length 12
         * gains seven zeros; when str is already that long or longer the loop never runs and str
         * is returned unchanged.
         */
        private String lpad(String str, int length, Character chr) {
                // Pad the input string on the left with the given character up to the given length
                String newStr = str;
                int strLength = str.length();
                for (int i = 1; i <= length - strLength; i++) {
                        newStr = chr + newStr;
                }
                return newStr;
        }

        /**
         * Reads the ID, name and address1 of one store over the shared local connection and
         * returns the first matching row. It returns null when no row matches or any error occurs,
         * so callers treat null as an unknown store. The result set, statement and connection are
         * closed in finally on every path.
         */
        private Storemas getStoremas(String storeId) {
                Connection connection = null;
                PreparedStatement preparedStatement = null;
                ResultSet resultSet = null;
                Storemas storemas = null;
                try {
                        connection = LocalPersistence.getSharedConnection();
                        preparedStatement = connection.prepareStatement(
                                        "SELECT STORE_ID, NAME, ADDRESS1 FROM STOREMAS WHERE STORE_ID = ?",
                                        ResultSet.TYPE_FORWARD_ONLY,
                                        ResultSet.CONCUR_READ_ONLY
                                        );
                        preparedStatement.setObject(1, storeId);
                        resultSet = preparedStatement.executeQuery();
                        if (resultSet.next()) {
                                storemas = new Storemas();
                                storemas.setStoreId(resultSet.getString(1));
                                storemas.setName(resultSet.getString(2));
                                storemas.setAddress1(resultSet.getString(3));
                        }
                } catch (Throwable discard) {
                        storemas = null;
                } finally {
                        LocalPersistence.closeResultSet(resultSet);
                        LocalPersistence.closeStatement(preparedStatement);
                        LocalPersistence.closeConnection(connection);
                }
                return storemas;
        }

        /**
         * Called from the constructor; the NAME set here is read back as the title of each dialog
         * in act.
         */
        private void postInit() {
                this.putValue(javax.swing.Action.NAME, bundle.getString("ACTION_SPECIAL_EXPORT"));
        }
}
