/*
 * Exports one posted SAEXG document to a folder of XML files from a Swing dialog that has a log
 * area, a progress bar and Export and Exit buttons. The caller puts the header entity into
 * beanCopyToUpdate. An export asks for a target directory, checks the header status and creates a
 * subfolder named after the document id. It then writes start.xml with the header fields, end.xml
 * with the header key, and one file per SAEXG_LINE row that embeds that line's SAEXG_DATA rows.
 * The work runs on its own thread: both buttons are disabled at the start and every exit from that
 * thread enables them again.
 */
package com.solrolin.app.saexgn.upload;

import com.epb.pst.entity.SaexgData;
import com.epb.pst.entity.SaexgLine;
import com.epb.pst.entity.SaexgMas;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

/**
 * Dialog whose export state lives in its components: txtLog collects the log of one export,
 * progressBar counts line files written, and the two buttons are locked while an export thread
 * runs.
 */
public class SaexgExportDlg extends javax.swing.JDialog {

    /**
     * Header record to export. The export thread casts it to SaexgMas only after the user approves
     * a directory, so it must be assigned by then. A null value fails on the first getter call,
     * and an object of another type throws ClassCastException; both end in the thread's catch
     * block, which reports the error and re-enables the buttons.
     */
    public Object beanCopyToUpdate;

    /**
     * Creates new form SaexgExportDlg
     */
    public SaexgExportDlg(java.awt.Frame parent, boolean modal) {
        // Builds a dialog over the given owner frame. Unlike the no-argument constructor, it
        // starts no export; one begins only when Export is pressed.
        super(parent, modal);
        // The components must exist before any handler touches them, so initComponents runs right
        // after the superclass constructor.
        initComponents();
    }
    
    /**
     * Builds a modeless dialog with no explicit owner and starts an export at once. The directory
     * chooser therefore opens from the export thread whether or not the dialog is visible yet. The
     * caller still has to show the dialog to see the log and the progress.
     */
    public SaexgExportDlg() {
        initComponents();
        // The header bean is read on the export thread after the chooser is approved, not here. A
        // caller can therefore assign beanCopyToUpdate after this constructor returns, as long as
        // it does so before the user approves a directory.
        exportButtonActionPerformed();
    }

    /**
     * Starts one export. It locks both buttons, resets the log and the progress, hands all
     * remaining work to a new thread and returns at once. Its own catch covers only this short
     * setup; failures inside the thread are handled by the thread's catch.
     */
    private void exportButtonActionPerformed() {
        try {
            // Both buttons stay disabled until the thread reaches one of its exits. This stops the
            // buttons from starting a second export or closing the dialog through Exit while files
            // are being written.
            exportButton.setEnabled(false);
            exitButton.setEnabled(false);

            // First log line of this export. Later messages from the thread are appended after it,
            // so the area shows the history of a single run.
            String message = "Begin to export";
            // setText replaces whatever log an earlier export left. Every later message is
            // appended with a CRLF separator.
            txtLog.setText(message);
            // Moving the caret to the end makes the scroll pane follow the newest line. The same
            // pair of calls follows every later append to the log.
            txtLog.setCaretPosition(txtLog.getText().length());

            // Progress restarts at zero. The maximum is set only when line rows are found, so
            // until then the bar keeps whatever maximum an earlier export left.
            progressBar.setValue(0);


            // Everything from the directory prompt to the final message box runs on this thread.
            // The caller, for example the Export button's event handler, returns as soon as start
            // is called.
            new Thread() {
                @Override
                public void run() {
                    try {                  

                        // A new chooser is created for each export, so it opens in the chooser's
                        // default directory rather than the one picked last time.
                        JFileChooser chooser = new JFileChooser();

                        // Only directories can be chosen, because the export creates its own
                        // subfolder and file names beneath the chosen one.
                        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);  
                        
                        // Blocks this thread until the user approves, cancels or closes the
                        // chooser. A null parent means the chooser is not tied to this dialog.
                        int result = chooser.showOpenDialog(null); 
                        // Cancel, closing the chooser, and an error result all end the export
                        // here. At this point nothing has been read from the header and nothing
                        // has been written to disk or to the log beyond the opening line.
                        if(result != JFileChooser.APPROVE_OPTION) {
                            // Re-enables the buttons before the early return so the user can try
                            // again or leave.
                            exportButton.setEnabled(true);
                            exitButton.setEnabled(true);
                            return;
                        }                    

                        // Path of the chosen directory. Every output path below is built from it
                        // by joining strings with forward slashes.
                        String filePathStr = chooser.getSelectedFile().getPath();
                        
                        // The regex of two escaped backslashes matches one backslash, so a Windows
                        // path such as C:\data\exp becomes C:/data/exp. This keeps the separators
                        // consistent with the slashes appended for the subfolder and file names.
                        filePathStr = filePathStr.replaceAll("\\\\", "/");
                        // Goes to standard output only; the dialog log does not show it.
                        System.out.println("filePathStr=" + filePathStr);

                        // One formatter serves every header date column. It writes a four-digit
                        // year, two-digit month and day, a 24-hour hour, then minutes and seconds,
                        // with dashes, a space and colons as separators. It is created for this
                        // run and used only on this thread.
                        java.text.SimpleDateFormat dateTimeFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The cast happens here, after the chooser returns. A null bean passes the
                        // cast and fails on the next getter call; a bean of another type fails the
                        // cast. Either way control goes to the catch at the end of run.
                        SaexgMas saexgMas = (SaexgMas)(beanCopyToUpdate);
                        // 主键
                        BigDecimal recKey = saexgMas.getRecKey();
                        // Each header column becomes a string the same way: null gives an empty
                        // string, otherwise toString or, for dates, the formatter above. An empty
                        // value still produces its element, holding whatever xmlStringReplace
                        // returns for empty text. recKey keeps the BigDecimal form, which later
                        // binds the SAEXG_LINE query; this string form serves only the XML.
                        String sREC_KEY = "";
                        if (saexgMas.getRecKey() != null) {
                            sREC_KEY = saexgMas.getRecKey().toString();
                        }                                               
                        System.out.println("sREC_KEY=" + sREC_KEY);
                        
                        // TIME_STAMP goes through toString rather than the date formatter, so its
                        // text is whatever its type's toString produces, not the fixed pattern.
                        String sTIME_STAMP = "";
                        if (saexgMas.getTimeStamp() != null) {
                            sTIME_STAMP = saexgMas.getTimeStamp().toString();                                               
                        }
                        
                        // Site, organisation and location ids are copied with toString and written
                        // in this order after TIME_STAMP.
                        String sSITE_NUM = "";
                        if (saexgMas.getSiteNum() != null) {
                            sSITE_NUM = saexgMas.getSiteNum().toString();                                               
                        }
                        
                        String sORG_ID = "";
                        if (saexgMas.getOrgId() != null) {
                            sORG_ID = saexgMas.getOrgId().toString();                                               
                        }
                        
                        String sLOC_ID = "";
                        if (saexgMas.getLocId() != null) {
                            sLOC_ID = saexgMas.getLocId().toString();                                               
                        }
                        
                        // DOC_ID is used twice: as an element in start.xml and as the name of the
                        // subfolder created under the chosen directory.
                        String sDOC_ID = "";
                        if (saexgMas.getDocId() != null) {
                            sDOC_ID = saexgMas.getDocId().toString();                                               
                        }

                        // DOC_DATE goes through the formatter, unlike TIME_STAMP, so it is written
                        // in the fixed pattern.
                        String sDOC_DATE = "";
                        if (saexgMas.getDocDate() != null) {
                            sDOC_DATE = dateTimeFormat.format(saexgMas.getDocDate());                                               
                        }
                                            
                        String sDESCRIPTION = "";
                        if (saexgMas.getDescription() != null) {
                            sDESCRIPTION = saexgMas.getDescription().toString();                                               
                        }
                                            
                        // STATUS_FLG is read before the remaining columns because the export stops
                        // on it. A null flag becomes empty and so fails the check that follows.
                        String sSTATUS_FLG = "";
                        if (saexgMas.getStatusFlg() != null) {
                            sSTATUS_FLG = saexgMas.getStatusFlg().toString();                                               
                        }
                        
                        
                        
                        // check E
                        if (!"E".equals(sSTATUS_FLG)) {
                            // Only a flag of exactly E passes. The comparison is case-sensitive,
                            // so lower-case e, an empty flag or any other value ends up here. No
                            // folder or file has been created yet.
                            String message = "This document status is not Post";
                            // The refusal is logged and also shown in a message box, so it is
                            // visible even if the dialog itself is not.
                            txtLog.setText(txtLog.getText() + "\r\n" + message);
                            txtLog.setCaretPosition(txtLog.getText().length());

                            // 信息对话框
                            JOptionPane.showMessageDialog(null, 
                                message, 
                                "Export", 
                                JOptionPane.INFORMATION_MESSAGE);
                            
                            // Buttons come back on before returning, so another document can be
                            // exported or the dialog closed.
                            exportButton.setEnabled(true);
                            exitButton.setEnabled(true);
                            
                            // Ends run normally. Nothing exists on disk for this document at this
                            // point.
                            return;
                        }
                        
                        // START_DATE and END_DATE, like ACTION_DATE, FINISH_DATE, CREATE_DATE and
                        // LASTUPDATE below, use the shared pattern. A null date becomes an empty
                        // element.
                        String sSTART_DATE = "";
                        if (saexgMas.getStartDate() != null) {
                            sSTART_DATE = dateTimeFormat.format(saexgMas.getStartDate());                                               
                        }
                        
                        String sEND_DATE = "";
                        if (saexgMas.getEndDate() != null) {
                            sEND_DATE = dateTimeFormat.format(saexgMas.getEndDate());                                               
                        }
                        
                        // TYPE and JOB_NO are copied with toString. In start.xml they sit between
                        // END_DATE and ACTION_DATE.
                        String sTYPE = "";
                        if (saexgMas.getType() != null) {
                            sTYPE = saexgMas.getType().toString();                                               
                        }    
                        
                        String sJOB_NO = "";
                        if (saexgMas.getJobNo() != null) {
                            sJOB_NO = saexgMas.getJobNo().toString();                                               
                        }                        
                      
                        // ACTION_DATE and FINISH_DATE are formatted the same way and are written
                        // after JOB_NO.
                        String sACTION_DATE = "";
                        if (saexgMas.getActionDate() != null) {
                            sACTION_DATE = dateTimeFormat.format(saexgMas.getActionDate());                                               
                        }
                        
                        String sFINISH_DATE = "";
                        if (saexgMas.getFinishDate() != null) {
                            sFINISH_DATE = dateTimeFormat.format(saexgMas.getFinishDate());                                               
                        }                       
                        
                        // USER_ID and REMARK are copied with toString; REMARK may contain free
                        // text, which goes through xmlStringReplace like every other value.
                        String sUSER_ID = "";
                        if (saexgMas.getUserId() != null) {
                            sUSER_ID = saexgMas.getUserId().toString();                                               
                        }
                        
                        String sREMARK = "";
                        if (saexgMas.getRemark() != null) {
                            sREMARK = saexgMas.getRemark().toString();                                               
                        }  
                                            
                        // TOTAL_LINE and TOTAL_DATA are copied from the header as stored. The
                        // export does not compare them with the number of SAEXG_LINE or SAEXG_DATA
                        // rows it actually writes.
                        String sTOTAL_LINE = "";
                        if (saexgMas.getTotalLine() != null) {
                            sTOTAL_LINE = saexgMas.getTotalLine().toString();                                               
                        }

                        String sTOTAL_DATA = "";
                        if (saexgMas.getTotalData() != null) {
                            sTOTAL_DATA = saexgMas.getTotalData().toString();                                               
                        } 
                        
                        // CREATE_DATE uses the formatter and CREATE_USER_ID uses toString;
                        // together with the LASTUPDATE pair they close the header element list.
                        String sCREATE_DATE = "";
                        if (saexgMas.getCreateDate() != null) {
                            sCREATE_DATE = dateTimeFormat.format(saexgMas.getCreateDate());                                               
                        }                       
                        
                        String sCREATE_USER_ID = "";
                        if (saexgMas.getCreateUserId() != null) {
                            sCREATE_USER_ID = saexgMas.getCreateUserId().toString();                                               
                        }
                        
                        // LASTUPDATE and LASTUPDATE_USER_ID are the last two header elements in
                        // start.xml.
                        String sLASTUPDATE = "";
                        if (saexgMas.getLastupdate() != null) {
                            sLASTUPDATE = dateTimeFormat.format(saexgMas.getLastupdate());                                               
                        }                       
                        
                        String sLASTUPDATE_USER_ID = "";
                        if (saexgMas.getLastupdateUserId() != null) {
                            sLASTUPDATE_USER_ID = saexgMas.getLastupdateUserId().toString();                                               
                        }                     
                        
                       

                        // Names the subfolder after the document id. With DOC_ID ABC123 and chosen
                        // directory C:/data/exp, every file goes into C:/data/exp/ABC123.
                        // filePathStr holds this folder path for every file written below. With an
                        // empty DOC_ID the path becomes the chosen directory followed by a slash.
                        filePathStr = filePathStr + "/" + sDOC_ID;
                        
                        // Represents the document folder; it is used for the existence check and
                        // for mkdirs.
                        File exportPath = new File(filePathStr);
                        
                        // Any existing file or folder at this path stops the export. An earlier
                        // export of the same document is therefore never overwritten or mixed with
                        // new files; the user has to remove or rename it first.
                        if(exportPath.exists()) {
                            chooser.getSelectedFile().getPath();
                            // The message names the full folder path, so the user can find the
                            // earlier export.
                            String message = "This folder existed " + filePathStr;
                            txtLog.setText(txtLog.getText() + "\r\n" + message);
                            txtLog.setCaretPosition(txtLog.getText().length());

                            // 信息对话框
                            JOptionPane.showMessageDialog(null, 
                                message, 
                                "Export", 
                                JOptionPane.INFORMATION_MESSAGE);
                            
                            // Re-enables both buttons before returning, as on every other exit.
                            exportButton.setEnabled(true);
                            exitButton.setEnabled(true);
                            
                            return;
                        
                        }
                        // Creates the document folder together with any missing parent
                        // directories.
                        exportPath.mkdirs();
                        
                        // xml is the buffer for every output file: start.xml, then end.xml, then
                        // each line file. It is reassigned, not appended to, at the start of each
                        // file.
                        String xml = "";
                        // 写入开始文件内容
                        xml = "<?xml version='1.0' encoding='utf-8'?>\r\n"
                            + "<IF>\r\n"
                            + "  <TASK>\r\n"
                            + "	<TASK_TYPE>S</TASK_TYPE>\r\n"
                            + "	<REC_KEY>"
                            + SaexgUpload.xmlStringReplace(sREC_KEY)
                            + "</REC_KEY>"     
                            + "\r\n"
                            + "	<TIME_STAMP>"
                            + SaexgUpload.xmlStringReplace(sTIME_STAMP)
                            + "</TIME_STAMP>"     
                            + "\r\n"
                            + "	<SITE_NUM>"
                            + SaexgUpload.xmlStringReplace(sSITE_NUM)
                            + "</SITE_NUM>"     
                            + "\r\n"
                            + "	<ORG_ID>"
                            + SaexgUpload.xmlStringReplace(sORG_ID)
                            + "</ORG_ID>"     
                            + "\r\n"
                            + "	<LOC_ID>"
                            + SaexgUpload.xmlStringReplace(sLOC_ID)
                            + "</LOC_ID>"     
                            + "\r\n"
                            + "	<DOC_ID>"
                            + SaexgUpload.xmlStringReplace(sDOC_ID)
                            + "</DOC_ID>"     
                            + "\r\n"   
                            + "	<DOC_DATE>"
                            + SaexgUpload.xmlStringReplace(sDOC_DATE)
                            + "</DOC_DATE>"     
                            + "\r\n"   
                            + "	<DESCRIPTION>"
                            + SaexgUpload.xmlStringReplace(sDESCRIPTION)
                            + "</DESCRIPTION>"     
                            + "\r\n"         
                            + "	<STATUS_FLG>"
                            + SaexgUpload.xmlStringReplace(sSTATUS_FLG)
                            + "</STATUS_FLG>"     
                            + "\r\n"      
                            + "	<START_DATE>"
                            + SaexgUpload.xmlStringReplace(sSTART_DATE)
                            + "</START_DATE>"     
                            + "\r\n"      
                            + "	<END_DATE>"
                            + SaexgUpload.xmlStringReplace(sEND_DATE)
                            + "</END_DATE>"     
                            + "\r\n"        
                            + "	<TYPE>"
                            + SaexgUpload.xmlStringReplace(sTYPE)
                            + "</TYPE>"     
                            + "\r\n"   
                            + "	<JOB_NO>"
                            + SaexgUpload.xmlStringReplace(sJOB_NO)
                            + "</JOB_NO>"     
                            + "\r\n"                                                    
                            + "	<ACTION_DATE>"
                            + SaexgUpload.xmlStringReplace(sACTION_DATE)
                            + "</ACTION_DATE>"     
                            + "\r\n"                                                                 
                            + "	<FINISH_DATE>"
                            + SaexgUpload.xmlStringReplace(sFINISH_DATE)
                            + "</FINISH_DATE>"     
                            + "\r\n"                     
                            + "	<USER_ID>"
                            + SaexgUpload.xmlStringReplace(sUSER_ID)
                            + "</USER_ID>"     
                            + "\r\n"       
                            + "	<REMARK>"
                            + SaexgUpload.xmlStringReplace(sREMARK)
                            + "</REMARK>"     
                            + "\r\n"       
                            + "	<TOTAL_LINE>"
                            + SaexgUpload.xmlStringReplace(sTOTAL_LINE)
                            + "</TOTAL_LINE>"     
                            + "\r\n" 
                            + "	<TOTAL_DATA>"
                            + SaexgUpload.xmlStringReplace(sTOTAL_DATA)
                            + "</TOTAL_DATA>"     
                            + "\r\n"                 
                            + "	<CREATE_DATE>"
                            + SaexgUpload.xmlStringReplace(sCREATE_DATE)
                            + "</CREATE_DATE>"     
                            + "\r\n"    
                            + "	<CREATE_USER_ID>"
                            + SaexgUpload.xmlStringReplace(sCREATE_USER_ID)
                            + "</CREATE_USER_ID>"     
                            + "\r\n"                    
                            + "	<LASTUPDATE>"
                            + SaexgUpload.xmlStringReplace(sLASTUPDATE)
                            + "</LASTUPDATE>"     
                            + "\r\n"             
                            + "	<LASTUPDATE_USER_ID>"
                            + SaexgUpload.xmlStringReplace(sLASTUPDATE_USER_ID)
                            + "</LASTUPDATE_USER_ID>"     
                            + "\r\n"                  
                            
                            + "  </TASK>\r\n"
                            + "</IF>\r\n";



                        // start.xml is written first. It has an IF root holding one TASK with
                        // TASK_TYPE S and the twenty-three header elements, from REC_KEY to
                        // LASTUPDATE_USER_ID, in the order built above. Each value goes through
                        // SaexgUpload.xmlStringReplace, the declaration names utf-8 and lines end
                        // in CRLF.
                        SaexgUpload.writeFile(filePathStr + "/start.xml", xml);
                        // From here on, message is reused for each log line up to Finished.
                        String message = "Export " + filePathStr + "/start.xml";
                        txtLog.setText(txtLog.getText() + "\r\n" + message);
                        txtLog.setCaretPosition(txtLog.getText().length());

      
                        // 写入end文件内容
                        xml = "<?xml version='1.0' encoding='utf-8'?>\r\n"
                            + "<IF>\r\n"
                            + "  <TASK>\r\n"
                            + "	<TASK_TYPE>E</TASK_TYPE>\r\n"
                            + "	<REC_KEY>"
                            + SaexgUpload.xmlStringReplace(sREC_KEY)
                            + "</REC_KEY>"     
                            + "\r\n"
                            + "  </TASK>\r\n"
                            + "</IF>\r\n";



                        // end.xml holds only TASK_TYPE E and the header REC_KEY. It is written
                        // before any line file, so its presence does not show that every line file
                        // exists. A failure in the loop below leaves start.xml and end.xml
                        // alongside only the line files written before it.
                        SaexgUpload.writeFile(filePathStr + "/end.xml", xml);
                        message = "Export " + filePathStr + "/end.xml";
                        txtLog.setText(txtLog.getText() + "\r\n" + message);
                        txtLog.setCaretPosition(txtLog.getText().length());



                        // 将每一个数据类型按照xml格式填写放一个文件中
                        
                        // SAEXG_LINE
                        int i = 0;
                        
                        // Fetches the document's lines by the header key, ordered by LINE_NO, so
                        // files are written and the bar advances in line order. The counter i just
                        // above counts line files written and drives the progress bar.
                        List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SAEXG_LINE WHERE MAS_REC_KEY = ? ORDER BY LINE_NO ASC", new Object[]{recKey}, SaexgLine.class);                                                 

                        // With an empty list the loop is skipped and the run goes straight to
                        // Finished, leaving only start.xml and end.xml in the folder and the bar
                        // at 0.
                        if (entities != null && !entities.isEmpty()) {
                            
                            // One step per line row: with 4 lines the maximum is 4, and after the
                            // second file the value is 2, so the bar is half full.
                            int max = entities.size();
                            
                            progressBar.setMaximum(max);
                            
                            for (Object tmpEntity : entities) {
                                // pullEntities was given SaexgLine.class, so each element is cast
                                // to that type.
                                SaexgLine entity = (SaexgLine)(tmpEntity);
                               
                                // 主键
                                String line_MAIN_REC_KEY = entity.getMainRecKey().toString();
                                System.out.println("line_MAIN_REC_KEY=" + line_MAIN_REC_KEY);
                                // MAIN_REC_KEY, MAS_REC_KEY, REC_KEY, FILE_NAME, SRC_CODE and
                                // SRC_REC_KEY are converted with no null check. A null in any of
                                // them throws, and the export stops in the catch block with the
                                // files written so far left in place.
                                String line_MAS_REC_KEY = entity.getMasRecKey().toString();
                                String line_REC_KEY = entity.getRecKey().toString();   
                                                
                                // A null LINE_NO is written as 0, not left empty.
                                String line_LINE_NO = "0";                                               
                                if (entity.getLineNo() != null) {
                                    line_LINE_NO = entity.getLineNo().toString();
                                }
                                                   
                                // FILE_NAME becomes the output file name. It is appended after a
                                // slash to the document folder, so it is expected to be a plain
                                // file name such as one written by the matching import.
                                String line_FILE_NAME = entity.getFileName().toString();   
                        
                                String line_SRC_CODE = entity.getSrcCode().toString();                                                                                             
                                
                                // SRC_LOC_ID, SRC_DOC_ID, DOC_STATUS_FLG, STATUS_FLG and ERR_MSG
                                // become empty text when null, so their elements are always
                                // present.
                                String line_SRC_LOC_ID = ""; 
                                if (entity.getSrcLocId() != null) {
                                    line_SRC_LOC_ID = entity.getSrcLocId().toString();     
                                }
                                
                                String line_SRC_REC_KEY = entity.getSrcRecKey().toString();                                                                                             
                                                                                  
                                String line_SRC_DOC_ID = ""; 
                                if (entity.getSrcDocId() != null) {
                                    line_SRC_DOC_ID = entity.getSrcDocId().toString();
                                }
                                                    
                                String line_DOC_STATUS_FLG = "";                                 
                                if (entity.getDocStatusFlg() != null) {
                                    line_DOC_STATUS_FLG = entity.getDocStatusFlg().toString(); 
                                }                
                            
                                // TOTAL_DATA defaults to 0, like LINE_NO. It is copied from the
                                // line, not counted from the SAEXG_DATA rows appended below.
                                String line_TOTAL_DATA = "0";                                 
                                if (entity.getTotalData() != null) {
                                    line_TOTAL_DATA = entity.getTotalData().toString();    
                                }                         

                                
                                String line_STATUS_FLG = ""; 
                                if (entity.getStatusFlg() != null) {
                                    line_STATUS_FLG = entity.getStatusFlg().toString();
                                }
                                                                                  
                                // After these conversions xml starts afresh for this line: an IF
                                // root and one TASK with TASK_TYPE L and the thirteen line
                                // elements from MAIN_REC_KEY to ERR_MSG. TASK and IF are left open
                                // so that R blocks for the data rows can be appended before they
                                // are closed.
                                String line_ERR_MSG = ""; 
                                if (entity.getErrMsg() != null) {
                                    line_ERR_MSG = entity.getErrMsg().toString(); 
                                }
                                                   
                                                   
                                // 主键
                                BigDecimal d_MAIN_REC_KEY = entity.getRecKey();
                                              
                                          
                                // 主体部分
                                xml = "<?xml version='1.0' encoding='utf-8'?>\r\n"
                                    + "<IF>\r\n"
                                    + "  <TASK>\r\n"
                                    + "	<TASK_TYPE>L</TASK_TYPE>\r\n"
                                    + "	<MAIN_REC_KEY>"
                                    + SaexgUpload.xmlStringReplace(line_MAIN_REC_KEY)
                                    + "</MAIN_REC_KEY>"     
                                    + "\r\n"
                                    + "	<MAS_REC_KEY>"
                                    + SaexgUpload.xmlStringReplace(line_MAS_REC_KEY)
                                    + "</MAS_REC_KEY>"     
                                    + "\r\n"
                                    + "	<REC_KEY>"
                                    + SaexgUpload.xmlStringReplace(line_REC_KEY)
                                    + "</REC_KEY>"     
                                    + "\r\n"        
                                    + "	<LINE_NO>"
                                    + SaexgUpload.xmlStringReplace(line_LINE_NO)
                                    + "</LINE_NO>"     
                                    + "\r\n"                                                  
                                    + "	<FILE_NAME>"
                                    + SaexgUpload.xmlStringReplace(line_FILE_NAME)
                                    + "</FILE_NAME>"     
                                    + "\r\n"                
                                    + "	<SRC_CODE>"
                                    + SaexgUpload.xmlStringReplace(line_SRC_CODE)
                                    + "</SRC_CODE>"     
                                    + "\r\n"                
                                    + "	<SRC_LOC_ID>"
                                    + SaexgUpload.xmlStringReplace(line_SRC_LOC_ID)
                                    + "</SRC_LOC_ID>"     
                                    + "\r\n"     
                                    + "	<SRC_REC_KEY>"
                                    + SaexgUpload.xmlStringReplace(line_SRC_REC_KEY)
                                    + "</SRC_REC_KEY>"     
                                    + "\r\n"                                       
                                    + "	<SRC_DOC_ID>"
                                    + SaexgUpload.xmlStringReplace(line_SRC_DOC_ID)
                                    + "</SRC_DOC_ID>"     
                                    + "\r\n"   
                                    + "	<DOC_STATUS_FLG>"
                                    + SaexgUpload.xmlStringReplace(line_DOC_STATUS_FLG)
                                    + "</DOC_STATUS_FLG>"     
                                    + "\r\n"
                                    + "	<TOTAL_DATA>"
                                    + SaexgUpload.xmlStringReplace(line_TOTAL_DATA)
                                    + "</TOTAL_DATA>"     
                                    + "\r\n"                                                 
                                    + "	<STATUS_FLG>"
                                    + SaexgUpload.xmlStringReplace(line_STATUS_FLG)
                                    + "</STATUS_FLG>"     
                                    + "\r\n"                           
                                    + "	<ERR_MSG>"
                                    + SaexgUpload.xmlStringReplace(line_ERR_MSG)
                                    + "</ERR_MSG>"     
                                    + "\r\n"                                                         
                                    ;   
                                                                              
                                // 根据主键抓取子表的内容。    

                                List<Object> dEntities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SAEXG_DATA WHERE MAS_REC_KEY = ? ORDER BY LINE_NO ASC", new Object[]{d_MAIN_REC_KEY}, SaexgData.class);
                                
                                // The data rows were fetched just above by binding the line's own
                                // REC_KEY, held in d_MAIN_REC_KEY, to SAEXG_DATA.MAS_REC_KEY,
                                // ordered by LINE_NO. Each line file therefore embeds the rows
                                // whose MAS_REC_KEY equals that line's REC_KEY. With no rows, the
                                // file holds only the line's elements.
                                if (dEntities != null && !dEntities.isEmpty()) {
                                    for (Object tmpDEntity : dEntities) {
                                        // pullEntities was given SaexgData.class, so each element
                                        // is cast to that type.
                                        SaexgData dEntity = (SaexgData)(tmpDEntity);
                                       
                                        // 主键
                                        String data_MAIN_REC_KEY = dEntity.getMainRecKey().toString();
                                        System.out.println("data_MAIN_REC_KEY=" + data_MAIN_REC_KEY);
                                        // The data row's MAIN_REC_KEY, MAS_REC_KEY, REC_KEY,
                                        // LINE_NO and TABLE_NAME are converted with no null check.
                                        // A null in any of them throws and stops the export in the
                                        // catch block.
                                        String data_MAS_REC_KEY = dEntity.getMasRecKey().toString();
                                        String data_REC_KEY = dEntity.getRecKey().toString();   
                                                        
                                        String data_LINE_NO = dEntity.getLineNo().toString();                                               
                          

                                        // TABLE_NAME is written with the keys at the head of each
                                        // R block, before any value column.
                                        String data_TABLE_NAME = dEntity.getTableName().toString();                                                                                             
                                                                                          
                                        
                                        // 数据部分
                                        xml = xml      
                                            + "	<R>"
                                            + "\r\n"       
                                            + "	<MAIN_REC_KEY>"
                                            + SaexgUpload.xmlStringReplace(data_MAIN_REC_KEY)
                                            + "</MAIN_REC_KEY>"     
                                            + "\r\n"
                                            + "	<MAS_REC_KEY>"
                                            + SaexgUpload.xmlStringReplace(data_MAS_REC_KEY)
                                            + "</MAS_REC_KEY>"     
                                            + "\r\n"  
                                            + "	<REC_KEY>"
                                            + SaexgUpload.xmlStringReplace(data_REC_KEY)
                                            + "</REC_KEY>"     
                                            + "\r\n"
                                            + "	<LINE_NO>"
                                            + SaexgUpload.xmlStringReplace(data_LINE_NO)
                                            + "</LINE_NO>"     
                                            + "\r\n"  
                                            + "	<TABLE_NAME>"
                                            + SaexgUpload.xmlStringReplace(data_TABLE_NAME)
                                            + "</TABLE_NAME>"     
                                            + "\r\n"  
                                        ;
                                        
                                        // V1 to V150 follow one rule: a value gets its own element
                                        // only when it is neither null nor empty. A row with V1 =
                                        // A, V2 empty and V3 = B yields V1 and V3 elements and no
                                        // V2. A reader must treat a missing Vn as empty and
                                        // identify columns by the number in the tag, not by
                                        // position.
                                        String data_V1 = dEntity.getV1();
                                        if (data_V1 != null && !"".equals(data_V1)) {
                                            xml = xml  + "	<V1>"
                                                + SaexgUpload.xmlStringReplace(data_V1)
                                                + "</V1>"     
                                                + "\r\n";      
                                        }

                                        // The tag number matches the getter, so V2 always carries
                                        // getV2 even when V1 was skipped.
                                        String data_V2 = dEntity.getV2();
                                        if (data_V2 != null && !"".equals(data_V2)) {
                                            xml = xml  + "	<V2>"
                                                + SaexgUpload.xmlStringReplace(data_V2)
                                                + "</V2>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V3 = dEntity.getV3();
                                        if (data_V3 != null && !"".equals(data_V3)) {
                                            xml = xml  + "	<V3>"
                                                + SaexgUpload.xmlStringReplace(data_V3)
                                                + "</V3>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V4 = dEntity.getV4();
                                        if (data_V4 != null && !"".equals(data_V4)) {
                                            xml = xml  + "	<V4>"
                                                + SaexgUpload.xmlStringReplace(data_V4)
                                                + "</V4>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V5 = dEntity.getV5();
                                        if (data_V5 != null && !"".equals(data_V5)) {
                                            xml = xml  + "	<V5>"
                                                + SaexgUpload.xmlStringReplace(data_V5)
                                                + "</V5>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V6 = dEntity.getV6();
                                        if (data_V6 != null && !"".equals(data_V6)) {
                                            xml = xml  + "	<V6>"
                                                + SaexgUpload.xmlStringReplace(data_V6)
                                                + "</V6>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V7 = dEntity.getV7();
                                        if (data_V7 != null && !"".equals(data_V7)) {
                                            xml = xml  + "	<V7>"
                                                + SaexgUpload.xmlStringReplace(data_V7)
                                                + "</V7>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V8 = dEntity.getV8();
                                        if (data_V8 != null && !"".equals(data_V8)) {
                                            xml = xml  + "	<V8>"
                                                + SaexgUpload.xmlStringReplace(data_V8)
                                                + "</V8>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V9 = dEntity.getV9();
                                        if (data_V9 != null && !"".equals(data_V9)) {
                                            xml = xml  + "	<V9>"
                                                + SaexgUpload.xmlStringReplace(data_V9)
                                                + "</V9>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V10 = dEntity.getV10();
                                        if (data_V10 != null && !"".equals(data_V10)) {
                                            xml = xml  + "	<V10>"
                                                + SaexgUpload.xmlStringReplace(data_V10)
                                                + "</V10>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V11 = dEntity.getV11();
                                        if (data_V11 != null && !"".equals(data_V11)) {
                                            xml = xml  + "	<V11>"
                                                + SaexgUpload.xmlStringReplace(data_V11)
                                                + "</V11>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V12 = dEntity.getV12();
                                        if (data_V12 != null && !"".equals(data_V12)) {
                                            xml = xml  + "	<V12>"
                                                + SaexgUpload.xmlStringReplace(data_V12)
                                                + "</V12>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V13 = dEntity.getV13();
                                        if (data_V13 != null && !"".equals(data_V13)) {
                                            xml = xml  + "	<V13>"
                                                + SaexgUpload.xmlStringReplace(data_V13)
                                                + "</V13>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V14 = dEntity.getV14();
                                        if (data_V14 != null && !"".equals(data_V14)) {
                                            xml = xml  + "	<V14>"
                                                + SaexgUpload.xmlStringReplace(data_V14)
                                                + "</V14>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V15 = dEntity.getV15();
                                        if (data_V15 != null && !"".equals(data_V15)) {
                                            xml = xml  + "	<V15>"
                                                + SaexgUpload.xmlStringReplace(data_V15)
                                                + "</V15>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V16 = dEntity.getV16();
                                        if (data_V16 != null && !"".equals(data_V16)) {
                                            xml = xml  + "	<V16>"
                                                + SaexgUpload.xmlStringReplace(data_V16)
                                                + "</V16>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V17 = dEntity.getV17();
                                        if (data_V17 != null && !"".equals(data_V17)) {
                                            xml = xml  + "	<V17>"
                                                + SaexgUpload.xmlStringReplace(data_V17)
                                                + "</V17>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V18 = dEntity.getV18();
                                        if (data_V18 != null && !"".equals(data_V18)) {
                                            xml = xml  + "	<V18>"
                                                + SaexgUpload.xmlStringReplace(data_V18)
                                                + "</V18>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V19 = dEntity.getV19();
                                        if (data_V19 != null && !"".equals(data_V19)) {
                                            xml = xml  + "	<V19>"
                                                + SaexgUpload.xmlStringReplace(data_V19)
                                                + "</V19>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V20 = dEntity.getV20();
                                        if (data_V20 != null && !"".equals(data_V20)) {
                                            xml = xml  + "	<V20>"
                                                + SaexgUpload.xmlStringReplace(data_V20)
                                                + "</V20>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V21 = dEntity.getV21();
                                        if (data_V21 != null && !"".equals(data_V21)) {
                                            xml = xml  + "	<V21>"
                                                + SaexgUpload.xmlStringReplace(data_V21)
                                                + "</V21>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V22 = dEntity.getV22();
                                        if (data_V22 != null && !"".equals(data_V22)) {
                                            xml = xml  + "	<V22>"
                                                + SaexgUpload.xmlStringReplace(data_V22)
                                                + "</V22>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V23 = dEntity.getV23();
                                        if (data_V23 != null && !"".equals(data_V23)) {
                                            xml = xml  + "	<V23>"
                                                + SaexgUpload.xmlStringReplace(data_V23)
                                                + "</V23>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V24 = dEntity.getV24();
                                        if (data_V24 != null && !"".equals(data_V24)) {
                                            xml = xml  + "	<V24>"
                                                + SaexgUpload.xmlStringReplace(data_V24)
                                                + "</V24>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V25 = dEntity.getV25();
                                        if (data_V25 != null && !"".equals(data_V25)) {
                                            xml = xml  + "	<V25>"
                                                + SaexgUpload.xmlStringReplace(data_V25)
                                                + "</V25>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V26 = dEntity.getV26();
                                        if (data_V26 != null && !"".equals(data_V26)) {
                                            xml = xml  + "	<V26>"
                                                + SaexgUpload.xmlStringReplace(data_V26)
                                                + "</V26>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V27 = dEntity.getV27();
                                        if (data_V27 != null && !"".equals(data_V27)) {
                                            xml = xml  + "	<V27>"
                                                + SaexgUpload.xmlStringReplace(data_V27)
                                                + "</V27>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V28 = dEntity.getV28();
                                        if (data_V28 != null && !"".equals(data_V28)) {
                                            xml = xml  + "	<V28>"
                                                + SaexgUpload.xmlStringReplace(data_V28)
                                                + "</V28>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V29 = dEntity.getV29();
                                        if (data_V29 != null && !"".equals(data_V29)) {
                                            xml = xml  + "	<V29>"
                                                + SaexgUpload.xmlStringReplace(data_V29)
                                                + "</V29>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V30 = dEntity.getV30();
                                        if (data_V30 != null && !"".equals(data_V30)) {
                                            xml = xml  + "	<V30>"
                                                + SaexgUpload.xmlStringReplace(data_V30)
                                                + "</V30>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V31 = dEntity.getV31();
                                        if (data_V31 != null && !"".equals(data_V31)) {
                                            xml = xml  + "	<V31>"
                                                + SaexgUpload.xmlStringReplace(data_V31)
                                                + "</V31>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V32 = dEntity.getV32();
                                        if (data_V32 != null && !"".equals(data_V32)) {
                                            xml = xml  + "	<V32>"
                                                + SaexgUpload.xmlStringReplace(data_V32)
                                                + "</V32>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V33 = dEntity.getV33();
                                        if (data_V33 != null && !"".equals(data_V33)) {
                                            xml = xml  + "	<V33>"
                                                + SaexgUpload.xmlStringReplace(data_V33)
                                                + "</V33>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V34 = dEntity.getV34();
                                        if (data_V34 != null && !"".equals(data_V34)) {
                                            xml = xml  + "	<V34>"
                                                + SaexgUpload.xmlStringReplace(data_V34)
                                                + "</V34>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V35 = dEntity.getV35();
                                        if (data_V35 != null && !"".equals(data_V35)) {
                                            xml = xml  + "	<V35>"
                                                + SaexgUpload.xmlStringReplace(data_V35)
                                                + "</V35>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V36 = dEntity.getV36();
                                        if (data_V36 != null && !"".equals(data_V36)) {
                                            xml = xml  + "	<V36>"
                                                + SaexgUpload.xmlStringReplace(data_V36)
                                                + "</V36>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V37 = dEntity.getV37();
                                        if (data_V37 != null && !"".equals(data_V37)) {
                                            xml = xml  + "	<V37>"
                                                + SaexgUpload.xmlStringReplace(data_V37)
                                                + "</V37>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V38 = dEntity.getV38();
                                        if (data_V38 != null && !"".equals(data_V38)) {
                                            xml = xml  + "	<V38>"
                                                + SaexgUpload.xmlStringReplace(data_V38)
                                                + "</V38>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V39 = dEntity.getV39();
                                        if (data_V39 != null && !"".equals(data_V39)) {
                                            xml = xml  + "	<V39>"
                                                + SaexgUpload.xmlStringReplace(data_V39)
                                                + "</V39>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V40 = dEntity.getV40();
                                        if (data_V40 != null && !"".equals(data_V40)) {
                                            xml = xml  + "	<V40>"
                                                + SaexgUpload.xmlStringReplace(data_V40)
                                                + "</V40>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V41 = dEntity.getV41();
                                        if (data_V41 != null && !"".equals(data_V41)) {
                                            xml = xml  + "	<V41>"
                                                + SaexgUpload.xmlStringReplace(data_V41)
                                                + "</V41>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V42 = dEntity.getV42();
                                        if (data_V42 != null && !"".equals(data_V42)) {
                                            xml = xml  + "	<V42>"
                                                + SaexgUpload.xmlStringReplace(data_V42)
                                                + "</V42>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V43 = dEntity.getV43();
                                        if (data_V43 != null && !"".equals(data_V43)) {
                                            xml = xml  + "	<V43>"
                                                + SaexgUpload.xmlStringReplace(data_V43)
                                                + "</V43>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V44 = dEntity.getV44();
                                        if (data_V44 != null && !"".equals(data_V44)) {
                                            xml = xml  + "	<V44>"
                                                + SaexgUpload.xmlStringReplace(data_V44)
                                                + "</V44>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V45 = dEntity.getV45();
                                        if (data_V45 != null && !"".equals(data_V45)) {
                                            xml = xml  + "	<V45>"
                                                + SaexgUpload.xmlStringReplace(data_V45)
                                                + "</V45>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V46 = dEntity.getV46();
                                        if (data_V46 != null && !"".equals(data_V46)) {
                                            xml = xml  + "	<V46>"
                                                + SaexgUpload.xmlStringReplace(data_V46)
                                                + "</V46>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V47 = dEntity.getV47();
                                        if (data_V47 != null && !"".equals(data_V47)) {
                                            xml = xml  + "	<V47>"
                                                + SaexgUpload.xmlStringReplace(data_V47)
                                                + "</V47>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V48 = dEntity.getV48();
                                        if (data_V48 != null && !"".equals(data_V48)) {
                                            xml = xml  + "	<V48>"
                                                + SaexgUpload.xmlStringReplace(data_V48)
                                                + "</V48>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V49 = dEntity.getV49();
                                        if (data_V49 != null && !"".equals(data_V49)) {
                                            xml = xml  + "	<V49>"
                                                + SaexgUpload.xmlStringReplace(data_V49)
                                                + "</V49>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V50 = dEntity.getV50();
                                        if (data_V50 != null && !"".equals(data_V50)) {
                                            xml = xml  + "	<V50>"
                                                + SaexgUpload.xmlStringReplace(data_V50)
                                                + "</V50>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V51 = dEntity.getV51();
                                        if (data_V51 != null && !"".equals(data_V51)) {
                                            xml = xml  + "	<V51>"
                                                + SaexgUpload.xmlStringReplace(data_V51)
                                                + "</V51>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V52 = dEntity.getV52();
                                        if (data_V52 != null && !"".equals(data_V52)) {
                                            xml = xml  + "	<V52>"
                                                + SaexgUpload.xmlStringReplace(data_V52)
                                                + "</V52>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V53 = dEntity.getV53();
                                        if (data_V53 != null && !"".equals(data_V53)) {
                                            xml = xml  + "	<V53>"
                                                + SaexgUpload.xmlStringReplace(data_V53)
                                                + "</V53>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V54 = dEntity.getV54();
                                        if (data_V54 != null && !"".equals(data_V54)) {
                                            xml = xml  + "	<V54>"
                                                + SaexgUpload.xmlStringReplace(data_V54)
                                                + "</V54>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V55 = dEntity.getV55();
                                        if (data_V55 != null && !"".equals(data_V55)) {
                                            xml = xml  + "	<V55>"
                                                + SaexgUpload.xmlStringReplace(data_V55)
                                                + "</V55>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V56 = dEntity.getV56();
                                        if (data_V56 != null && !"".equals(data_V56)) {
                                            xml = xml  + "	<V56>"
                                                + SaexgUpload.xmlStringReplace(data_V56)
                                                + "</V56>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V57 = dEntity.getV57();
                                        if (data_V57 != null && !"".equals(data_V57)) {
                                            xml = xml  + "	<V57>"
                                                + SaexgUpload.xmlStringReplace(data_V57)
                                                + "</V57>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V58 = dEntity.getV58();
                                        if (data_V58 != null && !"".equals(data_V58)) {
                                            xml = xml  + "	<V58>"
                                                + SaexgUpload.xmlStringReplace(data_V58)
                                                + "</V58>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V59 = dEntity.getV59();
                                        if (data_V59 != null && !"".equals(data_V59)) {
                                            xml = xml  + "	<V59>"
                                                + SaexgUpload.xmlStringReplace(data_V59)
                                                + "</V59>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V60 = dEntity.getV60();
                                        if (data_V60 != null && !"".equals(data_V60)) {
                                            xml = xml  + "	<V60>"
                                                + SaexgUpload.xmlStringReplace(data_V60)
                                                + "</V60>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V61 = dEntity.getV61();
                                        if (data_V61 != null && !"".equals(data_V61)) {
                                            xml = xml  + "	<V61>"
                                                + SaexgUpload.xmlStringReplace(data_V61)
                                                + "</V61>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V62 = dEntity.getV62();
                                        if (data_V62 != null && !"".equals(data_V62)) {
                                            xml = xml  + "	<V62>"
                                                + SaexgUpload.xmlStringReplace(data_V62)
                                                + "</V62>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V63 = dEntity.getV63();
                                        if (data_V63 != null && !"".equals(data_V63)) {
                                            xml = xml  + "	<V63>"
                                                + SaexgUpload.xmlStringReplace(data_V63)
                                                + "</V63>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V64 = dEntity.getV64();
                                        if (data_V64 != null && !"".equals(data_V64)) {
                                            xml = xml  + "	<V64>"
                                                + SaexgUpload.xmlStringReplace(data_V64)
                                                + "</V64>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V65 = dEntity.getV65();
                                        if (data_V65 != null && !"".equals(data_V65)) {
                                            xml = xml  + "	<V65>"
                                                + SaexgUpload.xmlStringReplace(data_V65)
                                                + "</V65>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V66 = dEntity.getV66();
                                        if (data_V66 != null && !"".equals(data_V66)) {
                                            xml = xml  + "	<V66>"
                                                + SaexgUpload.xmlStringReplace(data_V66)
                                                + "</V66>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V67 = dEntity.getV67();
                                        if (data_V67 != null && !"".equals(data_V67)) {
                                            xml = xml  + "	<V67>"
                                                + SaexgUpload.xmlStringReplace(data_V67)
                                                + "</V67>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V68 = dEntity.getV68();
                                        if (data_V68 != null && !"".equals(data_V68)) {
                                            xml = xml  + "	<V68>"
                                                + SaexgUpload.xmlStringReplace(data_V68)
                                                + "</V68>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V69 = dEntity.getV69();
                                        if (data_V69 != null && !"".equals(data_V69)) {
                                            xml = xml  + "	<V69>"
                                                + SaexgUpload.xmlStringReplace(data_V69)
                                                + "</V69>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V70 = dEntity.getV70();
                                        if (data_V70 != null && !"".equals(data_V70)) {
                                            xml = xml  + "	<V70>"
                                                + SaexgUpload.xmlStringReplace(data_V70)
                                                + "</V70>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V71 = dEntity.getV71();
                                        if (data_V71 != null && !"".equals(data_V71)) {
                                            xml = xml  + "	<V71>"
                                                + SaexgUpload.xmlStringReplace(data_V71)
                                                + "</V71>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V72 = dEntity.getV72();
                                        if (data_V72 != null && !"".equals(data_V72)) {
                                            xml = xml  + "	<V72>"
                                                + SaexgUpload.xmlStringReplace(data_V72)
                                                + "</V72>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V73 = dEntity.getV73();
                                        if (data_V73 != null && !"".equals(data_V73)) {
                                            xml = xml  + "	<V73>"
                                                + SaexgUpload.xmlStringReplace(data_V73)
                                                + "</V73>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V74 = dEntity.getV74();
                                        if (data_V74 != null && !"".equals(data_V74)) {
                                            xml = xml  + "	<V74>"
                                                + SaexgUpload.xmlStringReplace(data_V74)
                                                + "</V74>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V75 = dEntity.getV75();
                                        if (data_V75 != null && !"".equals(data_V75)) {
                                            xml = xml  + "	<V75>"
                                                + SaexgUpload.xmlStringReplace(data_V75)
                                                + "</V75>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V76 = dEntity.getV76();
                                        if (data_V76 != null && !"".equals(data_V76)) {
                                            xml = xml  + "	<V76>"
                                                + SaexgUpload.xmlStringReplace(data_V76)
                                                + "</V76>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V77 = dEntity.getV77();
                                        if (data_V77 != null && !"".equals(data_V77)) {
                                            xml = xml  + "	<V77>"
                                                + SaexgUpload.xmlStringReplace(data_V77)
                                                + "</V77>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V78 = dEntity.getV78();
                                        if (data_V78 != null && !"".equals(data_V78)) {
                                            xml = xml  + "	<V78>"
                                                + SaexgUpload.xmlStringReplace(data_V78)
                                                + "</V78>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V79 = dEntity.getV79();
                                        if (data_V79 != null && !"".equals(data_V79)) {
                                            xml = xml  + "	<V79>"
                                                + SaexgUpload.xmlStringReplace(data_V79)
                                                + "</V79>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V80 = dEntity.getV80();
                                        if (data_V80 != null && !"".equals(data_V80)) {
                                            xml = xml  + "	<V80>"
                                                + SaexgUpload.xmlStringReplace(data_V80)
                                                + "</V80>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V81 = dEntity.getV81();
                                        if (data_V81 != null && !"".equals(data_V81)) {
                                            xml = xml  + "	<V81>"
                                                + SaexgUpload.xmlStringReplace(data_V81)
                                                + "</V81>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V82 = dEntity.getV82();
                                        if (data_V82 != null && !"".equals(data_V82)) {
                                            xml = xml  + "	<V82>"
                                                + SaexgUpload.xmlStringReplace(data_V82)
                                                + "</V82>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V83 = dEntity.getV83();
                                        if (data_V83 != null && !"".equals(data_V83)) {
                                            xml = xml  + "	<V83>"
                                                + SaexgUpload.xmlStringReplace(data_V83)
                                                + "</V83>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V84 = dEntity.getV84();
                                        if (data_V84 != null && !"".equals(data_V84)) {
                                            xml = xml  + "	<V84>"
                                                + SaexgUpload.xmlStringReplace(data_V84)
                                                + "</V84>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V85 = dEntity.getV85();
                                        if (data_V85 != null && !"".equals(data_V85)) {
                                            xml = xml  + "	<V85>"
                                                + SaexgUpload.xmlStringReplace(data_V85)
                                                + "</V85>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V86 = dEntity.getV86();
                                        if (data_V86 != null && !"".equals(data_V86)) {
                                            xml = xml  + "	<V86>"
                                                + SaexgUpload.xmlStringReplace(data_V86)
                                                + "</V86>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V87 = dEntity.getV87();
                                        if (data_V87 != null && !"".equals(data_V87)) {
                                            xml = xml  + "	<V87>"
                                                + SaexgUpload.xmlStringReplace(data_V87)
                                                + "</V87>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V88 = dEntity.getV88();
                                        if (data_V88 != null && !"".equals(data_V88)) {
                                            xml = xml  + "	<V88>"
                                                + SaexgUpload.xmlStringReplace(data_V88)
                                                + "</V88>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V89 = dEntity.getV89();
                                        if (data_V89 != null && !"".equals(data_V89)) {
                                            xml = xml  + "	<V89>"
                                                + SaexgUpload.xmlStringReplace(data_V89)
                                                + "</V89>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V90 = dEntity.getV90();
                                        if (data_V90 != null && !"".equals(data_V90)) {
                                            xml = xml  + "	<V90>"
                                                + SaexgUpload.xmlStringReplace(data_V90)
                                                + "</V90>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V91 = dEntity.getV91();
                                        if (data_V91 != null && !"".equals(data_V91)) {
                                            xml = xml  + "	<V91>"
                                                + SaexgUpload.xmlStringReplace(data_V91)
                                                + "</V91>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V92 = dEntity.getV92();
                                        if (data_V92 != null && !"".equals(data_V92)) {
                                            xml = xml  + "	<V92>"
                                                + SaexgUpload.xmlStringReplace(data_V92)
                                                + "</V92>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V93 = dEntity.getV93();
                                        if (data_V93 != null && !"".equals(data_V93)) {
                                            xml = xml  + "	<V93>"
                                                + SaexgUpload.xmlStringReplace(data_V93)
                                                + "</V93>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V94 = dEntity.getV94();
                                        if (data_V94 != null && !"".equals(data_V94)) {
                                            xml = xml  + "	<V94>"
                                                + SaexgUpload.xmlStringReplace(data_V94)
                                                + "</V94>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V95 = dEntity.getV95();
                                        if (data_V95 != null && !"".equals(data_V95)) {
                                            xml = xml  + "	<V95>"
                                                + SaexgUpload.xmlStringReplace(data_V95)
                                                + "</V95>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V96 = dEntity.getV96();
                                        if (data_V96 != null && !"".equals(data_V96)) {
                                            xml = xml  + "	<V96>"
                                                + SaexgUpload.xmlStringReplace(data_V96)
                                                + "</V96>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V97 = dEntity.getV97();
                                        if (data_V97 != null && !"".equals(data_V97)) {
                                            xml = xml  + "	<V97>"
                                                + SaexgUpload.xmlStringReplace(data_V97)
                                                + "</V97>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V98 = dEntity.getV98();
                                        if (data_V98 != null && !"".equals(data_V98)) {
                                            xml = xml  + "	<V98>"
                                                + SaexgUpload.xmlStringReplace(data_V98)
                                                + "</V98>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V99 = dEntity.getV99();
                                        if (data_V99 != null && !"".equals(data_V99)) {
                                            xml = xml  + "	<V99>"
                                                + SaexgUpload.xmlStringReplace(data_V99)
                                                + "</V99>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V100 = dEntity.getV100();
                                        if (data_V100 != null && !"".equals(data_V100)) {
                                            xml = xml  + "	<V100>"
                                                + SaexgUpload.xmlStringReplace(data_V100)
                                                + "</V100>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V101 = dEntity.getV101();
                                        if (data_V101 != null && !"".equals(data_V101)) {
                                            xml = xml  + "	<V101>"
                                                + SaexgUpload.xmlStringReplace(data_V101)
                                                + "</V101>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V102 = dEntity.getV102();
                                        if (data_V102 != null && !"".equals(data_V102)) {
                                            xml = xml  + "	<V102>"
                                                + SaexgUpload.xmlStringReplace(data_V102)
                                                + "</V102>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V103 = dEntity.getV103();
                                        if (data_V103 != null && !"".equals(data_V103)) {
                                            xml = xml  + "	<V103>"
                                                + SaexgUpload.xmlStringReplace(data_V103)
                                                + "</V103>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V104 = dEntity.getV104();
                                        if (data_V104 != null && !"".equals(data_V104)) {
                                            xml = xml  + "	<V104>"
                                                + SaexgUpload.xmlStringReplace(data_V104)
                                                + "</V104>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V105 = dEntity.getV105();
                                        if (data_V105 != null && !"".equals(data_V105)) {
                                            xml = xml  + "	<V105>"
                                                + SaexgUpload.xmlStringReplace(data_V105)
                                                + "</V105>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V106 = dEntity.getV106();
                                        if (data_V106 != null && !"".equals(data_V106)) {
                                            xml = xml  + "	<V106>"
                                                + SaexgUpload.xmlStringReplace(data_V106)
                                                + "</V106>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V107 = dEntity.getV107();
                                        if (data_V107 != null && !"".equals(data_V107)) {
                                            xml = xml  + "	<V107>"
                                                + SaexgUpload.xmlStringReplace(data_V107)
                                                + "</V107>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V108 = dEntity.getV108();
                                        if (data_V108 != null && !"".equals(data_V108)) {
                                            xml = xml  + "	<V108>"
                                                + SaexgUpload.xmlStringReplace(data_V108)
                                                + "</V108>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V109 = dEntity.getV109();
                                        if (data_V109 != null && !"".equals(data_V109)) {
                                            xml = xml  + "	<V109>"
                                                + SaexgUpload.xmlStringReplace(data_V109)
                                                + "</V109>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V110 = dEntity.getV110();
                                        if (data_V110 != null && !"".equals(data_V110)) {
                                            xml = xml  + "	<V110>"
                                                + SaexgUpload.xmlStringReplace(data_V110)
                                                + "</V110>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V111 = dEntity.getV111();
                                        if (data_V111 != null && !"".equals(data_V111)) {
                                            xml = xml  + "	<V111>"
                                                + SaexgUpload.xmlStringReplace(data_V111)
                                                + "</V111>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V112 = dEntity.getV112();
                                        if (data_V112 != null && !"".equals(data_V112)) {
                                            xml = xml  + "	<V112>"
                                                + SaexgUpload.xmlStringReplace(data_V112)
                                                + "</V112>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V113 = dEntity.getV113();
                                        if (data_V113 != null && !"".equals(data_V113)) {
                                            xml = xml  + "	<V113>"
                                                + SaexgUpload.xmlStringReplace(data_V113)
                                                + "</V113>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V114 = dEntity.getV114();
                                        if (data_V114 != null && !"".equals(data_V114)) {
                                            xml = xml  + "	<V114>"
                                                + SaexgUpload.xmlStringReplace(data_V114)
                                                + "</V114>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V115 = dEntity.getV115();
                                        if (data_V115 != null && !"".equals(data_V115)) {
                                            xml = xml  + "	<V115>"
                                                + SaexgUpload.xmlStringReplace(data_V115)
                                                + "</V115>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V116 = dEntity.getV116();
                                        if (data_V116 != null && !"".equals(data_V116)) {
                                            xml = xml  + "	<V116>"
                                                + SaexgUpload.xmlStringReplace(data_V116)
                                                + "</V116>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V117 = dEntity.getV117();
                                        if (data_V117 != null && !"".equals(data_V117)) {
                                            xml = xml  + "	<V117>"
                                                + SaexgUpload.xmlStringReplace(data_V117)
                                                + "</V117>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V118 = dEntity.getV118();
                                        if (data_V118 != null && !"".equals(data_V118)) {
                                            xml = xml  + "	<V118>"
                                                + SaexgUpload.xmlStringReplace(data_V118)
                                                + "</V118>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V119 = dEntity.getV119();
                                        if (data_V119 != null && !"".equals(data_V119)) {
                                            xml = xml  + "	<V119>"
                                                + SaexgUpload.xmlStringReplace(data_V119)
                                                + "</V119>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V120 = dEntity.getV120();
                                        if (data_V120 != null && !"".equals(data_V120)) {
                                            xml = xml  + "	<V120>"
                                                + SaexgUpload.xmlStringReplace(data_V120)
                                                + "</V120>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V121 = dEntity.getV121();
                                        if (data_V121 != null && !"".equals(data_V121)) {
                                            xml = xml  + "	<V121>"
                                                + SaexgUpload.xmlStringReplace(data_V121)
                                                + "</V121>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V122 = dEntity.getV122();
                                        if (data_V122 != null && !"".equals(data_V122)) {
                                            xml = xml  + "	<V122>"
                                                + SaexgUpload.xmlStringReplace(data_V122)
                                                + "</V122>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V123 = dEntity.getV123();
                                        if (data_V123 != null && !"".equals(data_V123)) {
                                            xml = xml  + "	<V123>"
                                                + SaexgUpload.xmlStringReplace(data_V123)
                                                + "</V123>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V124 = dEntity.getV124();
                                        if (data_V124 != null && !"".equals(data_V124)) {
                                            xml = xml  + "	<V124>"
                                                + SaexgUpload.xmlStringReplace(data_V124)
                                                + "</V124>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V125 = dEntity.getV125();
                                        if (data_V125 != null && !"".equals(data_V125)) {
                                            xml = xml  + "	<V125>"
                                                + SaexgUpload.xmlStringReplace(data_V125)
                                                + "</V125>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V126 = dEntity.getV126();
                                        if (data_V126 != null && !"".equals(data_V126)) {
                                            xml = xml  + "	<V126>"
                                                + SaexgUpload.xmlStringReplace(data_V126)
                                                + "</V126>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V127 = dEntity.getV127();
                                        if (data_V127 != null && !"".equals(data_V127)) {
                                            xml = xml  + "	<V127>"
                                                + SaexgUpload.xmlStringReplace(data_V127)
                                                + "</V127>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V128 = dEntity.getV128();
                                        if (data_V128 != null && !"".equals(data_V128)) {
                                            xml = xml  + "	<V128>"
                                                + SaexgUpload.xmlStringReplace(data_V128)
                                                + "</V128>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V129 = dEntity.getV129();
                                        if (data_V129 != null && !"".equals(data_V129)) {
                                            xml = xml  + "	<V129>"
                                                + SaexgUpload.xmlStringReplace(data_V129)
                                                + "</V129>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V130 = dEntity.getV130();
                                        if (data_V130 != null && !"".equals(data_V130)) {
                                            xml = xml  + "	<V130>"
                                                + SaexgUpload.xmlStringReplace(data_V130)
                                                + "</V130>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V131 = dEntity.getV131();
                                        if (data_V131 != null && !"".equals(data_V131)) {
                                            xml = xml  + "	<V131>"
                                                + SaexgUpload.xmlStringReplace(data_V131)
                                                + "</V131>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V132 = dEntity.getV132();
                                        if (data_V132 != null && !"".equals(data_V132)) {
                                            xml = xml  + "	<V132>"
                                                + SaexgUpload.xmlStringReplace(data_V132)
                                                + "</V132>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V133 = dEntity.getV133();
                                        if (data_V133 != null && !"".equals(data_V133)) {
                                            xml = xml  + "	<V133>"
                                                + SaexgUpload.xmlStringReplace(data_V133)
                                                + "</V133>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V134 = dEntity.getV134();
                                        if (data_V134 != null && !"".equals(data_V134)) {
                                            xml = xml  + "	<V134>"
                                                + SaexgUpload.xmlStringReplace(data_V134)
                                                + "</V134>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V135 = dEntity.getV135();
                                        if (data_V135 != null && !"".equals(data_V135)) {
                                            xml = xml  + "	<V135>"
                                                + SaexgUpload.xmlStringReplace(data_V135)
                                                + "</V135>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V136 = dEntity.getV136();
                                        if (data_V136 != null && !"".equals(data_V136)) {
                                            xml = xml  + "	<V136>"
                                                + SaexgUpload.xmlStringReplace(data_V136)
                                                + "</V136>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V137 = dEntity.getV137();
                                        if (data_V137 != null && !"".equals(data_V137)) {
                                            xml = xml  + "	<V137>"
                                                + SaexgUpload.xmlStringReplace(data_V137)
                                                + "</V137>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V138 = dEntity.getV138();
                                        if (data_V138 != null && !"".equals(data_V138)) {
                                            xml = xml  + "	<V138>"
                                                + SaexgUpload.xmlStringReplace(data_V138)
                                                + "</V138>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V139 = dEntity.getV139();
                                        if (data_V139 != null && !"".equals(data_V139)) {
                                            xml = xml  + "	<V139>"
                                                + SaexgUpload.xmlStringReplace(data_V139)
                                                + "</V139>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V140 = dEntity.getV140();
                                        if (data_V140 != null && !"".equals(data_V140)) {
                                            xml = xml  + "	<V140>"
                                                + SaexgUpload.xmlStringReplace(data_V140)
                                                + "</V140>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V141 = dEntity.getV141();
                                        if (data_V141 != null && !"".equals(data_V141)) {
                                            xml = xml  + "	<V141>"
                                                + SaexgUpload.xmlStringReplace(data_V141)
                                                + "</V141>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V142 = dEntity.getV142();
                                        if (data_V142 != null && !"".equals(data_V142)) {
                                            xml = xml  + "	<V142>"
                                                + SaexgUpload.xmlStringReplace(data_V142)
                                                + "</V142>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V143 = dEntity.getV143();
                                        if (data_V143 != null && !"".equals(data_V143)) {
                                            xml = xml  + "	<V143>"
                                                + SaexgUpload.xmlStringReplace(data_V143)
                                                + "</V143>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V144 = dEntity.getV144();
                                        if (data_V144 != null && !"".equals(data_V144)) {
                                            xml = xml  + "	<V144>"
                                                + SaexgUpload.xmlStringReplace(data_V144)
                                                + "</V144>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V145 = dEntity.getV145();
                                        if (data_V145 != null && !"".equals(data_V145)) {
                                            xml = xml  + "	<V145>"
                                                + SaexgUpload.xmlStringReplace(data_V145)
                                                + "</V145>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V146 = dEntity.getV146();
                                        if (data_V146 != null && !"".equals(data_V146)) {
                                            xml = xml  + "	<V146>"
                                                + SaexgUpload.xmlStringReplace(data_V146)
                                                + "</V146>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V147 = dEntity.getV147();
                                        if (data_V147 != null && !"".equals(data_V147)) {
                                            xml = xml  + "	<V147>"
                                                + SaexgUpload.xmlStringReplace(data_V147)
                                                + "</V147>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V148 = dEntity.getV148();
                                        if (data_V148 != null && !"".equals(data_V148)) {
                                            xml = xml  + "	<V148>"
                                                + SaexgUpload.xmlStringReplace(data_V148)
                                                + "</V148>"     
                                                + "\r\n";      
                                        }
                                        
                                        String data_V149 = dEntity.getV149();
                                        if (data_V149 != null && !"".equals(data_V149)) {
                                            xml = xml  + "	<V149>"
                                                + SaexgUpload.xmlStringReplace(data_V149)
                                                + "</V149>"     
                                                + "\r\n";      
                                        }
                                        
                                        // V150 is the last value column the export copies.
                                        String data_V150 = dEntity.getV150();
                                        if (data_V150 != null && !"".equals(data_V150)) {
                                            xml = xml  + "	<V150>"
                                                + SaexgUpload.xmlStringReplace(data_V150)
                                                + "</V150>"     
                                                + "\r\n";      
                                        }
                                                                        
                                        // Closes this data row's R block. Each data row gets its
                                        // own block, appended in LINE_NO order.
                                        xml = xml  + "    </R>"
                                            + "\r\n";                                           
                                    }
                                    
                                }
                                                                                       
                                // Closes TASK and IF after all data rows; only at this point is
                                // the line's XML complete.
                                xml = xml  + "  </TASK>\r\n"
                                    + "</IF>\r\n";                                                    
                                    

                                
                                // Writes the whole line file in one call into the document folder
                                // under FILE_NAME.
                                SaexgUpload.writeFile(filePathStr + "/" + line_FILE_NAME, xml);
                                
                                // The counter moves only after the write, so the bar shows
                                // completed files and reaches its maximum only after the last line
                                // file.
                                i++;
                                progressBar.setValue(i);

                                // The log names each line file in the order written, which matches
                                // LINE_NO order.
                                message = "Export " + filePathStr + "/" + line_FILE_NAME;
                                txtLog.setText(txtLog.getText() + "\r\n" + message);
                                txtLog.setCaretPosition(txtLog.getText().length());   
                                
                                // The data list is emptied once its rows are in the file; the next
                                // line fetches a fresh list.
                                dEntities.clear();
                            }                                                                    
                        }
                                          
                        // entities is emptied after all line files are written, including when the
                        // list was empty to begin with.
                        entities.clear();
                      
                        // Finished is logged and also shown in a message box; after the box is
                        // dismissed both buttons are enabled again.
                        message = "Finished ";

                        txtLog.setText(txtLog.getText() + "\r\n" + message);
                        txtLog.setCaretPosition(txtLog.getText().length());   
                        
                        // 信息对话框
                        JOptionPane.showMessageDialog(null, 
                            message, 
                            "Export", 
                            JOptionPane.INFORMATION_MESSAGE);
                        
                        // Normal completion re-enables both buttons, the last of the exits that do
                        // so.
                        exportButton.setEnabled(true);
                        exitButton.setEnabled(true);
                    } catch (Throwable ex) {
                        // Any Throwable from the chooser, the casts, the remote queries or the
                        // file writes ends here. It is logged at the level from
                        // EpbGlobalSetting.getLoggingLevel() and shown through
                        // EpbExceptionMessenger. Files written before the failure stay on disk.
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                        EpbExceptionMessenger.showExceptionMessage(ex);     
                        
                        // The bar goes back to 0, so a bar partly advanced by the line loop does
                        // not stay on screen after a failure.
                        progressBar.setValue(0);
                        
                        // Buttons are enabled again so the user can retry or exit after the error.
                        exportButton.setEnabled(true);
                        exitButton.setEnabled(true);
                    }   
                
                }
            }.start();


                     
        } catch (Throwable ex) {
            // This catch sees only errors from the setup before the thread starts, such as
            // creating or starting it. Errors inside run are handled by the thread's own catch.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);     
            
            exportButton.setEnabled(true);
            exitButton.setEnabled(true);
        }             
    }

    

    /**
     * Body of the Exit button: closes the dialog and reports any exception through the same logger
     * and messenger instead of letting it reach the event thread.
     */
    private void doExitButtonActionPerformed() {
        try {
            exitDialog();
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * Disposes the dialog; it is public so that outside code can close it too. An export thread
     * that is still running is separate and is not stopped by this call.
     */
    public void exitDialog() {
        dispose();
    }


    /**
     * Creates the components and the layout. Both constructors call it before any handler can use
     * the fields.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        txtLog = new javax.swing.JTextArea();
        progressBar = new javax.swing.JProgressBar();
        exitButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();

        // Closing the window disposes the dialog, as Exit does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Export");

        // 20 columns by 5 rows is only the log area's preferred size; the layout below stretches
        // the scroll pane around it.
        txtLog.setColumns(20);
        txtLog.setRows(5);
        jScrollPane1.setViewportView(txtLog);

        progressBar.setString("10%");

        // Style 1 is Font.BOLD; both buttons use bold 12-point SansSerif.
        exitButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        // The icon is loaded from the classpath at the given resource path.
        exitButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/epb/ftp/ui/resources/changeFolder.png"))); // NOI18N
        exitButton.setText("Exit");
        exitButton.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
        // Both buttons prefer 110 by 23 pixels, and the layout keeps them at their preferred size.
        exitButton.setPreferredSize(new java.awt.Dimension(110, 23));
        // The listener forwards to exitButtonActionPerformed, which calls
        // doExitButtonActionPerformed.
        exitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        exportButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/epb/ftp/ui/resources/open.gif"))); // NOI18N
        exportButton.setText("Export");
        exportButton.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
        exportButton.setPreferredSize(new java.awt.Dimension(110, 23));
        // The Export listener goes through the one-argument overload to the no-argument export
        // method, the same entry point the no-argument constructor uses.
        exportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportButtonActionPerformed(evt);
            }
        });

        // GroupLayout on the content pane places the scroll pane on top, the progress bar below it
        // and the two buttons in a row at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the non-resizable inner group sizes the scroll pane to the width of the
        // progress bar, which is fixed at 866 pixels. The buttons sit side by side with a related
        // gap, and the trailing gap absorbs any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jScrollPane1)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 866, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the scroll pane prefers 402 pixels and takes any extra height. The progress
        // bar is fixed at 22 pixels and the baseline-aligned buttons at 23, with a 6-pixel gap at
        // the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );

        // pack sizes the dialog to the preferred sizes set by the layout.
        pack();
    }

    /**
     * Forwards the Exit click; the event itself is not used.
     */
    private void exitButtonActionPerformed(java.awt.event.ActionEvent evt) {

        doExitButtonActionPerformed();
    }

    /**
     * Forwards the Export click to the no-argument method; the event itself is not used.
     */
    private void exportButtonActionPerformed(java.awt.event.ActionEvent evt) {

        exportButtonActionPerformed();
    }



    


    /**
     * Standalone launcher that opens the dialog in its own frame.
     */
    public static void main(String args[]) {

        try {
            // Switches to Nimbus when it is installed. If it is not, the loop finds nothing and
            // the default look and feel stays, with no exception.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged at SEVERE; the dialog still opens with the
            // default look and feel.
            java.util.logging.Logger.getLogger(SaexgExportDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SaexgExportDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SaexgExportDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SaexgExportDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Uses the two-argument constructor, so no export starts until Export is pressed.
                // beanCopyToUpdate is not set here, so an export started from this window ends in
                // the catch block once a directory is approved.
                SaexgExportDlg dialog = new SaexgExportDlg(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the dialog ends the whole JVM, since this launcher has no other
                        // window to return to.
                        System.exit(0);
                    }
                });
                // The dialog is modal, so setVisible blocks this runnable until the dialog is
                // closed.
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    public javax.swing.JButton exitButton;
    /**
     * Public, so code outside the dialog can reach it. The export disables it at the start of each
     * run and enables it again at every exit.
     */
    public javax.swing.JButton exportButton;
    /**
     * Scroll pane around txtLog; it takes the extra height of the dialog.
     */
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Public progress bar. Its maximum is the number of line rows, and its value is the number of
     * line files written so far.
     */
    public javax.swing.JProgressBar progressBar;
    /**
     * Log area. Each message is added by replacing the whole text with the old text, a CRLF and
     * the new line.
     */
    private javax.swing.JTextArea txtLog;
    // End of variables declaration
}
