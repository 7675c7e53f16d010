/*
 * Exercises the SOCHGN document against a "sochgn" test database. Each test starts from a new head
 * in HKD with one new line, then edits fields through the master and line blocks and checks the
 * values the document fills in. Ratios and stock details are seeded with plain setters, while the
 * edits whose effects are checked go through Block.editField. The tests cover document references
 * copied to the head, quantities derived from a purchase total, margin under the MARGIN app
 * setting and exchange rates, and scanned batches saved and reloaded with their line.
 */
package com.solrolin.app.sochgn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.pst.entity.Sochgline;
import com.epb.pst.entity.SochglineBatch;
import com.epb.pst.entity.Sochgmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class SOCHGNTest {

    @Before
    public void setUp() throws Exception {
        // Setup runs again before every test; the margin test relies on MARGIN being absent until
        // it inserts the setting itself.
        TestDatabase.useNew("sochgn");
        application = new SOCHGN();
        document = ((CompoundView) application.getApplicationView()).getDocument();
        // Block 0 holds the head and block 1 its lines; the scan test also reads block 2 for the
        // batches under a line.
        masBlock = application.getBlocks()[0];
        lineBlock = application.getBlocks()[1];
        head = (Sochgmas) document.newDocument();
        masBlock.editField(head, "currId", "HKD");
        // The first new line gets line number 1, and the margin and quantity tests all work on
        // this one line.
        line = (Sochgline) lineBlock.newRecord();
    }

    @Test
    public void docRefFillsTheHeadReferences() throws Exception {
        // The DOCREFMAS row has no REF3, so the head's ref3 is expected to stay null after the
        // reference is chosen.
        TestDatabase.execute("INSERT INTO DOCREFMAS (REC_KEY, DOCREF_ID, ORG_ID, REF1, REF2, REF4, REMARK) VALUES (1, 'R1', '01', 'PO 77', 'Dock 3', 'Rush', 'Call first')");
        masBlock.editField(head, "docrefId", "R1");
        assertEquals("PO 77", head.getRef1());
        assertEquals("Dock 3", head.getRef2());
        assertNull(head.getRef3());
        assertEquals("Rush", head.getRef4());
        assertEquals("Call first", head.getRemark());
    }

    @Test
    public void linePurchaseTotalGivesTheQuantities() {
        // Line numbers count up per new record: this line is 1 and the next one made is 2.
        assertEquals(0, BigDecimal.ONE.compareTo(line.getLineNo()));
        assertEquals(0, new BigDecimal(2).compareTo(((Sochgline) lineBlock.newRecord()).getLineNo()));
        line.setPurUomRatio(BigDecimal.ONE);
        line.setUomRatio(new BigDecimal(2));
        lineBlock.editField(line, "purNetPrice", "20");
        // A total of 200 at a purchase net price of 20 gives a purchase quantity of 200 / 20 = 10;
        // with purchase ratio 1 the stock quantity is also 10, and with a sale unit ratio of 2 the
        // sale quantity is 10 / 2 = 5.
        lineBlock.editField(line, "linePurTotal", "200");
        assertEquals(0, BigDecimal.TEN.compareTo(line.getPurUomQty()));
        assertEquals(0, BigDecimal.TEN.compareTo(line.getPurStkQty()));
        assertEquals(0, BigDecimal.TEN.compareTo(line.getStkQty()));
        assertEquals(0, new BigDecimal(5).compareTo(line.getUomQty()));
    }

    @Test
    public void marginIsOnTheSellingPriceOrOnCostWhenSettingMarginIsAAndNoneOnStockLines() throws Exception {
        // With a selling price but no cost yet, the margin stays 0.
        lineBlock.editField(line, "netPrice", "100");
        assertEquals(0, BigDecimal.ZERO.compareTo(line.getMargin()));
        // Without the setting the margin is on the selling price: (100 - 80) / 100 = 20 percent.
        lineBlock.editField(line, "purNetPrice", "80");
        assertEquals(0, new BigDecimal(20).compareTo(line.getMargin()));
        // Once MARGIN is A the margin is on cost: (120 - 80) / 80 = 50 percent; the setting takes
        // effect although it is inserted after the application was built.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('SOCHGN', 'MARGIN', 'A')");
        lineBlock.editField(line, "netPrice", "120");
        assertEquals(0, new BigDecimal(50).compareTo(line.getMargin()));
        // a stock line (type S) gets no margin: the automator reads the line's own type
        lineBlock.editField(line, "lineType", "S");
        lineBlock.editField(line, "netPrice", "160");
        // The margin keeps the earlier 50 instead of the (160 - 80) / 80 = 100 that cost-based
        // margin would give.
        assertEquals(0, new BigDecimal(50).compareTo(line.getMargin()));
    }

    @Test
    public void marginReadsTheHeadRateOfTheTimeOfTheEdit() {
        masBlock.editField(head, "currRate", "2");
        lineBlock.editField(line, "purCurrRate", "1.5");
        lineBlock.editField(line, "purNetPrice", "8");
        lineBlock.editField(line, "netPrice", "10");
        // Both prices are brought to the home currency first: selling 10 × 2 = 20, cost 8 × 1.5 =
        // 12, so the margin is (20 - 12) / 20 = 40 percent.
        assertEquals(0, new BigDecimal(40).compareTo(line.getMargin()));
        masBlock.editField(head, "currRate", "3");
        // The price is entered again after the head rate changes, and the margin then uses rate 3:
        // selling 10 × 3 = 30, (30 - 12) / 30 = 60 percent.
        lineBlock.editField(line, "netPrice", "10");
        assertEquals(0, new BigDecimal(60).compareTo(line.getMargin()));
    }

    @Test
    public void scannedBatchesAreAddedToTheLineAndLoadWithIt() throws Exception {
        // The setting is inserted before a new SOCHGN is built, which replaces the application,
        // document, head and line from setup.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('SCANBATCH1', 'Y')");
        application = new SOCHGN();
        document = ((CompoundView) application.getApplicationView()).getDocument();
        head = (Sochgmas) document.newDocument();
        line = (Sochgline) application.getBlocks()[1].newRecord();
        line.setStkId("S1");
        line.setUom("BOX");
        line.setUomId("PCS");
        line.setUomRatio(new BigDecimal(12));
        // Three texts are scanned; the blank middle one adds no batch, so two come back in scan
        // order.
        List<Object> added = ((CompoundView) application.getApplicationView()).getInstalledAction(ScanSochglineBatchAction.class).scanTexts("B001", "", "B002");
        assertEquals(2, added.size());
        SochglineBatch batch = (SochglineBatch) added.get(1);
        assertEquals("B002", batch.getBatchId1());
        // Each batch takes the line's sale unit BOX and a stock quantity of 1, not the unit ratio
        // of 12.
        assertEquals("BOX", batch.getUom());
        assertEquals(0, BigDecimal.ONE.compareTo(batch.getStkQty()));
        // An empty list of validation failures means the save went through.
        assertEquals("[]", document.save().toString());

        SOCHGN reopened = new SOCHGN();
        // A new application queries by the saved head's record key, so the rows checked below come
        // from the database.
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        // Loading the head brings its single line in block 1 and that line's two batches in block
        // 2, in their scanned order.
        assertEquals(1, reopened.getBlocks()[1].getRows().size());
        List<Object> batches = reopened.getBlocks()[2].getRows();
        assertEquals(2, batches.size());
        assertEquals("B001", ((SochglineBatch) batches.get(0)).getBatchId1());
    }

    private SOCHGN application;
    private Document document;
    private Block masBlock;
    private Block lineBlock;
    private Sochgmas head;
    private Sochgline line;
}
