/*
 * Checks the Special Export action of ENQWHOUT. For a row from source DNN it reaches the save-file
 * dialog, and for a row from another source it shows a message instead.
 */
package com.solrolin.app.enqwhout;

import com.epb.framework.EnquiryView;
import com.epb.test.TestDatabase;

import java.awt.HeadlessException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

// headless, the export stops where it asks the user (a file chooser or a message): the tests see which
public class ENQWHOUTTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("enqwhout");
        // DN1 has two lines under source code DNN; GR1 has one row in each of organisations 01 and
        // 02.
        TestDatabase.execute(
                "INSERT INTO ENQWHOUT (REC_KEY, LINE_REC_KEY, SRC_APP_CODE, DOC_ID, ORG_ID, LINE_NO, STK_ID, STK_QTY) VALUES (1, 11, 'DNN', 'DN1', '01', 1, 'S1', 2)",
                "INSERT INTO ENQWHOUT (REC_KEY, LINE_REC_KEY, SRC_APP_CODE, DOC_ID, ORG_ID, LINE_NO, STK_ID, STK_QTY) VALUES (1, 12, 'DNN', 'DN1', '01', 2, 'S2', 1)",
                "INSERT INTO ENQWHOUT (REC_KEY, LINE_REC_KEY, SRC_APP_CODE, DOC_ID, ORG_ID, LINE_NO, STK_ID, STK_QTY) VALUES (2, 21, 'GRN', 'GR1', '01', 1, 'S1', 5)",
                "INSERT INTO ENQWHOUT (REC_KEY, LINE_REC_KEY, SRC_APP_CODE, DOC_ID, ORG_ID, LINE_NO, STK_ID, STK_QTY) VALUES (3, 31, 'GRN', 'GR1', '02', 1, 'S1', 9)");
    }

    @Test
    public void aDeliveryNoteIsReadyToBeWrittenToTheFileTheUserChooses() {
        assertTrue(whereTheExportAsks("DN1").contains("JFileChooser.showSaveDialog"));
    }

    @Test
    public void rowsOfAnotherKindOfDocumentAreRefused() {
        String asked = whereTheExportAsks("GR1");
        assertTrue(asked.contains("JOptionPane.showMessageDialog"));
        assertFalse(asked.contains("JFileChooser"));
    }

    /**
     * Queries the given document with the organisation criterion emptied, runs the export on the
     * first row and returns the stack trace of the HeadlessException it raises, so callers can
     * tell which Swing dialog was reached.
     */
    private static String whereTheExportAsks(String docId) {
        ENQWHOUT application = new ENQWHOUT();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        view.enterCriteria("docId", "=", docId);
        view.enterCriteria("orgId", "=", "");
        List<Object> rows = view.query();
        assertEquals(docId.equals("DN1") ? 2 : 1, rows.size()); // the organisation is mandatory: not GR1 of organisation 02
        // The action is cast so the row can be passed to act directly.
        try {
            ((SpecialExportAction) view.getAction("Special Export")).act(rows.get(0));
        } catch (HeadlessException asked) {
            StringWriter trace = new StringWriter();
            asked.printStackTrace(new PrintWriter(trace));
            return trace.toString();
        }
        // An export that ends without asking the user returns an empty string, which fails the
        // assertions of both tests.
        return "";
    }
}
