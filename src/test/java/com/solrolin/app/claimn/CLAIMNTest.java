/*
 * Tests the single-record claim document of CLAIMN. The tests cover how the chosen customer,
 * supplier, term and date fill in the currency, payment, rate and due date; how the invoice, tax
 * and total amounts recompute one another at the currency rate; how the debit and credit fields
 * interact; and the transfer action that lists event rows. setUp seeds currencies, two terms, a
 * tax code, a customer and a supplier. Each test then works on one new claim head, edited only
 * through the block so that each edit runs the field's follow-up logic.
 */
package com.solrolin.app.claimn;

import com.epb.beans.TrnClaimFromMyevent;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Claimmas;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class CLAIMNTest {

    private CLAIMN application;
    private Block block;
    private Claimmas claim;

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("claimn");
        TestDatabase.execute(
                "INSERT INTO EP_CURR (CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES ('USD', '01', 'US Dollar', 7.8)",
                "INSERT INTO EP_TERM (TERM_ID, ORG_ID, NAME, DUE_DAYS) VALUES ('T30', '01', '30 days', 30)",
                "INSERT INTO EP_TERM (TERM_ID, ORG_ID, NAME, DUE_DAYS) VALUES ('T60', '01', '60 days', 60)",
                "INSERT INTO EP_TAX (TAX_ID, ORG_ID, NAME, TAX_TYPE, TAX_RATE) VALUES ('T5', '01', 'Tax 5%', 'I', 5)",
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME, CURR_ID, TERM_ID, PAY_ID) VALUES ('C1', '01', 'Acme', 'USD', 'T30', 'CASH')",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME, CURR_ID, TERM_ID, PAY_ID) VALUES ('S1', '01', 'Supplies', 'HKD', 'T60', 'CHQ')");
        application = new CLAIMN();
        block = application.getBlocks()[0];
        claim = (Claimmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
    }

    /**
     * Compares by value with compareTo, so 5 and 5.00 count as equal.
     */
    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    /**
     * Moves the due date into java.sql.Date so it can be compared with Date.valueOf. That
     * comparison works as long as the stored value has no time of day.
     */
    private static Date day(java.util.Date date) {
        return new Date(date.getTime());
    }

    @Test
    public void customerSupplierTermAndDateFillCurrencyTermsAndDueDate() {
        assertEquals("01", claim.getOrgId());
        assertEquals(Character.valueOf('N'), claim.getTaxOnlyFlg());
        assertEquals(BusinessUtility.today(), claim.getDocDate());
        // The customer C1 brings its USD currency with rate 7.8, the CASH payment and term T30.
        // The due date becomes 2026-01-10 plus 30 days, which is 2026-02-09.
        block.editField(claim, "docDate", "2026-01-10");
        block.editField(claim, "custId", "C1");
        assertEquals("USD", claim.getCurrId());
        assertAmount("7.8", claim.getCurrRate());
        assertEquals("CASH", claim.getPayId());
        assertEquals(Date.valueOf("2026-02-09"), day(claim.getDueDate()));
        // The supplier then replaces the currency with HKD at rate 1 and uses its own term T60.
        // The due date becomes 2026-01-10 plus 60 days, which is 2026-03-11.
        block.editField(claim, "suppId", "S1");
        assertEquals("HKD", claim.getCurrId());
        assertAmount("1", claim.getCurrRate());
        assertEquals(Date.valueOf("2026-03-11"), day(claim.getDueDate()));
        block.editField(claim, "termId", "T30");
        assertEquals(Date.valueOf("2026-02-09"), day(claim.getDueDate()));
        // Changing the document date moves the due date under the current term: 2026-02-01 plus 30
        // days is 2026-03-03.
        block.editField(claim, "docDate", "2026-02-01");
        assertEquals(Date.valueOf("2026-03-03"), day(claim.getDueDate()));
    }

    @Test
    public void amountsFollowTaxCodeTotalTaxAmountTaxOnlyFlagAndRate() {
        // Tax code T5 gives a 5% rate on the invoice amount of 100. That makes the tax 5 and the
        // total 105, and the home total is 105 × 7.8 = 819.
        block.editField(claim, "currRate", "7.8");
        block.editField(claim, "currInvAmt", "100");
        block.editField(claim, "taxId", "T5");
        assertAmount("5", claim.getTaxRate());
        assertAmount("5", claim.getCurrTaxAmt());
        assertAmount("105", claim.getTotalAmt());
        assertAmount("819", claim.getHomeTotAmt());
        // Entering a total works backwards through the tax. A total of 105 splits into 100 + 5,
        // and a total of 210 gives an invoice amount of 200, worth 200 × 7.8 = 1560 in home
        // currency.
        block.editField(claim, "totalAmt", "105");
        assertAmount("100", claim.getCurrInvAmt());
        assertAmount("5", claim.getCurrTaxAmt());
        block.editField(claim, "totalAmt", "210");
        assertAmount("200", claim.getCurrInvAmt());
        assertAmount("1560", claim.getHomeInvAmt());
        // A tax amount typed by hand is added to the invoice amount: 200 + 12 = 212.
        block.editField(claim, "currTaxAmt", "12");
        assertAmount("212", claim.getTotalAmt());
        // A new rate of 8 gives a home invoice amount of 200 × 8 = 1600. The test also expects the
        // tax to go back to 5% of 200, which is 10, replacing the 12 typed earlier.
        block.editField(claim, "currRate", "8");
        assertAmount("1600", claim.getHomeInvAmt());
        assertAmount("10", claim.getCurrTaxAmt());
        // Setting the tax-only flag clears the invoice amount. The total becomes just the tax of
        // 10, and the home total is 10 × 8 = 80.
        block.editField(claim, "taxOnlyFlg", "Y");
        assertAmount("0", claim.getCurrInvAmt());
        assertAmount("10", claim.getTotalAmt());
        assertAmount("80", claim.getHomeTotAmt());
        // On a tax-only claim, changing the tax rate still leaves the currency total at 10.
        block.editField(claim, "taxRate", "20");
        assertAmount("10", claim.getCurrTotAmt());
    }

    @Test
    public void debitFollowsTheCurrencyDebitAtTheRateAndClearsTheCredit() {
        block.editField(claim, "currRate", "7.8");
        block.editField(claim, "currCr", "5");
        block.editField(claim, "currDr", "10");
        // The typed debit of 1 is replaced by the currency debit times the rate, 10 × 7.8 = 78,
        // and the currency credit is cleared.
        block.editField(claim, "dr", "1");
        assertAmount("78", claim.getDr());
        assertNull(claim.getCurrCr());
        // With no currency debit, the debit comes out null whatever is typed.
        block.editField(claim, "currDr", null);
        block.editField(claim, "dr", "1");
        assertNull(claim.getDr());
    }

    @Test
    public void transferFromEventListsTheEventsOfTheOrganisation() throws Exception {
        TestDatabase.execute(
                "INSERT INTO TRN_CLAIM_FROM_MYEVENT (REC_KEY, ORG_ID, EVENT_DATE, CLAIM_ID, CONTACT, CURR_ID, CURR_AMT) VALUES (1, '01', DATE '2026-01-05', 'TRAVEL', 'Amy', 'HKD', 250)",
                "INSERT INTO TRN_CLAIM_FROM_MYEVENT (REC_KEY, ORG_ID, EVENT_DATE, CLAIM_ID, CONTACT, CURR_ID, CURR_AMT) VALUES (2, '01', DATE '2026-01-08', 'MEAL', 'Bob', 'HKD', 80)",
                "INSERT INTO TRN_CLAIM_FROM_MYEVENT (REC_KEY, ORG_ID, EVENT_DATE, CLAIM_ID, CONTACT, CURR_ID, CURR_AMT) VALUES (3, '02', DATE '2026-01-09', 'MEAL', 'Cat', 'HKD', 60)");
        DefaultTransferAction transfer = ((CompoundView) application.getApplicationView()).getInstalledAction(TransferFromMyeventAction.class);
        assertEquals("Transfer from Event", transfer.getValue(javax.swing.Action.NAME));
        List<Object> rows = transfer.query();
        // Only the two event rows of organisation 01 are listed, and the test expects the MEAL row
        // first.
        assertEquals(2, rows.size());
        TrnClaimFromMyevent meal = (TrnClaimFromMyevent) rows.get(0);
        assertEquals("MEAL", meal.getClaimId());
        // Selecting a row sets its transfer quantity to the row's amount of 80, and deselecting it
        // sets the quantity back to 0.
        assertTrue(transfer.select(meal));
        assertAmount("80", meal.getTrnQty());
        assertTrue(transfer.deselect(meal));
        assertAmount("0", meal.getTrnQty());
        assertTrue(transfer.select(rows.get(1)));
        assertTrue(transfer.transfer());
    }
}
