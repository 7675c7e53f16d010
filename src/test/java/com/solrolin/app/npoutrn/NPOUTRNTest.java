/*
 * Tests the NPOUTRN payment application against a freshly seeded test database. Each test builds
 * the application, creates a header through the compound view's document, and changes fields with
 * Block.editField so that the application's change handlers fill in accounts, currencies, rates
 * and amounts. Plain setters are used only to prepare state without running those handlers. setUp
 * seeds USD at rate 7.8 and EUR at rate 9, account masters with their currencies, default accounts
 * keyed by role, one supplier and one bank-to-account mapping. The assertions read those seeded
 * values back through the header, the line block, the transform supports and the transfer action.
 */
package com.solrolin.app.npoutrn;

import com.epb.beans.TrnFromGldtl;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Npoutmas;
import com.epb.pst.entity.Npoutrline;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class NPOUTRNTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before every test, so each test gets the rows below inserted again into
        // the named test database.
        TestDatabase.useNew("npoutrn");
        // Only NPC, BANK1 and GL1 have ACCMAS rows, so only they carry a currency. The DEFACC rows
        // map NPCONTACC to NPC, APPREPAY to PREPAY and APCONTACC to APC, and the supplier's
        // CONT_ACC is AP1.
        TestDatabase.execute(
                "INSERT INTO EP_CURR (CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES ('USD', '01', 'US Dollar', 7.8), ('EUR', '01', 'Euro', 9)",
                "INSERT INTO ACCMAS (ORG_ID, ACC_ID, NAME, CURR_ID) VALUES ('01', 'NPC', 'Non-PO', 'EUR'), ('01', 'BANK1', 'Bank USD', 'USD'), ('01', 'GL1', 'Expenses USD', 'USD')",
                "INSERT INTO DEFACC (ORG_ID, DEFACC_ID, ACC_ID) VALUES ('01', 'NPCONTACC', 'NPC'), ('01', 'APPREPAY', 'PREPAY'), ('01', 'APCONTACC', 'APC')",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME, CURR_ID, BANK_ID, BANK_ACC, BANK_ACC_NAME, CONT_ACC) VALUES ('S1', '01', 'Acme', 'USD', 'HSBC', '123-456', 'Acme Ltd', 'AP1')",
                "INSERT INTO BANKMASACC (BANK_ID, ORG_ID, CURR_ID, ACC_ID) VALUES ('HSBC', '01', 'USD', 'BANK1')");
    }

    /**
     * Every test starts its header here. The returned record is the one later passed to the
     * block's editField and to the transform supports.
     */
    private static Npoutmas newPayment(NPOUTRN application) {
        return (Npoutmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
    }

    @Test
    public void typeAndPayModeFillTheAccounts() throws Exception {
        NPOUTRN application = new NPOUTRN();
        Block block = application.getBlocks()[0];
        Npoutmas head = newPayment(application);
        // Type E puts the NPCONTACC default, NPC, into the credit account. It then takes the bank
        // currency from NPC's ACCMAS row (EUR) and the rate from EP_CURR (9).
        block.editField(head, "type", "E");
        assertEquals("NPC", head.getCrAccId());
        assertEquals("EUR", head.getBankCurrId());
        assertEquals(0, new BigDecimal(9).compareTo(head.getBankCurrRate()));
        // Type F moves the same NPCONTACC account to the debit GL account instead.
        block.editField(head, "type", "F");
        assertEquals("NPC", head.getDrGlAccId());
        // For type A, the debit GL account follows the pay mode: B gives the APPREPAY account, C
        // clears it, and A gives the APCONTACC account.
        block.editField(head, "type", "A");
        block.editField(head, "payMode", "B");
        assertEquals("PREPAY", head.getDrGlAccId());
        block.editField(head, "payMode", "C");
        assertNull(head.getDrGlAccId());
        block.editField(head, "payMode", "A");
        assertEquals("APC", head.getDrGlAccId());
        // save returns a list of messages, and "[]" means it raised none. The query then confirms
        // that the stored row is dated today with org 01, location 01 and status A.
        assertEquals("[]", ((CompoundView) application.getApplicationView()).getDocument().save().toString());
        assertEquals("[01, 01, A]", java.util.Arrays.toString(LocalPersistence.query("SELECT ORG_ID, LOC_ID, STATUS_FLG FROM NPOUTMAS WHERE DOC_DATE = CURRENT_DATE").get(0)));
    }

    @Test
    public void debitAccountTypeShowsTheDescriptionsThatTheSettingsAllow() throws Exception {
        // EP_SYS_CONSTANT supplies display names for DR_ACC_TYPE values. The CUST setting is N and
        // the OTHERGL setting is Y.
        TestDatabase.execute(
                "INSERT INTO EP_SYS_CONSTANT (TABLE_NAME, COL_NAME, VALUE, VALUE_NAME) VALUES ('NPOUTMAS', 'DR_ACC_TYPE', 'C', 'Customer')",
                "INSERT INTO EP_SYS_CONSTANT (TABLE_NAME, COL_NAME, VALUE, VALUE_NAME) VALUES ('NPOUTMAS', 'DR_ACC_TYPE', 'G', 'GL account')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('NPOUTRN', 'CUST', 'N')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('NPOUTRN', 'OTHERGL', 'Y')");
        NPOUTRN application = new NPOUTRN();
        Npoutmas head = newPayment(application);
        // The header block's first transform support is the one for drAccType. It turns G into its
        // name "GL account", but returns C unchanged while CUST is N.
        com.epb.framework.TransformSupport drAccType = application.getBlocks()[0].getTransformSupports().get(0);
        head.setDrAccType('G');
        assertEquals("GL account", drAccType.transform(head));
        head.setDrAccType('C');
        assertEquals(Character.valueOf('C'), drAccType.transform(head));
    }

    @Test
    public void debitAccountBankAndCreditAccountFillTheirDetailsAndRates() {
        NPOUTRN application = new NPOUTRN();
        Block block = application.getBlocks()[0];
        Npoutmas head = newPayment(application);
        block.editField(head, "type", "A");
        block.editField(head, "payMode", "A");
        block.editField(head, "drAccType", "S");
        // The amount is entered before the supplier, so the home amount is computed when the
        // supplier's rate arrives: 100 × 7.8 = 780.
        block.editField(head, "currAmt", "100");
        // With type S, the supplier id fills the cheque bank, account and title from SUPPLIER. It
        // also sets the currency to USD, with rate 7.8 from EP_CURR, and the debit GL account from
        // CONT_ACC (AP1).
        block.editField(head, "drAccId", "S1");
        assertEquals("HSBC", head.getChkBankId());
        assertEquals("123-456", head.getChkBankAcc());
        assertEquals("Acme Ltd", head.getChkTitle());
        assertEquals("USD", head.getCurrId());
        assertEquals(0, new BigDecimal("7.8").compareTo(head.getCurrRate()));
        assertEquals(0, new BigDecimal(780).compareTo(head.getHomeAmt()));
        assertEquals("AP1", head.getDrGlAccId());
        // Choosing NPC as the debit GL account switches the currency to NPC's EUR and the rate to
        // 9.
        block.editField(head, "drGlAccId", "NPC");
        assertEquals("EUR", head.getCurrId());
        assertEquals(0, new BigDecimal(9).compareTo(head.getCurrRate()));
        // Changing the debit account type clears the debit account id.
        block.editField(head, "drAccType", "C");
        assertNull(head.getDrAccId());

        // The bank id maps through BANKMASACC (bank, org 01, USD) to credit account BANK1. Editing
        // crAccId then fills the bank currency and rate from BANK1's USD, which is 7.8.
        block.editField(head, "bankId", "HSBC");
        assertEquals("BANK1", head.getCrAccId());
        block.editField(head, "crAccId", "BANK1");
        assertEquals("USD", head.getBankCurrId());
        assertEquals(0, new BigDecimal("7.8").compareTo(head.getBankCurrRate()));
    }

    @Test
    public void currencyAndAmountsKeepRateAndHomeAmountInStep() {
        NPOUTRN application = new NPOUTRN();
        Block block = application.getBlocks()[0];
        Npoutmas head = newPayment(application);
        block.editField(head, "currAmt", "100");
        // EUR brings rate 9, and the home amount follows: 100 × 9 = 900.
        block.editField(head, "currId", "EUR");
        assertEquals(0, new BigDecimal(9).compareTo(head.getCurrRate()));
        assertEquals(0, new BigDecimal(900).compareTo(head.getHomeAmt()));
        // Editing the home amount solves for the rate instead: 850 / 100 = 8.5.
        block.editField(head, "homeAmt", "850");
        assertEquals(0, new BigDecimal("8.5").compareTo(head.getCurrRate()));
        // The setters skip the handlers. Because the bank currency now equals the payment currency
        // (EUR), the next amount edit also sets the bank amount to 200 and the bank home amount to
        // 200 × 8.8 = 1760.
        head.setBankCurrId("EUR");
        head.setBankCurrRate(new BigDecimal("8.8"));
        block.editField(head, "currAmt", "200");
        assertEquals(0, new BigDecimal(200).compareTo(head.getBankCurrAmt()));
        assertEquals(0, new BigDecimal(1760).compareTo(head.getBankHomeAmt()));
        // With the bank currency different from the payment currency, editing the amount to 300
        // leaves the bank amount at 200.
        head.setBankCurrId("USD");
        block.editField(head, "currAmt", "300");
        assertEquals(0, new BigDecimal(200).compareTo(head.getBankCurrAmt()));
    }

    @Test
    public void linesGetTheirDefaultsAmountsAndTotals() {
        NPOUTRN application = new NPOUTRN();
        Block lineBlock = application.getBlocks()[1];
        Npoutmas head = newPayment(application);
        // This header rate of 1.1 is what the line's source clearing amount is valued at below.
        head.setCurrRate(new BigDecimal("1.1"));
        Npoutrline line1 = (Npoutrline) lineBlock.newRecord();
        Npoutrline line2 = (Npoutrline) lineBlock.newRecord();
        // New lines default to HKD at rate 1 and are numbered in creation order, so the second
        // line is number 2.
        assertEquals("HKD", line1.getCurrId());
        assertEquals(0, BigDecimal.ONE.compareTo(line1.getCurrRate()));
        assertEquals(0, new BigDecimal(2).compareTo(line2.getLineNo()));

        lineBlock.editField(line1, "currRate", "2");
        lineBlock.editField(line1, "currDr", "50");
        // Editing dr recomputes it from the foreign debit and the line rate: 50 × 2 = 100.
        lineBlock.editField(line1, "dr", "0");
        assertEquals(0, new BigDecimal(100).compareTo(line1.getDr()));
        lineBlock.editField(line1, "currCr", "30");
        // Entering the credit side gives 30 × 2 = 60 and clears both debit fields, so a line keeps
        // only one side.
        lineBlock.editField(line1, "cr", "0");
        assertEquals(0, new BigDecimal(60).compareTo(line1.getCr()));
        assertNull(line1.getCurrDr());
        assertNull(line1.getDr());

        lineBlock.editField(line2, "currRate", "1.2");
        // A clearing amount of 100 gives a source clearing amount of 100 × 1.1 = 110 at the header
        // rate. The gain/loss of 10 equals 100 × 1.2 − 110 at the line rate.
        lineBlock.editField(line2, "clrCurrOpenAmt", "100");
        assertEquals(0, new BigDecimal(100).compareTo(line2.getSrcClrCurrAmt()));
        assertEquals(0, new BigDecimal(110).compareTo(line2.getSrcClrAmt()));
        assertEquals(0, new BigDecimal(10).compareTo(line2.getGainlossAmt()));

        lineBlock.editField(line1, "currAmt", "10");
        lineBlock.editField(line1, "srcCurrAmt", "5");
        lineBlock.editField(line2, "currAmt", "20");
        // After these edits on the two lines, the line block's second calculator reads 35.
        assertEquals(0, new BigDecimal(35).compareTo((BigDecimal) lineBlock.getCalculators().get(1).getCurrentValue()));
        CompoundView view = (CompoundView) application.getApplicationView();
        // The totals text is read after refresh, and it is passed as the assertion message so a
        // failure shows the actual text.
        view.refresh();
        assertTrue(view.getTotalsText(lineBlock), view.getTotalsText(lineBlock).contains("Total: 35"));
    }

    @Test
    public void transferListsOpenUnblockedGlDetailsInThePaymentsCurrency() throws Exception {
        // Each row differs from JV1 in one column: JV2 is blocked, JV3 is not open, JV4 is in EUR
        // and JV5 belongs to org 02. That is why JV1 is the only row listed.
        String columns = "INSERT INTO GLDTL (REC_KEY, ORG_ID, DOC_ID, ACC_ID, CURR_ID, CURR_RATE, CURR_OPEN_AMT, OPEN_FLG, BLOCK_FLG) VALUES ";
        TestDatabase.execute(
                columns + "(21, '01', 'JV1', 'GL1', 'USD', 7.8, -100, 'Y', 'N')",
                columns + "(22, '01', 'JV2', 'GL1', 'USD', 7.8, -100, 'Y', 'Y')",
                columns + "(23, '01', 'JV3', 'GL1', 'USD', 7.8, -100, 'N', 'N')",
                columns + "(24, '01', 'JV4', 'GL1', 'EUR', 9, -100, 'Y', 'N')",
                columns + "(25, '02', 'JV5', 'GL1', 'USD', 7.8, -100, 'Y', 'N')");
        NPOUTRN application = new NPOUTRN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Npoutmas head = newPayment(application);
        head.setCurrId("USD");
        // The header rate of 7.7 differs from the row's 7.8, which lets the next asserts tell the
        // two valuations apart.
        head.setCurrRate(new BigDecimal("7.7"));
        TransferFromGldtlAction action = view.getInstalledAction(TransferFromGldtlAction.class);
        assertEquals("Transfer from GL detail", action.getValue(javax.swing.Action.NAME));
        List<Object> rows = action.query();
        assertEquals(1, rows.size());
        TrnFromGldtl gldtl = (TrnFromGldtl) rows.get(0);
        assertEquals("JV1", gldtl.getDocId());
        assertTrue(action.select(gldtl));
        // On select, the open amount of −100 becomes a clearing amount of 100, valued at the row's
        // rate as 780 and at the payment's rate as 770.
        assertEquals(0, new BigDecimal(100).compareTo(gldtl.getClrCurrOpenAmt()));
        assertEquals(0, new BigDecimal(780).compareTo(gldtl.getClrOpenAmt()));
        assertEquals(0, new BigDecimal(770).compareTo(gldtl.getClrSrcAmt()));
    }
}
