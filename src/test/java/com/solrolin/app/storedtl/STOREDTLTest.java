/*
 * Tests the store detail enquiry over INVPOSTLINE rows of one organisation. Block 0 holds the
 * postings, and blocks 1 and 2 hold their quantity and value clearings. The Edit and "Adjust
 * inventory date" actions open dialogs. In these tests a static headless dialog handler answers
 * each dialog by filling its fields and firing its "enter" action. The test then checks the
 * database row or the last web service request recorded by EpbWebServiceConsumer.
 */
package com.solrolin.app.storedtl;

import com.epb.beans.Storedtl;
import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.InvpostlineQtyclr;
import com.epb.pst.entity.InvpostlineValclr;
import com.epb.test.TestDatabase;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class STOREDTLTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("storedtl");
        // Rows 11 and 12 belong to org 01 and share master key 10, which both clearing rows point
        // at through INV_POST_KEY. Row 21 belongs to org 02 and must not be loaded.
        TestDatabase.execute(
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, ORG_ID, DOC_DATE, STK_ID, STORE_ID, STK_QTY, STD_COST, REMARK) VALUES (11, 10, '01', DATE '2026-12-01', 'A', 'S1', 4, 2.5, 'old')",
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, ORG_ID, DOC_DATE, STK_ID, STORE_ID, STK_QTY, STD_COST) VALUES (12, 10, '01', DATE '2026-12-02', 'B', 'S1', -1, 3)",
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, ORG_ID, DOC_DATE, STK_ID, STORE_ID, STK_QTY, STD_COST) VALUES (21, 20, '02', DATE '2026-12-02', 'C', 'S9', 7, 1)",
                "INSERT INTO INVPOSTLINE_QTYCLR (REC_KEY, INV_POST_KEY, SRC_DOC_ID, STK_QTY) VALUES (31, 10, 'GR1', 4)",
                "INSERT INTO INVPOSTLINE_VALCLR (REC_KEY, INV_POST_KEY, SRC_DOC_ID, STK_VALUE) VALUES (41, 10, 'GR1', 10)");
    }

    @After
    public void tearDown() {
        // The handler is static state on View. Clearing it stops one test's lambda from answering
        // another test's dialogs.
        View.setHeadlessDialogHandler(null);
    }

    @Test
    public void storeDetailsOfTheOrganisationLoadWithTheirTotalAndClearings() {
        STOREDTL application = new STOREDTL();
        List<Object> rows = ((EnquiryView) application.getApplicationView()).query();
        // Of the three postings only the two of org 01 are loaded.
        assertEquals(2, rows.size());
        assertEquals("A", ((Storedtl) rows.get(0)).getStkId());
        Block[] blocks = application.getBlocks();
        // The first calculator of block 0 gives 7, which matches quantity times cost summed: 4 ×
        // 2.5 + (−1) × 3 = 10 − 3. The values are compared with compareTo so that a different
        // scale such as 7.00 still passes.
        assertEquals(0, new BigDecimal("7").compareTo(new BigDecimal(blocks[0].getCalculators().get(0).getCurrentValue().toString())));
        assertEquals("GR1", ((InvpostlineQtyclr) blocks[1].getRows().get(0)).getSrcDocId());
        assertEquals(0, BigDecimal.TEN.compareTo(((InvpostlineValclr) blocks[2].getRows().get(0)).getStkValue()));
    }

    @Test
    public void editChangesTheRowsRemarkAndLeavesTheRest() throws Exception {
        STOREDTL application = new STOREDTL();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        Storedtl row = (Storedtl) view.query().get(0);
        // Edit works on the selected row, so the row is selected before the action runs.
        application.getBlocks()[0].select(row);
        View.setHeadlessDialogHandler(dialog -> {
            ((StoredtlEditDialog) dialog).remarkTextField.setText("checked");
            dialog.getActionMap().get("enter").actionPerformed(null);
        });
        view.getAction("Edit").actionPerformed(null);
        assertEquals("checked", row.getRemark());
        // Only REMARK changed in the database; STK_ID and STORE_ID of row 11 keep their seeded
        // values.
        assertEquals(Arrays.asList("checked", "A", "S1"), Arrays.asList(LocalPersistence.query("SELECT REMARK, STK_ID, STORE_ID FROM INVPOSTLINE WHERE REC_KEY = 11").get(0)));
    }

    @Test
    public void adjustInventoryDateSendsTheNewDateOfThePosting() throws Exception {
        STOREDTL application = new STOREDTL();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        application.getBlocks()[0].select(view.query().get(0));
        View.setHeadlessDialogHandler(dialog -> {
            ((AdjInvDateDialog) dialog).adjDateDatePicker.setDate(java.sql.Date.valueOf("2026-12-20"));
            dialog.getActionMap().get("enter").actionPerformed(null);
        });
        view.getAction("Adjust inventory date").actionPerformed(null);
        // The request log is shared, so the request this action sent is the last one recorded.
        List<String> request = EpbWebServiceConsumer.getRequests().get(EpbWebServiceConsumer.getRequests().size() - 1);
        // The third element is "10", the posting's master key, not its own rec key 11, and the
        // date goes as yyyy-MM-dd.
        assertEquals(Arrays.asList("consumeInvDateAdj", "10", "2026-12-20"), Arrays.asList(request.get(0), request.get(2), request.get(3)));
    }
}
