/*
 * Tests the document value adjustment of DOCVALUEADJN. The tests cover the head and line defaults,
 * duplicating a line, how each price field on a line recomputes the others from the stock quantity
 * and value, taking tax out for tax-inclusive goods received, the four transfer sources, and the
 * change-discount action that sends a web service request. setUp seeds a default store for
 * location 01 and creates one head with one line, which every test shares. Dialogs are answered by
 * a headless handler that tearDown resets.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.beans.TrnDocvalueadjFromGr;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.View;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Docvalueline;
import com.epb.pst.entity.Docvaluemas;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class DOCVALUEADJNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("docvalueadjn");
        // ST1 is the default store of location 01, so new lines get ST1 as their store.
        TestDatabase.execute("INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME) VALUES ('ST1', '01', 'Main store')",
                "INSERT INTO STOREMAS_LOC (STORE_ID, LOC_ID, DEF_FLG) VALUES ('ST1', '01', 'Y')");
        application = new DOCVALUEADJN();
        view = (CompoundView) application.getApplicationView();
        lineBlock = application.getBlocks()[1];
        head = (Docvaluemas) view.getDocument().newDocument();
        line = (Docvalueline) lineBlock.newRecord();
    }

    @After
    public void tearDown() {
        // Removes the dialog handler one test installs, so it does not answer dialogs in later
        // tests.
        View.setHeadlessDialogHandler(null);
    }

    @Test
    public void newHeadAndLineGetTheirDefaultsAndADuplicateLosesItsSource() {
        assertEquals("01", head.getOrgId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        assertEquals(0, BigDecimal.ONE.compareTo(line.getLineNo()));
        assertEquals(0, BigDecimal.ONE.compareTo(line.getUomQty()));
        assertEquals("0%", line.getNewDiscChr());
        assertEquals("HKD", line.getCurrId());
        assertEquals("ST1", line.getStoreId());
        line.setSrcCode("GRN");
        line.setSrcDocId("GR1");
        line.setSrcRecKey(BigInteger.TEN);
        // The test expects the duplicate action to be disabled for a line that has source fields
        // set.
        assertFalse(view.getAction("Duplicate Docvalueline").isEnabled());
        // A copy made through the block still gets the next line number and keeps the store. It
        // loses all three source fields, so it is not linked to the source document.
        Docvalueline copy = (Docvalueline) lineBlock.duplicateRecord(line);
        assertEquals(0, new BigDecimal(2).compareTo(copy.getLineNo()));
        assertNull(copy.getSrcCode());
        assertNull(copy.getSrcDocId());
        assertNull(copy.getSrcRecKey());
        assertEquals("ST1", copy.getStoreId());
    }

    @Test
    public void eachPriceAutomatorRecomputesTheLine() {
        line.setUomQty(BigDecimal.TEN);
        line.setStkQty(BigDecimal.TEN);
        line.setStkValue(new BigDecimal(500));
        // The stock quantity is 10 and the stock value is 500. A list price of 60 with no discount
        // gives a net price of 60 and a new value of 60 × 10 = 600. The unit cost is 600 / 10 =
        // 60, and the adjustment is 600 − 500 = 100.
        lineBlock.editField(line, "newListPrice", "60");
        assertLine("60", "0", "600", "60", "100");
        // A 10% discount gives a net price of 60 × 0.9 = 54, a value of 540 and an adjustment of
        // 540 − 500 = 40.
        lineBlock.editField(line, "newDiscChr", "10%");
        assertLine("54", "10", "540", "54", "40");
        // Typing a net price of 45 turns the discount back into (60 − 45) / 60 = 25%, which also
        // updates the discount text. The value becomes 450 and the adjustment −50.
        lineBlock.editField(line, "newNetPrice", "45");
        assertLine("45", "25", "450", "45", "-50");
        assertEquals("25%", line.getNewDiscChr());
        // A unit cost of 70 resets the list price and the net price to 70 with no discount. The
        // value becomes 700 and the adjustment 200.
        lineBlock.editField(line, "newUnitCost", "70");
        assertLine("70", "0", "700", "70", "200");
        assertEquals(0, new BigDecimal(70).compareTo(line.getNewListPrice()));
        // A new value of 800 gives a unit cost and net price of 800 / 10 = 80, and an adjustment
        // of 300.
        lineBlock.editField(line, "newValue", "800");
        assertLine("80", "0", "800", "80", "300");
        // An adjustment of 50 is added to the stock value, giving 550. The unit cost and net price
        // become 550 / 10 = 55.
        lineBlock.editField(line, "adjValue", "50");
        assertEquals(0, new BigDecimal(550).compareTo(line.getNewValue()));
        assertEquals(0, new BigDecimal(55).compareTo(line.getNewUnitCost()));
        assertEquals(0, new BigDecimal(55).compareTo(line.getNewNetPrice()));
    }

    @Test
    public void goodsReceivedWithTaxIncludedTakesTheTaxOutOfTheNewValue() throws Exception {
        TestDatabase.execute("INSERT INTO GRMAS (REC_KEY, DOC_ID, TAX_FLG, TAX_RATE) VALUES (7, 'GR1', 'Y', 5)",
                "INSERT INTO GRLINE (REC_KEY, MAS_REC_KEY) VALUES (8, 7)");
        line.setSrcCode("GRN");
        line.setSrcRecKey(BigInteger.valueOf(7));
        line.setSrcLineRecKey(BigInteger.valueOf(8));
        line.setUomQty(BigDecimal.TEN);
        line.setStkQty(BigDecimal.TEN);
        // The source goods-received head includes 5% tax, so the 10 × 105 = 1050 entered is stored
        // as 1050 / 1.05 = 1000, a unit cost of 100. The values are rounded to two places before
        // comparing, so any digits the division leaves beyond cents are ignored.
        lineBlock.editField(line, "newListPrice", "105");
        assertEquals(0, new BigDecimal(1000).compareTo(line.getNewValue().setScale(2, BigDecimal.ROUND_HALF_UP)));
        assertEquals(0, new BigDecimal(100).compareTo(line.getNewUnitCost().setScale(2, BigDecimal.ROUND_HALF_UP)));
    }

    @Test
    public void transfersListTheirCompletedSourceRows() throws Exception {
        TestDatabase.execute(
                "INSERT INTO TRN_DOCVALUEADJ_FROM_GR (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, STATUS_FLG, STK_ID) VALUES (1, 11, 'GR1', '01', 'E', 'S1')",
                "INSERT INTO TRN_DOCVALUEADJ_FROM_GR (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, STATUS_FLG, STK_ID) VALUES (2, 12, 'GR2', '01', 'A', 'S1')",
                "INSERT INTO TRN_DOCVALUEADJ_FROM_GRCHG (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, STATUS_FLG) VALUES (3, 13, 'GC1', '01', 'F')",
                "INSERT INTO TRN_DOCVALUEADJ_FROM_INVIN (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, STATUS_FLG) VALUES (4, 14, 'IN1', '02', 'E')",
                "INSERT INTO TRN_DOCVALUEADJ_FROM_INVIN (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, STATUS_FLG) VALUES (5, 15, 'IN2', '01', 'E')",
                "INSERT INTO TRN_DOCVALUEADJ_FROM_WGR (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, STATUS_FLG) VALUES (6, 16, 'WG1', '01', 'E')");
        // Each source lists one row. The GR row with status 'A' is left out, and so is the INVIN
        // row of organisation 02.
        List<Object> grRows = transfer(TransferFromGrAction.class).query();
        assertEquals(1, grRows.size());
        assertEquals("GR1", ((TrnDocvalueadjFromGr) grRows.get(0)).getDocId());
        assertEquals(1, transfer(TransferFromGrchgAction.class).query().size());
        assertEquals(1, transfer(TransferFromInvinAction.class).query().size());
        assertEquals(1, transfer(TransferFromWgrAction.class).query().size());
    }

    @Test
    public void changeDiscountAsksForTheDiscountAndSendsItForTheSavedDocumentOpenForEditing() {
        assertEquals("[]", view.save().toString());
        // The handler stands in for the user: it types "10%+5%" into the dialog and presses enter.
        View.setHeadlessDialogHandler(dialog -> {
            ((DocvaluelineChangeDiscView) dialog).newDiscTextField.setText("10%+5%");
            dialog.getActionMap().get("enter").actionPerformed(null);
        });
        DocvaluelineChangeDiscAction action = view.getInstalledAction(DocvaluelineChangeDiscAction.class);
        int sent = EpbWebServiceConsumer.getRequests().size();
        action.actionPerformed(null);
        // While the view is not editing, the action sends nothing. Only after setEditing(true)
        // does it send a request.
        assertEquals(sent, EpbWebServiceConsumer.getRequests().size());
        view.setEditing(true);
        action.actionPerformed(null);
        List<String> request = EpbWebServiceConsumer.getRequests().get(sent);
        assertEquals(head.getRecKey().toString(), request.get(3));
        assertEquals("BATCHCHANGEDISC", request.get(8));
        // The request carries the head's rec key and the BATCHCHANGEDISC command. The two
        // discounts are combined as 1 − 0.9 × 0.95 = 0.145, which is sent as 14.5.
        assertEquals("14.5", request.get(9));
    }

    private DefaultTransferAction transfer(Class<? extends DefaultTransferAction> actionClass) {
        return view.getInstalledAction(actionClass);
    }

    /**
     * Checks the five line figures that every price edit above can change, comparing each by
     * value.
     */
    private void assertLine(String newNetPrice, String newDiscNum, String newValue, String newUnitCost, String adjValue) {
        assertEquals(0, new BigDecimal(newNetPrice).compareTo(line.getNewNetPrice()));
        assertEquals(0, new BigDecimal(newDiscNum).compareTo(line.getNewDiscNum()));
        assertEquals(0, new BigDecimal(newValue).compareTo(line.getNewValue()));
        assertEquals(0, new BigDecimal(newUnitCost).compareTo(line.getNewUnitCost()));
        assertEquals(0, new BigDecimal(adjValue).compareTo(line.getAdjValue()));
    }

    private DOCVALUEADJN application;
    private CompoundView view;
    private Block lineBlock;
    private Docvaluemas head;
    private Docvalueline line;
}
