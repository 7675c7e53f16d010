/*
 * Tests SAEXGN head, line and data defaults with save and reload, and which prompt the Generate,
 * Export and Batch post actions reach. setUp seeds one batch X1 with status 'A' and type 'B'.
 * whereItAsks queries that batch, runs an action, and gathers the throwables logged on the action
 * class's logger; their stack traces show the dialog call reached.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.pst.entity.SaexgData;
import com.epb.pst.entity.SaexgLine;
import com.epb.pst.entity.SaexgMas;
import com.epb.test.TestDatabase;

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

// headless, Generate, Export and Batch post stop where they ask the user (a question, a message or their dialog): the tests see which
public class SAEXGNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("saexgn");
        TestDatabase.execute("INSERT INTO SAEXG_MAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, TYPE) VALUES (1, 'X1', '01', '01', 'A', 'B')");
    }

    @Test
    public void headLinesAndDataGetTheirDefaultsAndLoad() {
        SAEXGN application = new SAEXGN();
        Block[] blocks = application.getBlocks();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        SaexgMas head = (SaexgMas) document.newDocument();
        // The head defaults are joined into one string for a single assertion: organisation 01,
        // location 01, user ADMIN, status 'A', type 'B'.
        assertEquals("01 01 ADMIN A B", head.getOrgId() + " " + head.getLocId() + " " + head.getUserId() + " " + head.getStatusFlg() + " " + head.getType());
        SaexgLine line1 = (SaexgLine) blocks[1].newRecord();
        SaexgLine line2 = (SaexgLine) blocks[1].newRecord();
        assertEquals("1 2 A", line1.getLineNo() + " " + line2.getLineNo() + " " + line1.getStatusFlg());
        // Data rows belong to the selected line, so line1 is selected before a data row is added;
        // the reload later checks that the data's masRecKey equals line1's recKey.
        blocks[1].select(line1);
        SaexgData data = (SaexgData) blocks[2].newRecord();
        blocks[2].editField(data, "v1", "S1");
        // Data line numbering starts at 1 under line1.
        assertEquals(BigDecimal.ONE, data.getLineNo());
        assertEquals("[]", document.save().toString());

        SAEXGN reopened = new SAEXGN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        List<Object> lines = reopened.getBlocks()[1].getRows();
        assertEquals(2, lines.size());
        List<Object> loadedData = reopened.getBlocks()[2].getRows();
        assertEquals("S1", ((SaexgData) loadedData.get(0)).getV1());
        assertEquals(line1.getRecKey(), ((SaexgData) loadedData.get(0)).getMasRecKey());
    }

    @Test
    public void generateAsksToGoOnForAnActiveBatchExportOnly() throws Exception {
        // With status 'A', Generate reaches a confirm dialog; once the batch is set to 'E' it
        // shows a message and does not ask to go on.
        assertTrue(whereItAsks(GenerateAction.class).contains("JOptionPane.showConfirmDialog"));
        TestDatabase.execute("UPDATE SAEXG_MAS SET STATUS_FLG = 'E'");
        String asked = whereItAsks(GenerateAction.class);
        assertTrue(asked.contains("JOptionPane.showMessageDialog"));
        assertFalse(asked.contains("showConfirmDialog"));
    }

    @Test
    public void exportOpensItsDialog() {
        assertTrue(whereItAsks(ExportAction.class).contains("SaexgExportDlg.<init>"));
    }

    @Test
    public void batchPostAsksToGoOnForAPostedBatchExportOnly() throws Exception {
        // Batch post shows no confirm dialog while the status is 'A', and asks to go on only after
        // it becomes 'E'.
        assertFalse(whereItAsks(BatchpostAction.class).contains("showConfirmDialog"));
        TestDatabase.execute("UPDATE SAEXG_MAS SET STATUS_FLG = 'E'");
        assertTrue(whereItAsks(BatchpostAction.class).contains("JOptionPane.showConfirmDialog"));
    }

    // runs the action on the document and returns the trace of where it stopped to ask the user
    private static String whereItAsks(Class<? extends Action> actionClass) {
        SAEXGN application = new SAEXGN();
        CompoundView view = (CompoundView) application.getApplicationView();
        // The unfiltered query loads X1, the only seeded batch, as the current document.
        view.getDocument().query();
        // The handler sits on the logger named after the action class, so only records logged
        // there are caught; it is removed in finally so handlers do not pile up across calls.
        Logger logger = Logger.getLogger(actionClass.getName());
        List<Throwable> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                // Only records that carry a throwable are kept, since their stack traces show
                // which dialog call was reached.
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
            view.getInstalledAction(actionClass).actionPerformed(null);
        } finally {
            logger.removeHandler(handler);
        }
        // All traces are joined into one string so a test can search it for a method name such as
        // JOptionPane.showConfirmDialog.
        StringWriter trace = new StringWriter();
        for (Throwable thrown : logged) {
            thrown.printStackTrace(new PrintWriter(trace));
        }
        return trace.toString();
    }
}
