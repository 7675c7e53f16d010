/*
 * Tests the SON sales order application on a "son" database seeded with a three-day DLYDATE
 * setting and customer C1. Setup builds the application and takes its compound view, head and line
 * blocks and a new head; tests then edit through the blocks, call installed actions and inspect
 * the requests recorded by EpbWebServiceConsumer. They cover head defaults, references copied from
 * customer and document reference, purchase unit and supplier details on a line, transfer queries,
 * the requests for customise and batch discount, and when the adjust and copy-to-deposit actions
 * are enabled. The headless chooser and dialog handler are static hooks, cleared after each test.
 */
package com.solrolin.app.son;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.View;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Soline;
import com.epb.pst.entity.Somas;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import javax.swing.Action;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class SONTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("son");
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('SON', 'DLYDATE', '3')",
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME, REF1, REF2, REF3, REF4) VALUES ('C1', '01', 'Acme', 'Gold', 'North', NULL, 'VIP')");
        application = new SON();
        view = (CompoundView) application.getApplicationView();
        headBlock = application.getBlocks()[0];
        lineBlock = application.getBlocks()[1];
        head = (Somas) view.getDocument().newDocument();
    }

    @After
    public void tearDown() {
        // Both hooks are set through static methods, so clearing them stops one test's automatic
        // choices from reaching later tests.
        LOVViewBuilder.setHeadlessChooser(null);
        View.setHeadlessDialogHandler(null);
    }

    @Test
    public void newOrderGetsItsDefaults() {
        assertEquals("01", head.getOrgId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals("ADMIN", head.getUserId());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        // The expected delivery date is today plus the 3 days of the DLYDATE setting from setup.
        Calendar delivery = Calendar.getInstance();
        delivery.setTime(BusinessUtility.today());
        delivery.add(Calendar.DATE, 3);
        assertEquals(delivery.getTime(), head.getDlyDate());
        assertEquals("HKD", head.getCurrId());
        assertEquals(0, BigDecimal.ONE.compareTo(head.getCurrRate()));
        assertEquals("0%", head.getDiscChr());
        assertEquals(Character.valueOf('N'), head.getConsignmentFlg());
    }

    @Test
    public void customerAndDocRefFillTheReferencesUnlessCustrefxIsN() throws Exception {
        headBlock.editField(head, "custId", "C1");
        assertEquals("Gold", head.getRef1());
        assertEquals("VIP", head.getRef4());
        TestDatabase.execute("INSERT INTO DOCREFMAS (REC_KEY, DOCREF_ID, REF1, REMARK) VALUES (1, 'R1', 'Tender 9', 'Urgent')");
        // The reference overwrites ref1 and leaves ref4 null, because its DOCREFMAS row has no
        // REF4, so the customer's VIP is not kept.
        headBlock.editField(head, "docrefId", "R1");
        assertEquals("Tender 9", head.getRef1());
        assertNull(head.getRef4());
        assertEquals("Urgent", head.getRemark());
        // With CUSTREFX at N, choosing the customer again leaves the references from the document
        // reference in place.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('SON', 'CUSTREFX', 'N')");
        headBlock.editField(head, "custId", "C1");
        assertEquals("Tender 9", head.getRef1());
    }

    @Test
    public void purchaseUomAndPurchaseAccountFillTheLine() throws Exception {
        // UOM_VIEW gives S1 a BOX of 12 PCS; there is no row for EACH.
        TestDatabase.execute("INSERT INTO UOM_VIEW (STK_ID, UOM, UOM_ID, UOM_RATIO, SORT_NUM) VALUES ('S1', 'BOX', 'PCS', 12, 1)",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME, CURR_ID) VALUES ('V1', '01', 'Vendor One', 'USD')",
                "INSERT INTO EP_CURR (CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES ('USD', '01', 'US Dollar', 7.8)");
        Soline line = (Soline) lineBlock.newRecord();
        line.setStkId("S1");
        line.setUomId("PCS");
        line.setUomQty(new BigDecimal(2));
        // Choosing BOX sets ratio 12, and with a quantity of 2 the stock quantity becomes 2 × 12 =
        // 24.
        lineBlock.editField(line, "uom", "BOX");
        assertEquals(0, new BigDecimal(12).compareTo(line.getUomRatio()));
        assertEquals(0, new BigDecimal(24).compareTo(line.getStkQty()));
        // A unit with no UOM_VIEW row falls back to ratio 1.
        lineBlock.editField(line, "uom", "EACH");
        assertEquals(0, BigDecimal.ONE.compareTo(line.getUomRatio()));
        // Supplier V1 brings its name and currency USD, and the rate 7.8 comes from the EP_CURR
        // row for USD.
        lineBlock.editField(line, "purAccId", "V1");
        assertEquals("Vendor One", line.getPurAccName());
        assertEquals("USD", line.getPurCurrId());
        assertEquals(0, new BigDecimal("7.8").compareTo(line.getPurCurrRate()));
    }

    @Test
    public void transfersListTheConfirmedAgreementsAndSamples() throws Exception {
        // ADMIN has a row for location 01 only; SA2 has status A and SA3 has status F at location
        // 02, and only SA1 (status E at 01) is expected.
        TestDatabase.execute("INSERT INTO EP_USER_LOC (USER_ID, LOC_ID) VALUES ('ADMIN', '01')",
                "INSERT INTO TRN_SO_FROM_SA (REC_KEY, DOC_ID, LINE_NO, STATUS_FLG, LOC_ID, STK_ID) VALUES (1, 'SA1', 1, 'E', '01', 'S1')",
                "INSERT INTO TRN_SO_FROM_SA (REC_KEY, DOC_ID, LINE_NO, STATUS_FLG, LOC_ID, STK_ID) VALUES (2, 'SA2', 1, 'A', '01', 'S1')",
                "INSERT INTO TRN_SO_FROM_SA (REC_KEY, DOC_ID, LINE_NO, STATUS_FLG, LOC_ID, STK_ID) VALUES (3, 'SA3', 1, 'F', '02', 'S1')",
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, STATUS_FLG, STORE_TYPE) VALUES ('ST1', '01', 'A', 'S')",
                "INSERT INTO STOREMAS_LOC (STORE_ID, LOC_ID) VALUES ('ST1', '01')",
                "INSERT INTO TRN_SO_FROM_SAMPLEI (REC_KEY, DOC_ID, LINE_NO, STATUS_FLG, ORG_ID, STORE_ID, CUST_ID, CURR_ID, TAX_ID, STK_ID) VALUES (4, 'SP1', 1, 'E', '01', 'ST1', 'C1', 'HKD', 'T0', 'S2')",
                "INSERT INTO TRN_SO_FROM_SAMPLEI (REC_KEY, DOC_ID, LINE_NO, STATUS_FLG, ORG_ID, STORE_ID, CUST_ID, CURR_ID, TAX_ID, STK_ID) VALUES (5, 'SP2', 1, 'E', '01', 'ST1', 'C2', 'HKD', 'T0', 'S3')");
        List<Action> actions = view.getInstalledActions();
        // Action 3 lists the agreements and action 4 the samples, by their order among the
        // installed actions.
        List<Object> agreements = ((DefaultTransferAction) actions.get(3)).query();
        assertEquals(1, agreements.size());
        assertEquals("SA1", ((com.epb.beans.TrnSoFromSa) agreements.get(0)).getDocId());
        // The head's customer and tax are set before action 4 queries; SP2, which belongs to
        // customer C2, is left out.
        headBlock.editField(head, "custId", "C1");
        head.setTaxId("T0");
        List<Object> samples = ((DefaultTransferAction) actions.get(4)).query();
        assertEquals(1, samples.size());
        assertEquals("S2", ((com.epb.beans.TrnSoFromSamplei) samples.get(0)).getStkId());
    }

    @Test
    public void customisedUpdateAndBatchDiscountAreSentForTheSavedOrderOpenForEditing() {
        // Two lines, numbered 1 and 2, are saved; those numbers later appear in the discount
        // condition.
        lineBlock.newRecord();
        lineBlock.newRecord();
        assertEquals("[]", view.save().toString());
        Action customize = view.getInstalledAction(SomasCustomizeUpdateAction.class);
        int sent = EpbWebServiceConsumer.getRequests().size();
        // While the view is not editing, the action sends nothing and the request count stays the
        // same.
        customize.actionPerformed(null);
        assertEquals(sent, EpbWebServiceConsumer.getRequests().size());
        // Once the saved order is open for editing, the action sends a request carrying the head's
        // record key and CUSTOMIZE.
        view.setEditing(true);
        customize.actionPerformed(null);
        List<String> request = EpbWebServiceConsumer.getRequests().get(sent);
        assertEquals(head.getRecKey().toString(), request.get(3));
        assertEquals("CUSTOMIZE", request.get(8));

        // The chooser returns every key it is offered, so both lines are picked, and the dialog
        // handler enters 15 and presses enter without a user.
        LOVViewBuilder.setHeadlessChooser(keys -> keys.toArray());
        View.setHeadlessDialogHandler(dialog -> {
            ((SomasBatchUpdateDiscView) dialog).newDiscTextField.setText("15");
            dialog.getActionMap().get("enter").actionPerformed(null);
        });
        view.getInstalledAction(SomasBatchUpdateDiscAction.class).actionPerformed(null);
        request = EpbWebServiceConsumer.getRequests().get(sent + 1);
        assertEquals("8", request.get(8));
        // The condition joins DISC_NUM 15, DISC_CHR 15% and the chosen line numbers 1 and 2, using
        // ^ and ` as separators.
        assertEquals("DISC_NUM^=^15^DISC_CHR^=^15%^LINE_NO^ IN ^1`2", request.get(9));
    }

    @Test
    public void adjustRunsOnActiveOrdersAndCopyToDepositOnCompletedOnes() {
        SomasAdjustInsufficientQtyAction adjust = view.getInstalledAction(SomasAdjustInsufficientQtyAction.class);
        SomasCopyToDpAction copy = view.getInstalledAction(SomasCopyToDpAction.class);
        // An unsaved head enables neither action; once saved with status A only adjust is enabled,
        // and status E reverses both.
        assertFalse(adjust.furtherCheckEnabled(head));
        view.save();
        assertTrue(adjust.furtherCheckEnabled(head));
        assertFalse(copy.furtherCheckEnabled(head));
        head.setStatusFlg('E');
        assertFalse(adjust.furtherCheckEnabled(head));
        assertTrue(copy.furtherCheckEnabled(head));
    }

    private SON application;
    private CompoundView view;
    private Block headBlock;
    private Block lineBlock;
    private Somas head;
}
