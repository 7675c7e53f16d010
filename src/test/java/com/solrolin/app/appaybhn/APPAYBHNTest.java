/*
 * Tests the AP payment batch application. setUp seeds app settings for the default voucher type,
 * type, pay mode and bank, two foreign currencies with rates, four accounts in different
 * currencies, and the default account ids PAYMENTBANK, NPCONTACC and APPREPAY. The tests check a
 * new batch's defaults, how type, pay mode and account edits choose accounts and carry over the
 * chosen account's currency and rate, the doc date lock, and the encashment transfer query with
 * its clear amounts.
 */
package com.solrolin.app.appaybhn;

import com.epb.beans.TrnAppaybh;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.pst.entity.Appaybh;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class APPAYBHNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("appaybhn");
        TestDatabase.execute(
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('APPAYBHN', 'DEFVOUTYPE', 'PV'), ('APPAYBHN', 'DEFTYPE', 'A'),"
                        + " ('APPAYBHN', 'DEFPAYMODE', 'A'), ('APPAYBHN', 'DEFBANKID', 'HSBC')",
                "INSERT INTO EP_CURR (CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES ('USD', '01', 'US Dollar', 7.8), ('EUR', '01', 'Euro', 9)",
                "INSERT INTO ACCMAS (ORG_ID, ACC_ID, NAME, CURR_ID, CTL_ACC_FLG) VALUES ('01', 'BANK1', 'Bank USD', 'USD', 'N'), ('01', 'NPC', 'Non-PO', 'EUR', 'N'),"
                        + " ('01', 'PREPAY', 'Prepayments', 'HKD', 'N'), ('01', 'AP', 'Trade creditors', 'HKD', 'Y')",
                "INSERT INTO DEFACC (ORG_ID, DEFACC_ID, ACC_ID) VALUES ('01', 'PAYMENTBANK', 'BANK1'), ('01', 'NPCONTACC', 'NPC'), ('01', 'APPREPAY', 'PREPAY')");
    }

    /**
     * Starts a new document and returns its batch head.
     */
    private static Appaybh newBatch(APPAYBHN application) {
        return (Appaybh) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
    }

    /**
     * The credit account comes from the PAYMENTBANK default, and that account's USD currency and
     * its 7.8 rate become the bank currency and rate; the batch itself stays in HKD at rate 1.
     */
    @Test
    public void newBatchGetsItsDefaults() {
        Appaybh appaybh = newBatch(new APPAYBHN());
        assertEquals("01", appaybh.getOrgId());
        assertEquals(Character.valueOf('A'), appaybh.getStatusFlg());
        assertEquals("HKD", appaybh.getCurrId());
        assertEquals(0, BigDecimal.ONE.compareTo(appaybh.getCurrRate()));
        assertEquals("PV", appaybh.getVouType());
        assertEquals("A", appaybh.getType());
        assertEquals(Character.valueOf('A'), appaybh.getPayMode());
        assertEquals("HSBC", appaybh.getBankId());
        assertEquals("BANK1", appaybh.getCrAccId());
        assertEquals("USD", appaybh.getBankCurrId());
        assertEquals(0, new BigDecimal("7.8").compareTo(appaybh.getBankCurrRate()));
        assertEquals(Character.valueOf('N'), appaybh.getSumbankFlg());
        assertEquals(Character.valueOf('A'), appaybh.getGenerateType());
    }

    @Test
    public void typePayModeAndAccountsFillTheirAccountsAndRates() {
        APPAYBHN application = new APPAYBHN();
        Block block = application.getBlocks()[0];
        Appaybh appaybh = newBatch(application);
        // Type E moves the credit account to the NPCONTACC account, and its EUR currency with rate
        // 9 follows into the bank currency.
        block.editField(appaybh, "type", "E");
        assertEquals("NPC", appaybh.getCrAccId());
        assertEquals("EUR", appaybh.getBankCurrId());
        assertEquals(0, new BigDecimal(9).compareTo(appaybh.getBankCurrRate()));
        // Type F puts the NPCONTACC account in the debit account, and pay mode B keeps it there.
        block.editField(appaybh, "type", "F");
        assertEquals("NPC", appaybh.getDrGlAccId());
        block.editField(appaybh, "payMode", "B");
        assertEquals("NPC", appaybh.getDrGlAccId());
        // Under type A, pay mode B takes the APPREPAY account instead, and pay mode C clears the
        // debit account.
        block.editField(appaybh, "type", "A");
        block.editField(appaybh, "payMode", "B");
        assertEquals("PREPAY", appaybh.getDrGlAccId());
        block.editField(appaybh, "payMode", "C");
        assertNull(appaybh.getDrGlAccId());
        // Editing an account directly also copies its currency: crAccId sets the bank currency,
        // and drGlAccId sets the batch currency and rate.
        block.editField(appaybh, "crAccId", "BANK1");
        assertEquals("USD", appaybh.getBankCurrId());
        block.editField(appaybh, "drGlAccId", "NPC");
        assertEquals("EUR", appaybh.getCurrId());
        assertEquals(0, new BigDecimal(9).compareTo(appaybh.getCurrRate()));
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        // Inserted before the application is built in this test.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        APPAYBHN application = new APPAYBHN();
        Appaybh appaybh = newBatch(application);
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(appaybh, "docDate"));
        appaybh.setDocId("PB0001");
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(appaybh, "docDate"));
    }

    @Test
    public void transferListsOpenSupplierDetailsAndClearsTheChosenOnes() throws Exception {
        String columns = "INSERT INTO ARAPDTL (REC_KEY, ORG_ID, DOC_ID, ACC_TYPE, ACC_ID, CONT_ACC, CURR_ID, CURR_RATE, OPEN_FLG, BLOCK_FLG, VOU_TYPE, CURR_OPEN_AMT) VALUES ";
        // Each row after PI1 differs from it in one respect: blocked, closed, a customer line,
        // USD, or another control account.
        TestDatabase.execute(
                columns + "(1, '01', 'PI1', 'S', 'S1', 'AP', 'HKD', 1, 'Y', 'N', 'PV', -300)",
                columns + "(2, '01', 'PI2', 'S', 'S1', 'AP', 'HKD', 1, 'Y', 'Y', 'PV', -100)",
                columns + "(3, '01', 'PI3', 'S', 'S1', 'AP', 'HKD', 1, 'N', 'N', 'PV', 0)",
                columns + "(4, '01', 'SI4', 'C', 'C1', 'AR', 'HKD', 1, 'Y', 'N', 'PV', 50)",
                columns + "(5, '01', 'PI5', 'S', 'S1', 'AP', 'USD', 7.8, 'Y', 'N', 'PV', -20)",
                columns + "(6, '01', 'PI6', 'S', 'S1', 'OTHER', 'HKD', 1, 'Y', 'N', 'PV', -40)");
        APPAYBHN application = new APPAYBHN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Appaybh appaybh = newBatch(application);
        TransferFromEncashAction action = view.getInstalledAction(TransferFromEncashAction.class);
        assertEquals("Transfer from encashment", action.getValue(javax.swing.Action.NAME));
        List<Object> rows = action.query();
        // With no debit account set, two rows come back; once it is AP, only PI1, whose control
        // account is AP, is left.
        assertEquals(2, rows.size());
        appaybh.setDrGlAccId("AP");
        rows = action.query();
        assertEquals(1, rows.size());
        TrnAppaybh detail = (TrnAppaybh) rows.get(0);
        assertEquals("PI1", detail.getDocId());
        // Selecting clears the whole open amount as a positive value: an open amount of -300 gives
        // 300 in both the currency and home clear amounts at rate 1.
        assertTrue(action.select(detail));
        assertEquals(0, new BigDecimal(300).compareTo(detail.getClrCurrOpenAmt()));
        assertEquals(0, new BigDecimal(300).compareTo(detail.getClrOpenAmt()));
        assertTrue(action.deselect(detail));
        assertEquals(0, BigDecimal.ZERO.compareTo(detail.getClrCurrOpenAmt()));
        // A detail flagged as blocked after the query can no longer be selected.
        detail.setBlockFlg('Y');
        assertFalse(action.select(detail));
    }
}
