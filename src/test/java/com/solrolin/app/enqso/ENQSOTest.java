/*
 * Checks the ENQSO sales-order enquiry. A queried order loads its changes, batches, kits and
 * payments into the detail blocks. The Change Expected Delivery Date and Import actions send
 * requests that the tests read back from EpbWebServiceConsumer, while headless dialogs are
 * answered by a handler set on View.
 */
package com.solrolin.app.enqso;

import com.epb.beans.Enqso;
import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.framework.View;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.internal.CustomizeImportDialog;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ENQSOTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("enqso");
        TestDatabase.execute(
                "INSERT INTO ENQSO (REC_KEY, LINE_REC_KEY, ORI_REC_KEY, DOC_ID, DOC_DATE, ORG_ID, STATUS_FLG, LINE_NO, STK_ID, EXP_DLY_DATE) VALUES (1, 11, 1, 'SO1', DATE '2026-12-01', '01', 'E', 1, 'S1', DATE '2026-12-20')",
                "INSERT INTO ENQSO (REC_KEY, LINE_REC_KEY, ORI_REC_KEY, DOC_ID, DOC_DATE, ORG_ID, STATUS_FLG, LINE_NO, STK_ID) VALUES (2, 21, 2, 'SO2', DATE '2026-12-02', '01', 'A', 1, 'S2')",
                "INSERT INTO ENQSOCHG (REC_KEY, ORI_REC_KEY, LINE_REC_KEY, DOC_ID, STK_ID, STK_QTY) VALUES (31, 1, 11, 'SOC1', 'S1', 4)",
                "INSERT INTO SOLINE_BATCH (REC_KEY, MAS_REC_KEY, LINE_NO, BATCH_ID1, STK_QTY) VALUES (41, 11, 1, 'LOT-A', 4)",
                "INSERT INTO SOLINE_KIT (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (51, 11, 1, 'K1', 2)",
                "INSERT INTO SOMAS_PAYMENT (REC_KEY, MAS_REC_KEY, LINE_NO, PM_ID, PAY_AMT) VALUES (61, 1, 1, 'CASH', 100)");
    }

    @After
    public void tearDown() {
        // The dialog handler is set statically, so it is reset after each test; otherwise a
        // leftover handler could answer the next test's dialogs.
        View.setHeadlessDialogHandler(null);
    }

    @Test
    public void anOrderLoadsWithItsChangesBatchesKitsAndPayments() {
        ENQSO application = new ENQSO();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        view.enterCriteria("docId", "=", "SO1");
        assertEquals(1, view.query().size());
        Block[] blocks = application.getBlocks();
        // Block 0 holds the order lines; each later block must hold exactly one row, and its class
        // name labels any failure.
        for (int i = 1; i < blocks.length; i++) {
            assertEquals(blocks[i].getTemplateClass().getSimpleName(), 1, blocks[i].getRows().size());
        }
    }

    @Test
    public void changingTheExpectedDeliveryDateSendsTheNewDateOn() throws Exception {
        ENQSO application = new ENQSO();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        // With no criteria the first row is SO1's line, status E, whose expected delivery date the
        // dialog then changes.
        Enqso line = (Enqso) view.query().get(0);
        // The handler plays the user: it sets the new date in the dialog's picker and fires the
        // dialog's enter action.
        View.setHeadlessDialogHandler(dialog -> {
            EnqsoChangeDateView changeDateView = (EnqsoChangeDateView) dialog;
            try {
                changeDateView.adjDateDatePicker.setDate(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-24"));
            } catch (java.text.ParseException ex) {
                throw new IllegalStateException(ex);
            }
            changeDateView.getActionMap().get("enter").actionPerformed(null);
        });
        view.getAction("Change Expected Delivery Date").actionPerformed(null);
        List<String> request = last();
        assertEquals("consumeDocumentLogic", request.get(0));
        // The request is a list of strings: the method name at 0, the line's LINE_REC_KEY 11 at 3,
        // the CHANGEDATE action at 8, and caret-separated name^=^value pairs at 9.
        assertEquals("11", request.get(3));
        assertEquals("CHANGEDATE", request.get(8));
        assertEquals("TYPE^=^EXP^DATE^=^2026-12-24", request.get(9));
        // The line already shown takes the new date too, without a fresh query.
        assertEquals("2026-12-24", new SimpleDateFormat("yyyy-MM-dd").format(line.getExpDlyDate()));
    }

    @Test
    public void theDateOfAnOrderNotPostedCannotBeChanged() {
        ENQSO application = new ENQSO();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        // Row 1 is SO2, with status A, for which the action must stop before any dialog opens or
        // any request is sent.
        application.getBlocks()[0].select(view.query().get(1));
        View.setHeadlessDialogHandler(dialog -> fail("no dialog for an order not posted"));
        int sent = EpbWebServiceConsumer.getRequests().size();
        view.getAction("Change Expected Delivery Date").actionPerformed(null);
        assertEquals(sent, EpbWebServiceConsumer.getRequests().size());
    }

    @Test
    public void importReadsTheFileAndSendsItsRowsOn() throws Exception {
        File file = File.createTempFile("enqso", ".csv");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "DOC_ID,LINE_NO,EXP_DLY_DATE\nSO1,1,2026-12-28\nSO2,1,2026-12-29\n");
        EnquiryView view = (EnquiryView) new ENQSO().getApplicationView();
        // A one-element array lets the lambda pass the import count out, since locals captured by
        // a lambda must be effectively final.
        int[] imported = new int[1];
        View.setHeadlessDialogHandler(dialog -> {
            ((CustomizeImportDialog) dialog).setFile(file);
            imported[0] = ((CustomizeImportDialog) dialog).importFile();
        });
        view.getAction("Import").actionPerformed(null);
        assertEquals(2, imported[0]);
        List<String> request = last();
        assertEquals("IMPORT", request.get(3));
        assertEquals("ENQSO", request.get(4));
        // The last request carries only the final CSV row, SO2, with each column sent as a
        // name^=^value pair joined by carets.
        assertEquals("DOC_ID^=^SO2^LINE_NO^=^1^EXP_DLY_DATE^=^2026-12-29", request.get(9));
    }

    /**
     * Returns the most recently recorded request; with none recorded, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static List<String> last() {
        List<List<String>> requests = EpbWebServiceConsumer.getRequests();
        return requests.get(requests.size() - 1);
    }
}
