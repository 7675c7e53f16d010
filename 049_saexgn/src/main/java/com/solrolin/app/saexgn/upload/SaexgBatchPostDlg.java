/*
 * A dialog that posts one export batch. Pressing Post disables both buttons, then sends a P task
 * carrying the record key and current user to the transfer service on a separate thread. The
 * outcome is shown in the log, the progress bar and a message box. The request is built as XML
 * text, gzip-compressed, and the reply XML is parsed for its status and message. The caller sets
 * recKey before Post is pressed; a null key is sent as an empty element.
 */
package com.solrolin.app.saexgn.upload;

import com.epb.trans.EPBTRANS;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

// posts the documents of a sales export (the document of recKey) through the transfer service, with
// the progress in its log (the task: TASK_TYPE P, as Generate sends G)
public class SaexgBatchPostDlg extends javax.swing.JDialog {

    /**
     * Read only when post() builds the request, so a change after the thread starts has no effect
     * on that post.
     */
    public BigDecimal recKey;

    public SaexgBatchPostDlg() {
        initComponents();
    }

    private void postButtonActionPerformed() {
        // Both buttons stay disabled while the request runs, so a second post cannot start and the
        // dialog cannot be closed through Exit. The finally block re-enables them whatever the
        // outcome.
        postButton.setEnabled(false);
        exitButton.setEnabled(false);
        txtLog.setText("Begin to post");
        progressBar.setValue(0);
        // The service call runs on its own thread, so the dialog can keep repainting while it
        // waits for the answer.
        new Thread() {
            @Override
            public void run() {
                try {
                    String message = post();
                    txtLog.setText(txtLog.getText() + "\r\n" + message);
                    // The bar's maximum is 1, so it fills whenever an answer arrives, including a
                    // "Failed, ..." answer, because such answers are returned rather than thrown.
                    progressBar.setValue(progressBar.getMaximum());
                    JOptionPane.showMessageDialog(null, message, "Batch Post", JOptionPane.INFORMATION_MESSAGE);
                } catch (Throwable ex) {
                    Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                    progressBar.setValue(0);
                } finally {
                    postButton.setEnabled(true);
                    exitButton.setEnabled(true);
                }
            }
        }.start();
    }

    // sends the task and returns the service's answer: "Finished" or the failure with its message
    String post() throws Exception {
        // Each value passes through xmlStringReplace so that characters such as & or < cannot
        // break the element. For example, a key of 1001 gives <REC_KEY>1001</REC_KEY>.
        String xml = "<?xml version='1.0' encoding='utf-8'?>\r\n" + "<IF>\r\n" + "  <TASK>\r\n"
                + "\t<TASK_TYPE>P</TASK_TYPE>\r\n"
                + "\t<REC_KEY>" + SaexgUpload.xmlStringReplace(recKey == null ? "" : recKey.toString()) + "</REC_KEY>\r\n"
                + "\t<USER_ID>" + SaexgUpload.xmlStringReplace(EpbSharedObjects.getUserId()) + "</USER_ID>\r\n" + "  </TASK>\r\n" + "</IF>\r\n";
        SaexgUpload epbIf = new SaexgUpload();
        EPBTRANS port_Trans = epbIf.create_Trans_Webservice(EpbSharedObjects.getTransferWsdl());
        // Passes the shared password, the database id, the charset and the zipped request, and
        // gets the reply back as XML text.
        String xmlReturn = port_Trans.transData(UploadLog.m_Password, EpbSharedObjects.getDbId(), EpbSharedObjects.getCharset(), epbIf.zipString(xml));
        // The raw reply is logged before parsing, so a malformed answer is still recorded even
        // when reading it fails.
        UploadLog.fLogDebug(xmlReturn);
        SAXReader reader = new SAXReader();
        // External entities and external DTD loading are switched off, so parsing reads nothing
        // beyond the reply string itself.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document srcdoc = reader.read(new StringReader(xmlReturn));
        // Only a STATUS of exactly S counts as success. A missing status or any other value gives
        // "Failed, " followed by MSG, or "Failed, " alone when MSG is absent.
        Node status = srcdoc.selectSingleNode("/IF/RESULT/STATUS");
        Node msg = srcdoc.selectSingleNode("/IF/RESULT/MSG");
        String sMSG = msg == null ? "" : msg.getText();
        return status != null && "S".equals(status.getText()) ? "Finished" : "Failed, " + sMSG;
    }

    /**
     * Wired to the Exit button; it disposes the dialog the same way closing the window does.
     */
    public void exitDialog() {
        dispose();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        txtLog = new javax.swing.JTextArea();
        progressBar = new javax.swing.JProgressBar();
        exitButton = new javax.swing.JButton();
        postButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Batch Post");
        txtLog.setColumns(20);
        txtLog.setRows(5);
        jScrollPane1.setViewportView(txtLog);
        // A maximum of 1 makes the bar show two states: 0 while idle or after an error, and full
        // once an answer arrives.
        progressBar.setMaximum(1);
        exitButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        exitButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/epb/ftp/ui/resources/changeFolder.png"))); // NOI18N
        exitButton.setText("Exit");
        exitButton.addActionListener(evt -> exitDialog());
        postButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        postButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/epb/ftp/ui/resources/open.gif"))); // NOI18N
        postButton.setText("Post");
        postButton.addActionListener(evt -> postButtonActionPerformed());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The log and the bar share the width and grow with the dialog; the two buttons sit in a
        // row beneath them.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup().addComponent(postButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(exitButton)))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(postButton).addComponent(exitButton))
                        .addContainerGap()));
        pack();
    }

    /**
     * The components are public, so code that opens the dialog can reach them directly.
     */
    public javax.swing.JButton exitButton;
    public javax.swing.JButton postButton;
    private javax.swing.JScrollPane jScrollPane1;
    public javax.swing.JProgressBar progressBar;
    public javax.swing.JTextArea txtLog;
}
