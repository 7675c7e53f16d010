package com.solrolin.app.sipn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.pst.entity.Sipline;
import com.epb.pst.entity.Sipmas;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.Action;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

// headless, Export and Import XML stop where they ask the user (a file chooser or a message): the tests see which
public class SIPNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("sipn");
        TestDatabase.execute(
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME) VALUES ('C1', '01', 'Acme')",
                "INSERT INTO SIPMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, CUST_ID, MOVE_TYPE, SIP_TYPE) VALUES (1, 'SP1', '01', '01', 'E', 'C1', 'O', 'IMPORT_XML')",
                "INSERT INTO SIPLINE (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, LINE_NO, ORG_ID, CUST_ID, MOVE_TYPE, SRC_APP_CODE, SRC_REC_KEY, SRC_LOC_ID, SALESMAS_REC_KEY) VALUES (11, 1, 1, 1, '01', 'C1', 'O', 'BILL3PLN', 7, '01', 700)",
                "INSERT INTO BILL3PLMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID) VALUES (7, 'B7', '01', '01')");
    }

    @Test
    public void shipmentGetsItsDefaultsCustomerAndLines() {
        SIPN application = new SIPN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        Sipmas head = (Sipmas) document.newDocument();
        // A new head starts as organisation 01, location 01, user ADMIN, status 'A', move type 'I'
        // and type IMPORT_XML.
        assertEquals("01 01 ADMIN A I IMPORT_XML", head.getOrgId() + " " + head.getLocId() + " " + head.getUserId() + " " + head.getStatusFlg() + " " + head.getMoveType() + " " + head.getSipType());
        application.getBlocks()[0].editField(head, "custId", "C1");
        assertEquals("Acme", head.getName());
        Sipline line = (Sipline) application.getBlocks()[1].newRecord();
        // The new line copies organisation, customer, move type and type from the head and starts
        // at status 'A'.
        assertEquals("01 C1 I IMPORT_XML A", line.getOrgId() + " " + line.getCustId() + " " + line.getMoveType() + " " + line.getSipType() + " " + line.getStatusFlg());
        assertEquals("[]", document.save().toString());

        SIPN reopened = new SIPN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        assertEquals(1, reopened.getBlocks()[1].getRows().size());
        assertEquals(head.getRecKey(), ((Sipline) reopened.getBlocks()[1].getRows().get(0)).getMasRecKey());
    }

    @Test
    public void unknownCustomerIsRefused() {
        SIPN application = new SIPN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        application.getBlocks()[0].editField(document.newDocument(), "custId", "NOPE");
        // An unknown customer fails on save, with a message that begins with the field name
        // custId.
        assertTrue(document.save().get(0).getResultDescription().startsWith("custId"));
    }

    @Test
    public void exportXmlGetsTheLinesXmlAndAsksWhereToWriteIt() throws Exception {
        SIPN application = loaded();
        // System.out is captured because the action prints the XML it received; the stream is
        // restored in finally even if the action throws.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        String asked;
        try {
            asked = whereItAsks(application, ExportXmlAction.class);
        } finally {
            System.setOut(out);
        }
        assertTrue("numbers are written plainly", printed.toString().contains("<SALESMAS_REC_KEY>700</SALESMAS_REC_KEY>"));
        List<String> request = last();
        // The request names service exportSipXml with language ENG, user ADMIN and the selected
        // line's recKey 11.
        assertEquals("[exportSipXml, ENG, ADMIN, 11]", request.toString());
        assertTrue(asked, asked.contains("JFileChooser.showSaveDialog"));

        // an incoming line is not exported
        TestDatabase.execute("UPDATE SIPLINE SET MOVE_TYPE = 'I'");
        // Counting requests before and after shows that an incoming line sends no request; the
        // empty trace shows it asks nothing.
        int before = EpbWebServiceConsumer.getRequests().size();
        assertEquals("", whereItAsks(loaded(), ExportXmlAction.class));
        assertEquals(before, EpbWebServiceConsumer.getRequests().size());
    }

    @Test
    public void importXmlAsksForTheFileOfACompletedDocumentOnly() throws Exception {
        // At status 'E', Import XML opens the file chooser; at 'A' it shows a message and no
        // chooser at all.
        assertTrue(whereItAsks(loaded(), ImportXmlAction.class).contains("JFileChooser.showOpenDialog"));
        TestDatabase.execute("UPDATE SIPMAS SET STATUS_FLG = 'A'");
        String asked = whereItAsks(loaded(), ImportXmlAction.class);
        assertTrue(asked.contains("JOptionPane.showMessageDialog"));
        assertFalse(asked.contains("JFileChooser"));
    }

    @Test
    public void viewSourceDocumentOpensTheSourceApplication() {
        SIPN application = loaded();
        // Only the ViewSourceAction named View Source is run; other installed actions are skipped.
        for (Action action : ((CompoundView) application.getApplicationView()).getInstalledActions()) {
            if (action instanceof ViewSourceAction && "View Source".equals(action.getValue(Action.NAME))) {
                action.actionPerformed(null);
            }
        }
        List<AbstractApplication> opened = EpbApplicationUtility.getOpenedApplications();
        AbstractApplication source = opened.get(opened.size() - 1);
        assertEquals("BILL3PLN", source.getApplicationHome().getAppCode());
        assertEquals("B7", ((com.epb.pst.entity.Bill3plmas) source.getBlocks()[0].getSelectedRow()).getDocId());
    }

    private static SIPN loaded() {
        SIPN application = new SIPN();
        ((CompoundView) application.getApplicationView()).getDocument().query();
        // The unfiltered query loads SP1, and its first line, 11, is selected, so actions that
        // read the current line see it.
        Block lines = application.getBlocks()[1];
        lines.select(lines.getRows().get(0));
        return application;
    }

    // runs the action and returns the trace of where it stopped to ask the user ("" when it did not)
    private static String whereItAsks(SIPN application, Class<? extends Action> actionClass) {
        // Records are caught on the logger named after the action class and the handler is removed
        // in finally; only thrown records are kept, so a run that asks nothing returns "".
        Logger logger = Logger.getLogger(actionClass.getName());
        List<Throwable> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                if (record.getThrown() != null) {
                    logged.add(record.getThrown());
                }
            }

            public void flush() {
            }

            public void close() {
            }
        };
        logger.addHandler(handler);
        try {
            ((CompoundView) application.getApplicationView()).getInstalledAction(actionClass).actionPerformed(null);
        } finally {
            logger.removeHandler(handler);
        }
        StringWriter trace = new StringWriter();
        for (Throwable thrown : logged) {
            thrown.printStackTrace(new PrintWriter(trace));
        }
        return trace.toString();
    }

    private static List<String> last() {
        // Requests are recorded in the order sent, so the last entry is the one the most recent
        // action made.
        List<List<String>> requests = EpbWebServiceConsumer.getRequests();
        return requests.get(requests.size() - 1);
    }
}
