/*
 * Exports the bank file text stored in APPAYBANKFILE for one document, writing one block of lines
 * per file segment. act loads the rows in LINE_NO order and groups them by segment, then takes one
 * of three paths chosen by application settings. Those paths are: files written to a configured
 * folder and passed to an external encryption tool, all segments written into one file that a
 * batch script signs and encrypts, or one Save dialog per segment. furtherCheckEnabled limits the
 * action to beans with a non-negative record key and status flag E, and lastSavingDirectory is
 * shared by all instances.
 */
package com.solrolin.app.appaybankn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Appaybankfile;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class exports the bank file lines of a document.
 */
@SuppressWarnings("LoggerStringConcat")
public class ExportBankfileAction extends SingleSelectAction {

    /**
     * Most early exits return without any message to the user. The done message at the end depends
     * on exportDone, which each path sets in its own way.
     */
    public final void act(final Object bean) {
        try {
            ApplicationHome ah = super.getApplicationHome();
            if (ah == null) {
                return;
            }
            
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            String docId = (String) PropertyUtils.getProperty(bean, PROPERTY_DOC_ID);
            
            // recKey is concatenated into the SQL text rather than bound; furtherCheckEnabled only
            // enables the action for a non-null, non-negative BigDecimal key.
            final String sql = "SELECT REC_KEY, LINE_NO, FILE_SEG, LINE_TEXT FROM APPAYBANKFILE WHERE MAIN_REC_KEY = " + recKey + " ORDER BY LINE_NO ASC";
            
            // fileSegs keeps each distinct segment once, in the order first met. Output is
            // therefore produced in the line-number order of each segment's first line.
            List<String> fileSegs = new ArrayList();
            List<Appaybankfile> appaybankfiles = new ArrayList<Appaybankfile>();
            final List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            
            if (rowSets.isEmpty()) {
                return;
            }
            // Column positions come from the first row set and are reused for all of them, since
            // every row set comes from the same SELECT.
            ResultSetMetaData rsmd = rowSets.get(0).getMetaData();

            boolean exportDone = false;
            for (final RowSet itemRowSet : rowSets) {
                while (itemRowSet.next()) {
                    Appaybankfile appaybankfile = new Appaybankfile();
                    // LINE_NO is selected only for the ORDER BY; it has no branch here and is not
                    // copied.
                    for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                        String columnName = rsmd.getColumnLabel(i).toUpperCase();
                        if ("LINE_TEXT".equals(columnName)) {
                            String lineText = itemRowSet.getString(i);
                            appaybankfile.setLineText(lineText);
                        } else if ("FILE_SEG".equals(columnName)) {
                            String fileSeg = itemRowSet.getString(i);
                            // A null or blank segment becomes SPACE, so those lines share one
                            // group. Other values are kept untrimmed, so "A" and " A " are
                            // different segments.
                            fileSeg = fileSeg==null ? SPACE : fileSeg.trim().length()==0 ? SPACE : fileSeg;
                            if(!fileSegs.contains(fileSeg))
                                fileSegs.add(fileSeg);
                            appaybankfile.setFileSeg(fileSeg);
                        } else if ("REC_KEY".equals(columnName)) {
                            BigDecimal lineRecKey = itemRowSet.getBigDecimal(i);
                            appaybankfile.setRecKey(lineRecKey);
                        }
                    }
                    appaybankfiles.add(appaybankfile);
                }
            }            
 
            // The row sets are no longer needed once every row has been copied into
            // appaybankfiles.
            rowSets.clear();
            
            String dbsEncryptFolder = BusinessUtility.getAppSetting(ah, "DBSENCRYPTFOLDER");
            String dbsEncryptFolder1 = BusinessUtility.getAppSetting(ah, "DBSENCRYPTFOLDER1");
            String dbsCmdFolder = BusinessUtility.getAppSetting(ah, "DBSIDEAL");

            
            int userSelection; 
            
            // DBSENCRYPTCONT set to Y takes precedence. The Citi path is tried only otherwise, and
            // the Save dialog path is the fallback.
            if ("Y".equals(BusinessUtility.getAppSetting(ah, "DBSENCRYPTCONT"))) {
                // Without a configured folder the action ends here, with no files written and no
                // message.
                if (dbsEncryptFolder==null || dbsEncryptFolder.isEmpty()) 
                    return;
                if (!(new File(dbsEncryptFolder)).isDirectory()) {
                    (new File(dbsEncryptFolder)).mkdir();
                }
                
                for (String fileSeg : fileSegs) {
                    // Example: docId P001 gives P001.TXT for the SPACE segment and AP001.TXT for
                    // segment A.
                    String defaultFileName = SPACE.equals(fileSeg) ? docId + ".TXT" : fileSeg+docId + ".TXT";
                    File file = new File(dbsEncryptFolder + System.getProperty("file.separator") + defaultFileName);
                    file.createNewFile();
                    // createNewFile does nothing when the file already exists; the FileWriter
                    // below then replaces its content, since append is false.
                    if(!file.exists())
                        return;

                    FileWriter fileWriter = null;
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        
                        for (Appaybankfile appaybankfile : appaybankfiles) {
                            // The line's segment is normalised the same way as when it was read,
                            // so it compares equal to the group key.
                            if(!fileSeg.equals(appaybankfile.getFileSeg()==null ? SPACE : appaybankfile.getFileSeg()==null ? SPACE : appaybankfile.getFileSeg().trim().length()==0 ? SPACE : appaybankfile.getFileSeg()))
                                continue;
                            String textline = appaybankfile.getLineText();
                            stringBuilder.append(textline);
                            // Every line, the last one included, ends with CRLF.
                            stringBuilder.append("\r\n");
                        }
                        
                        String text = stringBuilder.toString();
                        fileWriter = new FileWriter(file, false);
                        fileWriter.write(text);
                        fileWriter.flush();
                        exportDone = true;
                    } catch (Throwable throwable) {
                        // A failure is reported for this segment and the loop goes on with the
                        // next. exportDone stays true if any earlier segment succeeded.
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    } finally {
                        if (fileWriter != null) {
                            fileWriter.close();
                        }
                    }
                }
                
                // encrypt
                String osName = System.getProperty("os.name");
                // The encryption step runs only on Windows. Elsewhere the written files stay in
                // the folder, and the done message still shows if writing succeeded.
                if(osName.toLowerCase().startsWith("windows")){
                    Runtime runtime = Runtime.getRuntime();
                    Process process = null;
                    try {
                        String cmd = "";
                        // When DBSENCRYPTFOLDER1 is set, it is what the tool is told to encrypt,
                        // while the polling below still watches DBSENCRYPTFOLDER.
                        if(dbsEncryptFolder1!=null && !dbsEncryptFolder1.isEmpty())
                            cmd = dbsCmdFolder + "\\idealconnect --encrypt  " + dbsEncryptFolder1;
                        else
                            cmd = dbsCmdFolder + "\\idealconnect --encrypt  " + dbsEncryptFolder;
                        
                        // Runtime.exec splits this string on whitespace into the program and its
                        // arguments, so a folder path containing spaces splits into separate
                        // arguments.
                        process = runtime.exec(cmd);
                        
                        // poll until every exported file has a generated counterpart, then clean up
                        String generatedFolder = BusinessUtility.getAppSetting(ah, "DBSENCRYPTFOLDER2");
                        boolean go = true;
                        int count = 0;
                        // Polls every 500 ms for at most 100 rounds, about 50 seconds, until each
                        // file in DBSENCRYPTFOLDER has a file in DBSENCRYPTFOLDER2 whose name
                        // contains its name. For example, P001.TXT is matched by any generated
                        // name containing P001.TXT.
                        do {
                            java.lang.Thread.sleep(500);
                            boolean allMatch = true;
                            // If either folder cannot be listed, listFiles returns null, and the
                            // resulting exception is caught below, ending the action.
                            for(File file: (new File(dbsEncryptFolder)).listFiles()) {
                                String name = file.getName();
                                boolean match = false;
                                for(File generatedFile: (new File(generatedFolder)).listFiles()) {
                                    if (generatedFile.getName().contains(name)) {
                                        match = true;
                                    }
                                }
                                if (!match) {
                                    allMatch = false;
                                    break;
                                }
                            }
                            // Once all files match, the plain files are deleted and the tool
                            // process is stopped.
                            if (allMatch){
                                go = false;
                                for(File file: (new File(dbsEncryptFolder)).listFiles()) { 
                                    file.delete();    
                                }
                                process.destroy();
                                break;
                            } 
                            count++;
                        } while (go && count<100);
                        
                        // On timeout the action ends without a message, and the plain files remain
                        // in the folder.
                        if(go)
                            return;
                        exportDone = true;
                    } catch (Exception e){
                        // Errors here are printed to standard output only and end the action
                        // without the done message.
                        System.out.println("Error!" + e.getMessage());
                        return;
                    }
                } 
            // SMimeTool    
            } else if ("B".equals(BusinessUtility.getAppSetting(ah, "BANKFILE")) && "Y".equals(BusinessUtility.getAppSetting(ah, "CITIENCRYPTCONT"))) {
                
                // With no CITIENCRYPTFOLDER setting, the fixed folder C:\SMimeTool is used.
                String encryptFoleder = BusinessUtility.getAppSetting(ah, "CITIENCRYPTFOLDER");
                if(encryptFoleder==null || encryptFoleder.isEmpty())
                    encryptFoleder = "C:\\SMimeTool";
                String toBeEncryptFile = encryptFoleder + System.getProperty("file.separator") + "TO_BE_ENCRYPTED_FILES" + System.getProperty("file.separator") + "GDFF.txt";
                File file = new File(toBeEncryptFile);
                // Deleting and recreating the file makes the first segment start from an empty
                // GDFF.txt.
                if(file.exists()) {
                    file.delete();
                }
                // The TO_BE_ENCRYPTED_FILES folder must already exist; otherwise createNewFile
                // throws and the outer catch logs the error.
                file.createNewFile();
                
                for (String fileSeg : fileSegs) {
                    // exportDone is reset for each segment, so after the loop it reflects only the
                    // last one.
                    exportDone = false;
                    FileWriter fileWriter = null;
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        
                        for (Appaybankfile appaybankfile : appaybankfiles) {
                            if(!fileSeg.equals(appaybankfile.getFileSeg()==null ? SPACE : appaybankfile.getFileSeg()==null ? SPACE : appaybankfile.getFileSeg().trim().length()==0 ? SPACE : appaybankfile.getFileSeg()))
                                continue;
                            String textline = appaybankfile.getLineText();
                            stringBuilder.append(textline);
                            stringBuilder.append("\r\n");
                        }
                        
                        String text = stringBuilder.toString();
                        // Only the first segment overwrites; because fileSegs holds each value
                        // once, every later segment appends. With segments [SPACE, A], SPACE
                        // starts the file and A's lines follow it.
                        fileWriter = new FileWriter(file, !fileSeg.equals(fileSegs.get(0)));
                        fileWriter.write(text);
                        fileWriter.flush();
                        
                        exportDone = true;
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    } finally {
                        if (fileWriter != null) {
                            fileWriter.close();
                        }
                    }
                }
                String runFoleder = encryptFoleder + System.getProperty("file.separator") + "run";
                // The batch result is not checked; the done message depends only on the writes
                // above.
                execProcess(runFoleder, "signandencrypt.bat");
            } else {
                // Fallback path: the user picks a target file for each segment in turn.
                for (String fileSeg : fileSegs) {
                    exportDone = false;
                    // lastSavingDirectory is static, so the dialog opens where the previous export
                    // in any instance saved. It is null at first, which JFileChooser treats as its
                    // default directory.
                    JFileChooser fileChooser = new JFileChooser(lastSavingDirectory); 
                    String defaultFileName = SPACE.equals(fileSeg) ? docId + ".TXT" : fileSeg+docId + ".TXT";
                    fileChooser.setSelectedFile(new File(defaultFileName));
                    fileChooser.setFileHidingEnabled(false);
                    fileChooser.setDragEnabled(false);
                    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    fileChooser.setMultiSelectionEnabled(false);
                    fileChooser.setFileFilter(new FileNameExtensionFilter("Script File (*.TXT)", "TXT"));
                    fileChooser.setDialogTitle("Save Text");

                    userSelection = fileChooser.showSaveDialog(null); 
                    // Cancelling ends the whole export. Files already saved for earlier segments
                    // stay, and no done message is shown.
                    if (userSelection != JFileChooser.APPROVE_OPTION) {
                        return;
                    }

                    File file  = fileChooser.getSelectedFile();

                    // Repeats until the user confirms overwriting or picks a name that does not
                    // exist yet; cancelling the dialog ends the export.
                    while (file.exists()) {
                        if (JOptionPane.YES_OPTION == EpbSimpleMessenger.showSimpleConfirmation(null, "Do you want to overwrite the existing file?", "Please Confirm", JOptionPane.YES_NO_OPTION)) {
                            break;
                        }
                        userSelection = fileChooser.showSaveDialog(null); 
                        if (userSelection != JFileChooser.APPROVE_OPTION) {
                            return;
                        }
                        file  = fileChooser.getSelectedFile();
                    }

                    // The directory is remembered before writing, so the next dialog opens here
                    // even if this write fails.
                    lastSavingDirectory = file.getParentFile();
                    FileWriter fileWriter = null;
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        
                        for (Appaybankfile appaybankfile : appaybankfiles) {
                            if(!fileSeg.equals(appaybankfile.getFileSeg()==null ? SPACE : appaybankfile.getFileSeg()==null ? SPACE : appaybankfile.getFileSeg().trim().length()==0 ? SPACE : appaybankfile.getFileSeg()))
                                continue;
                            String textline = appaybankfile.getLineText();
                            stringBuilder.append(textline);
                            stringBuilder.append("\r\n");
                        }
                        
                        String text = stringBuilder.toString();
                        fileWriter = new FileWriter(file, false);
                        fileWriter.write(text);
                        fileWriter.flush();
                        
                        exportDone = true;
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    } finally {
                        if (fileWriter != null) {
                            fileWriter.close();
                        }
                    }
                }
            }
            
            // Shows the bundle's MESSAGE_DONE text, with the action name as the title.
            if (exportDone) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            }            
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * Enables the action only for a bean with a non-null, non-negative recKey and statusFlg E.
     * BeanUtils returns the flag converted to a String, and any reflection error disables the
     * action.
     */
    @SuppressWarnings("CallToThreadDumpStack")
    public boolean furtherCheckEnabled(final Object bean) {
        try {
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if ((recKey == null) || (recKey.compareTo(BigDecimal.ZERO) < 0)) {
                return false;
            } else {
                String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);

                return STATUS_POSTED.equals(statusFlgString);
            }
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
    
    /**
     * Runs a batch file through cmd.exe with runFolder as the working directory and reads its
     * standard output until the stream closes. It then prints that output and waits two seconds,
     * returning false only if something throws.
     */
    private static boolean execProcess(String runFolder, String runBatFile) {
        try 
        {
            File dir = new File(runFolder);
            String command = "c:\\windows\\system32\\cmd.exe /c " + runBatFile;
            Runtime runtime = Runtime.getRuntime();
            Process p = runtime.exec(command, null, dir);
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String inline;
            while (null != (inline = br.readLine())) {
                sb.append(inline).append("\n");
            }
            System.out.println(sb.toString());
            Thread.sleep(2000);
            return true;
        } catch (Throwable ex) {
            LOG.error("error execProcess", ex);
            return false;
        }
    } 
    
    /**
     * Called by the constructor after super, so the action shows the ACTION_EXPORT text as its
     * name.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_EXPORT"));
    }
    private static final Log LOG = LogFactory.getLog(ExportBankfileAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    /**
     * Status flag value that makes furtherCheckEnabled return true.
     */
    private static final String STATUS_POSTED = "E";
    /**
     * Group key for lines whose segment is null or blank; it also selects the file name without a
     * segment prefix.
     */
    private static final String SPACE = " ";
    private final ResourceBundle bundle = ResourceBundle.getBundle("appaybankn", BundleControl.getLibBundleControl());
    /**
     * Static, so the last chosen directory is shared by every instance for the life of the class.
     */
    private static File lastSavingDirectory = null;

    public ExportBankfileAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
