/*
 * Tests the truck note application: block 0 holds the head, and blocks 1 and 2 hold lines and
 * charges. setUp seeds the lookup tables and builds a new application with a new unsaved head in
 * fields the tests share. The tests cover defaults and the truck lookup, turning scanned labels
 * into lines, the transfer and pallet queries, and when the clear-setoff and SF Express actions
 * are enabled. They also check what those actions send, read back from the request logs of
 * EpbWebServiceConsumer and Sfexpress.
 */
package com.solrolin.app.trucknoten;

import com.epb.beans.TrnTrucknoteFromInvtrnimas;
import com.epb.beans.TrnTrucknoteFromPallet;
import com.epb.epbexpress.Sfexpress;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.pst.entity.Trucknotechg;
import com.epb.pst.entity.Trucknoteline;
import com.epb.pst.entity.Trucknotemas;
import com.epb.test.TestDatabase;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class TRUCKNOTENTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("trucknoten");
        // TRUCKMAS T1 feeds the truck name and zone, customer C1 feeds the line's account name,
        // and the DOC_TABLE row lets a scan of INVTRNI find its main table INVTRNIMAS, where
        // document TI1 has rec key 501.
        TestDatabase.execute("INSERT INTO TRUCKMAS (TRUCK_ID, NAME, ZONE_ID) VALUES ('T1', 'Lorry one', 'Z9')",
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME) VALUES ('C1', '01', 'Acme')",
                "INSERT INTO DOC_TABLE (APP_CODE, TABLE_NAME, MAIN_FLG) VALUES ('INVTRNI', 'INVTRNIMAS', 'Y')",
                "INSERT INTO INVTRNIMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, CUST_ID, TOTAL_WEIGHT, ADDR_NAME, CARTON_CNT) VALUES (501, 'TI1', '01', '01', 'C1', 12.5, 'Dock 3', 4)");
        // These fields are rebuilt before every test, so no test sees another's head or lines.
        application = new TRUCKNOTEN();
        view = (CompoundView) application.getApplicationView();
        blocks = application.getBlocks();
        head = (Trucknotemas) view.getDocument().newDocument();
    }

    @Test
    public void lineAndChangeDefaultsAndTheTruckAutomator() {
        assertEquals("01", head.getOrgId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        // Editing truckId copies the truck's name and zone from TRUCKMAS into the head.
        blocks[0].editField(head, "truckId", "T1");
        assertEquals("Lorry one", head.getTruckName());
        assertEquals("Z9", head.getZoneId());
        Trucknoteline line1 = (Trucknoteline) blocks[1].newRecord();
        Trucknoteline line2 = (Trucknoteline) blocks[1].newRecord();
        // The second line gets line number 2; compareTo is used so the BigDecimal scale does not
        // matter.
        assertEquals(0, new BigDecimal(2).compareTo(line2.getLineNo()));
        assertEquals(Character.valueOf('A'), line1.getStatusFlg());
        assertEquals(0, BigDecimal.ZERO.compareTo(line1.getTotalAmt()));
        Trucknotechg chg = (Trucknotechg) blocks[2].newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(chg.getLineNo()));
        assertEquals(0, BigDecimal.ONE.compareTo(chg.getQty()));
        assertEquals(0, BigDecimal.ZERO.compareTo(chg.getNetPrice()));
        assertEquals("[]", view.getDocument().save().toString());
        TRUCKNOTEN reopened = new TRUCKNOTEN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        // The rec key is assigned by the save above, so the reload finds this note with its 2
        // lines and 1 charge.
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        assertEquals(2, reopened.getBlocks()[1].getRows().size());
        assertEquals(1, reopened.getBlocks()[2].getRows().size());
    }

    @Test
    public void scanningLabelsAddsEachSourceDocumentOnce() throws Exception {
        ScanTrucknotelineAction scan = view.getInstalledAction(ScanTrucknotelineAction.class);
        // Only the first label adds a line. The repeat of 501 is skipped, rec key 999 has no
        // document, and "junk" is not a label, so one line results.
        List<Object> added = scan.scanTexts("INVTRNIN-501", "INVTRNIN-501", "INVTRNIN-999", "junk");
        assertEquals(1, added.size());
        Trucknoteline line = (Trucknoteline) added.get(0);
        assertEquals("TI1", line.getSrcDocId());
        assertEquals(BigInteger.valueOf(501), line.getSrcRecKey());
        assertEquals("Acme", line.getAccName());
        assertEquals("Dock 3", line.getDaddrName());
        assertEquals(BigInteger.valueOf(4), line.getCartonCnt());
        assertEquals(0, BigDecimal.ONE.compareTo(line.getLineNo()));
        // The line is filled from INVTRNIMAS 501 and customer C1, numbered 1, and tied to the head
        // by its rec key.
        assertEquals(head.getRecKey(), line.getMasRecKey());

        // The SCANDOC setting 'A' makes the scan expect location and document id, as in
        // INVTRNIN-01-TI1, so the rec key form no longer matches.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('TRUCKNOTEN', 'SCANDOC', 'A')");
        TRUCKNOTEN other = new TRUCKNOTEN();
        ((CompoundView) other.getApplicationView()).getDocument().newDocument();
        ScanTrucknotelineAction byDocId = ((CompoundView) other.getApplicationView()).getInstalledAction(ScanTrucknotelineAction.class);
        assertEquals(0, byDocId.scanTexts("INVTRNIN-501").size());
        assertEquals(1, byDocId.scanTexts("INVTRNIN-01-TI1").size());
    }

    @Test
    public void transfersListThePostedStockTransfersAndPalletsOfTheLocation() throws Exception {
        // Transfers: only TI1 is both status 'E' and in location 01 (TI2 has status 'A', TI3 is in
        // location 02). Both pallets qualify until a vessel is chosen.
        TestDatabase.execute("INSERT INTO TRN_TRUCKNOTE_FROM_INVTRNIMAS (REC_KEY, DOC_ID, LOC_ID, STATUS_FLG) VALUES (1, 'TI1', '01', 'E')",
                "INSERT INTO TRN_TRUCKNOTE_FROM_INVTRNIMAS (REC_KEY, DOC_ID, LOC_ID, STATUS_FLG) VALUES (2, 'TI2', '01', 'A')",
                "INSERT INTO TRN_TRUCKNOTE_FROM_INVTRNIMAS (REC_KEY, DOC_ID, LOC_ID, STATUS_FLG) VALUES (3, 'TI3', '02', 'E')",
                "INSERT INTO TRN_TRUCKNOTE_FROM_PALLET (REC_KEY, DOC_ID, LOC_ID, STATUS_FLG, VSL_ID) VALUES (4, 'P1', '01', 'E', 'V1')",
                "INSERT INTO TRN_TRUCKNOTE_FROM_PALLET (REC_KEY, DOC_ID, LOC_ID, STATUS_FLG, VSL_ID) VALUES (5, 'P2', '01', 'E', 'V2')");
        List<Object> transfers = view.getInstalledAction(TransferFromInvtrnimasAction.class).query();
        assertEquals(1, transfers.size());
        assertEquals("TI1", ((TrnTrucknoteFromInvtrnimas) transfers.get(0)).getDocId());
        assertEquals(2, view.getInstalledAction(TransferFromPalletAction.class).query().size());
        // Setting the head's vessel to V2 narrows the pallet query to P2.
        head.setVslId("V2");
        List<Object> pallets = view.getInstalledAction(TransferFromPalletAction.class).query();
        assertEquals(1, pallets.size());
        assertEquals("P2", ((TrnTrucknoteFromPallet) pallets.get(0)).getDocId());
    }

    @Test
    public void clearSetoffAndSfExpressRunOnPostedNotesAndAWaybillShowsItsRoute() {
        TrucknoteClearSetoffAction clear = view.getInstalledAction(TrucknoteClearSetoffAction.class);
        TrucknotemasSfexpressAction sf = view.getInstalledAction(TrucknotemasSfexpressAction.class);
        // The head is saved first. With its default status 'A' neither action is enabled.
        view.getDocument().save();
        assertFalse(clear.furtherCheckEnabled(head));
        assertFalse(sf.furtherCheckEnabled(head));
        // Status 'E' enables both actions, while 'F' still enables SF Express but no longer
        // clear-setoff.
        head.setStatusFlg('E');
        assertTrue(clear.furtherCheckEnabled(head));
        assertTrue(sf.furtherCheckEnabled(head));
        head.setStatusFlg('F');
        assertFalse(clear.furtherCheckEnabled(head));
        assertTrue(sf.furtherCheckEnabled(head));
        // headless, clearing stops at its question: nothing is sent
        head.setStatusFlg('E');
        int sent = EpbWebServiceConsumer.getRequests().size();
        // The question is left unanswered headlessly, so the request count does not move.
        clear.actionPerformed(null);
        assertEquals(sent, EpbWebServiceConsumer.getRequests().size());

        head.setDocId("TN1");
        // address2 holds the waybill number the SF Express action works with.
        head.setAddress2("SF0000000001");
        int asked = Sfexpress.getRequests().size();
        sf.actionPerformed(null);
        List<Map<String, String>> requests = Sfexpress.getRequests();
        // One run sends two requests in order: the order search, then the route lookup.
        assertEquals(asked + 2, requests.size());
        assertEquals("orderSearchService", requests.get(asked).get("service"));
        assertEquals("orderRouteService", requests.get(asked + 1).get("service"));
        // The order number is the org id and document id joined by "-": 01 and TN1 give "01-TN1".
        assertEquals("01-TN1", requests.get(asked + 1).get("orderNo"));
    }

    /**
     * Set by setUp before every test and used by all four tests.
     */
    private TRUCKNOTEN application;
    private CompoundView view;
    private Block[] blocks;
    private Trucknotemas head;
}
