/*
 * Exercises the REWORKN rework-order application against a fresh test database. setUp seeds two
 * stores, items FG1 and M1, work order WO1, operation CUT and supplier S1. Each test builds a head
 * through block 0, then adds material rows in block 1 and operation rows in block 2. Field
 * automators and validators are driven through Block.editField and Block.validate. A saved
 * document is checked by reopening it in a second REWORKN instance queried on the head's recKey.
 * Two tests reach installed actions through the CompoundView: one lists open WIP stock, and one
 * opens STKQTYX.
 */
package com.solrolin.app.reworkn;

import com.epb.beans.TrnFgrFromWip;
import com.epb.framework.AbstractApplication;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.Validation;
import com.epb.pst.entity.Reworkmas;
import com.epb.pst.entity.Reworkmat;
import com.epb.pst.entity.Reworkopt;
import com.epb.test.TestDatabase;
import com.solrolin.app.stkqtyx.StkqtyInfoBean;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.StockQuantityAction;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class REWORKNTest {

    @Before
    public void setUp() throws Exception {
        // Switches to a database named for this test class before each test, then inserts the
        // shared fixture; tests needing more rows insert them after this runs.
        TestDatabase.useNew("reworkn");
        // W1 is the default store of location 01 (DEF_FLG 'Y') and W9 is the work-in-progress
        // store (STORE_TYPE 'W'); the tests rely on these differing, since W1 appears as the
        // location default and W9 as the work order's store.
        TestDatabase.execute(
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME) VALUES ('W1', '01', 'Main')",
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME, STORE_TYPE) VALUES ('W9', '01', 'Work in progress', 'W')",
                "INSERT INTO STOREMAS_LOC (STORE_ID, LOC_ID, DEF_FLG, ORG_ID) VALUES ('W1', '01', 'Y', '01')",
                "INSERT INTO STOREMAS_LOC (STORE_ID, LOC_ID, DEF_FLG, ORG_ID) VALUES ('W9', '01', 'N', '01')",
                "INSERT INTO STKUOM (UOM_ID, NAME) VALUES ('PCS', 'Pieces')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, MODEL, NAME_LANG, UOM_ID) VALUES (1, 'FG1', '01', 'Table', 'T-1', 'Tisch', 'PCS')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, MODEL, UOM_ID) VALUES (2, 'M1', '01', 'Board', 'B-2', 'PCS')",
                "INSERT INTO WOMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, DESCRIPTION, STORE_ID, STK_ID, STK_NAME, WO_TYPE, UOM_ID) VALUES (100, 'WO1', '01', '01', 'Tables', 'W9', 'FG1', 'Table', 'R', 'PCS')",
                "INSERT INTO OPTMAS (REC_KEY, OPT_ID, ORG_ID, DESCRIPTION, OPT_TYPE, REF1) VALUES (3, 'CUT', '01', 'Cutting', 'O', 'saw')",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME, CURR_ID) VALUES ('S1', '01', 'Wood Works', 'HKD')");
    }

    /**
     * Returns the document behind the application's compound view; new heads, saves and queries
     * all go through it.
     */
    private static Document documentOf(REWORKN application) {
        return ((CompoundView) application.getApplicationView()).getDocument();
    }

    // a new rework order on work order WO1, of 10 tables
    private static Reworkmas newOrder(REWORKN application) {
        // Editing woDocId first lets the work-order automator fill the head from WOMAS row 100
        // (key, description, item, store), as the automator test checks, before planQty and
        // routeId are set.
        Block masBlock = application.getBlocks()[0];
        Reworkmas head = (Reworkmas) documentOf(application).newDocument();
        masBlock.editField(head, "woDocId", "WO1");
        masBlock.editField(head, "planQty", "10");
        masBlock.editField(head, "routeId", "R1");
        return head;
    }

    /**
     * Checks head defaults, material and operation row defaults, a save, the reload through the
     * loaders, and the duplicate resetter on a reloaded material row.
     */
    @Test
    public void defaultsLoadersAndMaterialDuplicateResetter() throws Exception {
        REWORKN application = new REWORKN();
        Block[] blocks = application.getBlocks();
        Reworkmas head = (Reworkmas) documentOf(application).newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertNotNull(head.getDocDate());
        // Before a work order is chosen the store is W1, taken from the location's default
        // STOREMAS_LOC row; the woDocId edit below changes it to W9.
        assertEquals("the location's default store", "W1", head.getStoreId());
        blocks[0].editField(head, "woDocId", "WO1");
        blocks[0].editField(head, "planQty", "10");
        Reworkmat mat = (Reworkmat) blocks[1].newRecord();
        // The first material row is numbered 1 and typed 'S', and it takes the store W9 and
        // work-order key 100 that the woDocId edit put on the head.
        assertEquals(new BigDecimal(1), mat.getLineNo());
        assertEquals(Character.valueOf('S'), mat.getLineType());
        assertEquals("the order's store", "W9", mat.getStoreId());
        assertEquals(BigInteger.valueOf(100), mat.getWoRecKey());
        blocks[1].editField(mat, "stkId", "M1");
        // srcDocId is set by hand so the duplicate check further down can show that copying clears
        // it.
        mat.setSrcDocId("WO1");
        Reworkopt opt = (Reworkopt) blocks[2].newRecord();
        // A new operation row starts as type 'I' with zero rework quantity, in HKD at rate 1,
        // before any operation is chosen.
        assertEquals(Character.valueOf('I'), opt.getOptType());
        assertEquals(0, BigDecimal.ZERO.compareTo(opt.getReworkQty()));
        assertEquals("HKD", opt.getCurrId());
        assertEquals(BigDecimal.ONE, opt.getConvertRate());
        blocks[2].editField(opt, "optId", "CUT");
        // save returns the list of validation failures, so [] means the head, material and
        // operation rows all passed and were written.
        assertEquals("[]", documentOf(application).save().toString());

        // A second instance holds no rows in memory, so finding the head by recKey and seeing its
        // child rows shows they were stored and reloaded.
        REWORKN reopened = new REWORKN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        assertEquals(1, documentOf(reopened).query(recKey).size());
        Block[] loaded = reopened.getBlocks();
        assertEquals("CUT", ((Reworkopt) loaded[2].getRows().get(0)).getOptId());
        Reworkmat loadedMat = (Reworkmat) loaded[1].getRows().get(0);
        // The test never set the material name; the loader fills it, here Board from the STKMAS
        // row for M1.
        assertEquals("Board", loadedMat.getName());
        Reworkmat copy = (Reworkmat) loaded[1].duplicateRecord(loadedMat);
        assertEquals("M1", copy.getStkId());
        assertEquals(0, new BigDecimal(2).compareTo(copy.getLineNo()));
        assertNull(copy.getSrcDocId());
        assertEquals(2, loaded[1].getRows().size());
    }

    /**
     * Adds a default store for FG1, a ROUTEOPT step on R1 for CUT with supplier S1 at rate 2, and
     * price book OS1 for S1 pricing CUT at 12. It then follows each automator as fields are
     * edited.
     */
    @Test
    public void workOrderStockMaterialOperationAndSupplierAutomators() throws Exception {
        TestDatabase.execute(
                "INSERT INTO STKMAS_WH (REC_KEY, STK_ID, ORG_ID, DEF_STORE_ID) VALUES (5, 'FG1', '01', 'W1')",
                "INSERT INTO ROUTEOPT (REC_KEY, ROUTE_ID, OPT_NO, OPT_ID, SUPP_ID, CURR_ID, CONVERT_RATE) VALUES (6, 'R1', '10', 'CUT', 'S1', 'HKD', 2)",
                "INSERT INTO PBOS_MAS (REC_KEY, PB_CODE, SUPP_ID, CURR_ID, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, REMARK) VALUES (7, 'OS1', 'S1', 'HKD', 'A', DATE '2000-01-01', DATE '2099-12-31', 1, 'cutting book')",
                "INSERT INTO PBOS_ITEM (REC_KEY, MAS_REC_KEY, OPT_ID, NET_PRICE) VALUES (8, 7, 'CUT', 12)",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME, CURR_ID) VALUES ('S2', '01', 'Saw Mill', 'USD')");
        REWORKN application = new REWORKN();
        Block[] blocks = application.getBlocks();
        Reworkmas head = newOrder(application);
        assertEquals(BigInteger.valueOf(100), head.getWoRecKey());
        assertEquals("Tables", head.getDescription());
        assertEquals("FG1", head.getStkId());
        assertEquals("W9", head.getStoreId());
        assertEquals(Character.valueOf('R'), head.getWoType());
        // Re-entering FG1 as the item fills the language name and switches the store from the work
        // order's W9 to the STKMAS_WH default W1.
        blocks[0].editField(head, "stkId", "FG1");
        assertEquals("Tisch", head.getStkNameLang());
        assertEquals("the item's default store", "W1", head.getStoreId());

        Reworkmat mat = (Reworkmat) blocks[1].newRecord();
        blocks[1].editField(mat, "stkId", "M1");
        assertEquals("Board", mat.getName());
        assertEquals("B-2", mat.getModel());
        assertEquals("PCS", mat.getUom());
        assertEquals(Character.valueOf('S'), mat.getLineType());

        Reworkopt opt = (Reworkopt) blocks[2].newRecord();
        // Choosing CUT fills description, type and ref1 from OPTMAS. The supplier and rate match
        // the ROUTEOPT row for R1 and CUT (S1, 2), and the price and book code match the PBOS_ITEM
        // line of book OS1 (12).
        blocks[2].editField(opt, "optId", "CUT");
        assertEquals("Cutting", opt.getDescription());
        assertEquals(Character.valueOf('O'), opt.getOptType());
        assertEquals("saw", opt.getRef1());
        assertEquals("S1", opt.getSuppId());
        assertEquals("Wood Works", opt.getSuppName());
        assertEquals(0, new BigDecimal(2).compareTo(opt.getConvertRate()));
        assertEquals(0, new BigDecimal(12).compareTo(opt.getPrice()));
        assertEquals("OS1", opt.getPbCode());
        // Switching to S2 takes its name and currency USD; no price book is seeded for S2, so
        // price drops to zero and pbCode to an empty string.
        blocks[2].editField(opt, "suppId", "S2");
        assertEquals("Saw Mill", opt.getSuppName());
        assertEquals("USD", opt.getCurrId());
        assertEquals("no price book of the other supplier", 0, BigDecimal.ZERO.compareTo(opt.getPrice()));
        assertEquals("", opt.getPbCode());
    }

    /**
     * Checks the date-order validator on an operation row: an end before the start gives one
     * failure, equal dates pass, and a blank start skips the check.
     */
    @Test
    public void anOperationMayNotEndBeforeItStarts() throws Exception {
        REWORKN application = new REWORKN();
        Block optBlock = application.getBlocks()[2];
        newOrder(application);
        Reworkopt opt = (Reworkopt) optBlock.newRecord();
        optBlock.editField(opt, "optId", "CUT");
        // A start on the 5th with an end on the 4th is one day backwards and gives the single
        // failure; moving the end to the 5th passes, so equal dates are allowed.
        optBlock.editField(opt, "startDate", "2026-03-05");
        optBlock.editField(opt, "endDate", "2026-03-04");
        List<Validation> failures = optBlock.validate(opt);
        assertEquals(1, failures.size());
        assertEquals("The end date is earlier than start date.", failures.get(0).getResultDescription());
        optBlock.editField(opt, "endDate", "2026-03-05");
        assertTrue(optBlock.validate(opt).isEmpty());
        optBlock.editField(opt, "startDate", "");
        assertTrue("an open start is not checked", optBlock.validate(opt).isEmpty());
    }

    @Test
    public void transferFromWipListsTheOpenStockOfTheWorkOrderInWipStores() throws Exception {
        // Of these four rows, only row 1 has work order 100, store W9 and a nonzero open quantity.
        // Row 2 has zero open, row 3 belongs to WO2, and row 4 sits in the ordinary store W1.
        TestDatabase.execute(
                "INSERT INTO TRN_FGR_FROM_WIP (REC_KEY, ORG_ID, WO_REC_KEY, WO_DOC_ID, STORE_ID, STK_ID, OPEN_QTY) VALUES (1, '01', 100, 'WO1', 'W9', 'FG1', 5)",
                "INSERT INTO TRN_FGR_FROM_WIP (REC_KEY, ORG_ID, WO_REC_KEY, WO_DOC_ID, STORE_ID, STK_ID, OPEN_QTY) VALUES (2, '01', 100, 'WO1', 'W9', 'FG1', 0)",
                "INSERT INTO TRN_FGR_FROM_WIP (REC_KEY, ORG_ID, WO_REC_KEY, WO_DOC_ID, STORE_ID, STK_ID, OPEN_QTY) VALUES (3, '01', 200, 'WO2', 'W9', 'FG1', 5)",
                "INSERT INTO TRN_FGR_FROM_WIP (REC_KEY, ORG_ID, WO_REC_KEY, WO_DOC_ID, STORE_ID, STK_ID, OPEN_QTY) VALUES (4, '01', 100, 'WO1', 'W1', 'FG1', 5)");
        REWORKN application = new REWORKN();
        newOrder(application);
        // The action is looked up by class among the installed actions; its query works from the
        // current head, whose work order newOrder set to WO1.
        TransferFromWipAction action = ((CompoundView) application.getApplicationView()).getInstalledAction(TransferFromWipAction.class);
        List<Object> rows = action.query();
        assertEquals(1, rows.size());
        assertEquals(new BigDecimal(1), ((TrnFgrFromWip) rows.get(0)).getRecKey());
    }

    @Test
    public void stockQuantityOpensStkqtyxOnTheMaterialsItem() throws Exception {
        // M1 holds 7 in store W1, the figure STKQTYX is expected to show for the material row's
        // item.
        TestDatabase.execute("INSERT INTO INV_STORE_ATTR (REC_KEY, STORE_ID, STK_ID, STK_QTY) VALUES (9, 'W1', 'M1', 7)");
        REWORKN application = new REWORKN();
        Block matBlock = application.getBlocks()[1];
        newOrder(application);
        // The action works from this material row, whose item is M1.
        matBlock.editField(matBlock.newRecord(), "stkId", "M1");
        ((CompoundView) application.getApplicationView()).getInstalledAction(StockQuantityAction.class).actionPerformed(null);
        List<AbstractApplication> opened = EpbApplicationUtility.getOpenedApplications();
        // Applications opened through EpbApplicationUtility are listed in order, so the last entry
        // is the one the action just opened.
        AbstractApplication stkqtyx = opened.get(opened.size() - 1);
        assertEquals("STKQTYX", stkqtyx.getApplicationHome().getAppCode());
        // Block 1 of STKQTYX holds per-store rows; its first row should be the seeded W1 figure of
        // 7.
        StkqtyInfoBean store = (StkqtyInfoBean) stkqtyx.getBlocks()[1].getRows().get(0);
        assertEquals("W1", store.getStoreId());
        assertEquals(0, new BigDecimal(7).compareTo(store.getStkQty()));
    }
}
