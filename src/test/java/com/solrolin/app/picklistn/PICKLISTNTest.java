/*
 * Tests the PICKLISTN pick-list application, which has five blocks: header, lines, details, boxes
 * and warehouse packs. setUp seeds a default store for location 01 and stock S1 with package PK10.
 * It then builds the application and an unsaved header, stored in fields that every test uses. The
 * tests cover defaults and reload, filling the package from the stock id, line colouring, when the
 * actions are enabled, and printing through a report setting. Outbound web-service requests,
 * report requests and print jobs are counted before and after an action to see what it sent.
 */
package com.solrolin.app.picklistn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pickdtl;
import com.epb.pst.entity.Pickline;
import com.epb.pst.entity.Pickmas;
import com.epb.pst.entity.PickmasWhpack;
import com.epb.pst.entity.Pickmasbox;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.epb.start.StandInPrinter;
import com.epb.test.TestDatabase;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class PICKLISTNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("picklistn");
        // ST1 is the default store (DEF_FLG Y) for location 01 and becomes the store id on new
        // lines and details.
        TestDatabase.execute("INSERT INTO STOREMAS_LOC (STORE_ID, LOC_ID, DEF_FLG) VALUES ('ST1', '01', 'Y')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, WHPACKAGE_ID) VALUES (1, 'S1', '01', 'Bolt', 'PK10')");
        // Built in setUp, so each test gets its own application with an unsaved header.
        application = new PICKLISTN();
        view = (CompoundView) application.getApplicationView();
        document = view.getDocument();
        blocks = application.getBlocks();
        head = (Pickmas) document.newDocument();
    }

    @Test
    public void newListLinesAndDetailsGetDefaultsAndLoadWithBoxesAndPacks() throws Exception {
        assertEquals("01", head.getOrgId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        Pickline line1 = (Pickline) blocks[1].newRecord();
        Pickline line2 = (Pickline) blocks[1].newRecord();
        // Lines are numbered 1 and 2 in creation order, while details start their own numbering at
        // 1.
        assertEquals(0, BigDecimal.ONE.compareTo(line1.getLineNo()));
        assertEquals(0, new BigDecimal(2).compareTo(line2.getLineNo()));
        assertEquals(Character.valueOf('S'), line1.getLineType());
        assertEquals(Character.valueOf('N'), line1.getPickFlg());
        assertEquals("ST1", line1.getStoreId());
        assertEquals(0, BigDecimal.ONE.compareTo(line1.getStkQty()));
        Pickdtl dtl = (Pickdtl) blocks[2].newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(dtl.getLineNo()));
        assertEquals("Kg", dtl.getUnitWeightUom());
        assertEquals("ST1", dtl.getStoreId());
        assertEquals("[]", document.save().toString());
        // Boxes and packs are inserted directly with the record key that save assigned to the
        // header. They are then expected to appear in blocks 3 and 4 on reload.
        TestDatabase.execute("INSERT INTO PICKMASBOX (REC_KEY, MAS_REC_KEY, STK_ID, QTY) VALUES (91, " + head.getRecKey() + ", 'S1', 2)",
                "INSERT INTO PICKMAS_WHPACK (REC_KEY, MAS_REC_KEY, WHPACKAGE_ID, QTY) VALUES (92, " + head.getRecKey() + ", 'PK10', 1)");

        PICKLISTN reopened = new PICKLISTN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        assertEquals(1, ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey).size());
        Block[] loaded = reopened.getBlocks();
        assertEquals(2, loaded[1].getRows().size());
        assertEquals(0, new BigDecimal(2).compareTo(((Pickline) loaded[1].getRows().get(1)).getLineNo()));
        assertEquals(1, loaded[2].getRows().size());
        assertEquals("S1", ((Pickmasbox) loaded[3].getRows().get(0)).getStkId());
        assertEquals("PK10", ((PickmasWhpack) loaded[4].getRows().get(0)).getWhpackageId());
    }

    @Test
    public void stockIdFillsThePackageAndTheIndicationSwitchColoursTheLine() {
        Pickline line = (Pickline) blocks[1].newRecord();
        blocks[1].editField(line, "stkId", "S1");
        assertEquals("PK10", line.getWhpackageId());
        // An unknown stock id leaves the package from S1 in place rather than clearing it.
        blocks[1].editField(line, "stkId", "UNKNOWN");
        assertEquals("PK10", line.getWhpackageId());

        PicklineIndicationSwitch indication = (PicklineIndicationSwitch) blocks[1].getIndicationSwitch();
        line.setStkQty(new BigDecimal(5));
        line.setPickQty(new BigDecimal(5));
        // Equal pick and stock quantities with no flag give no colour, and a different pick
        // quantity gives red with a hint. A pick flag of Y turns it yellow even with the mismatch,
        // and a completion date turns it green.
        assertNull(indication.getIndicationColor(line, null, null));
        line.setPickQty(new BigDecimal(3));
        assertEquals(Color.RED, indication.getIndicationColor(line, null, null));
        assertEquals("Picked quantity differs from the quantity", indication.getIndicationHint(line, null, null));
        line.setPickFlg('Y');
        assertEquals(Color.YELLOW, indication.getIndicationColor(line, null, null));
        line.setPickCompleteDate(BusinessUtility.today());
        assertEquals(Color.GREEN, indication.getIndicationColor(line, null, null));
    }

    @Test
    public void batchUpdateBinAndCopyQuantityRunOnSavedActiveOrLockedListsOnly() {
        PicklistBatchUpdateBinAction updateBin = view.getInstalledAction(PicklistBatchUpdateBinAction.class);
        PicklistCopyQtyAction copyQty = view.getInstalledAction(PicklistCopyQtyAction.class);
        // Before save, both actions are disabled. After save they are enabled for status A, copy
        // quantity is also enabled for L, and status E disables both.
        assertFalse(updateBin.furtherCheckEnabled(head));
        assertFalse(copyQty.furtherCheckEnabled(head));
        document.save();
        assertTrue(updateBin.furtherCheckEnabled(head));
        assertTrue(copyQty.furtherCheckEnabled(head));
        head.setStatusFlg('L');
        assertTrue(copyQty.furtherCheckEnabled(head));
        head.setStatusFlg('E');
        assertFalse(updateBin.furtherCheckEnabled(head));
        assertFalse(copyQty.furtherCheckEnabled(head));
        // headless, both stop where they ask the user (to confirm, or to open the list for editing): nothing is sent
        head.setStatusFlg('A');
        // The request count is taken first so the assertion can compare against it afterwards.
        int sent = EpbWebServiceConsumer.getRequests().size();
        updateBin.actionPerformed(null);
        copyQty.actionPerformed(null);
        assertEquals(sent, EpbWebServiceConsumer.getRequests().size());
    }

    @Test
    public void printPrintsTheDocumentsThatHaveAReportSetting() throws Exception {
        document.save();
        // Two PICKMASDOC rows are linked, but only DNN has a DNRPTFILENAME setting, so exactly one
        // report request and one print job are expected.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('PICKLISTN', 'DNRPTFILENAME', 'dn.jasper')",
                "INSERT INTO PICKMASDOC (REC_KEY, MAS_REC_KEY, SRC_CODE, SRC_LOC_ID, SRC_REC_KEY) VALUES (81, " + head.getRecKey() + ", 'DNN', '01', 501)",
                "INSERT INTO PICKMASDOC (REC_KEY, MAS_REC_KEY, SRC_CODE, SRC_LOC_ID, SRC_REC_KEY) VALUES (82, " + head.getRecKey() + ", 'INVOUTN', '01', 502)");
        int requested = EPBRemoteFunctionCall.getReportRequests().size();
        int printed = StandInPrinter.getPrintedJobs().size();
        view.getInstalledAction(PicklistPrintAction.class).actionPerformed(null);
        List<List<String>> requests = EPBRemoteFunctionCall.getReportRequests();
        assertEquals(requested + 1, requests.size());
        // Fields 1, 5 and 6 of the request carry the source code, the report file and the source
        // record key.
        assertEquals("[DNN, dn.jasper, 501]", List.of(requests.get(requested).get(1), requests.get(requested).get(5), requests.get(requested).get(6)).toString());
        assertEquals(printed + 1, StandInPrinter.getPrintedJobs().size());
    }

    /**
     * Assigned in setUp before each test.
     */
    private PICKLISTN application;
    private CompoundView view;
    private Document document;
    private Block[] blocks;
    private Pickmas head;
}
