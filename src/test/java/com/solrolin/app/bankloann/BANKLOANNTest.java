/*
 * Tests the bank loan document application, whose head copies its terms from a loan master by loan
 * id, derives its rate from the home and currency amounts, and can transfer from the list of loan
 * masters. setUp seeds one currency and four loan masters: a full one for org 01, one with a stop
 * date, one for org 02 and one with no org.
 */
package com.solrolin.app.bankloann;

import com.epb.beans.TrnFromBankloan;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.pst.entity.Bankloan;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class BANKLOANNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("bankloann");
        TestDatabase.execute(
                "INSERT INTO EP_CURR (CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES ('USD', '01', 'US Dollar', 7.8)",
                "INSERT INTO BANKLOANMAS (REC_KEY, ORG_ID, LOAN_ID, BANK_ID, CURR_ID, LOAN_TYPE, LOAN_METHOD, LOAN_START_DATE, LOAN_CREDIT_LIMIT, LOAN_INT_RATE, USED_AMT, BALANCE_AMT, INT_AMT)"
                        + " VALUES (1, '01', 'L1', 'HSBC', 'USD', 'T', 'M', DATE '2026-01-01', 500000, 4.5, 200000, 300000, 1500)",
                "INSERT INTO BANKLOANMAS (REC_KEY, ORG_ID, LOAN_ID, CURR_ID, LOAN_STOP_DATE) VALUES (2, '01', 'L2', 'HKD', DATE '2026-06-30')",
                "INSERT INTO BANKLOANMAS (REC_KEY, ORG_ID, LOAN_ID, CURR_ID) VALUES (3, '02', 'L3', 'HKD')",
                "INSERT INTO BANKLOANMAS (REC_KEY, ORG_ID, LOAN_ID, CURR_ID) VALUES (4, NULL, 'L4', 'HKD')");
    }

    /**
     * Loan id L1 copies bank, type, method, limit, balance and currency from its master, then that
     * currency's rate from EP_CURR; an unknown loan id leaves the copied values in place.
     */
    @Test
    public void loanIdFillsTheLoanTermsAndItsCurrencyRate() {
        BANKLOANN application = new BANKLOANN();
        Block block = application.getBlocks()[0];
        Bankloan bankloan = (Bankloan) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        block.editField(bankloan, "loanId", "L1");
        assertEquals("HSBC", bankloan.getBankId());
        assertEquals(Character.valueOf('T'), bankloan.getLoanType());
        assertEquals(Character.valueOf('M'), bankloan.getLoanMethod());
        assertEquals(0, new BigDecimal(500000).compareTo(bankloan.getLoanCreditLimit()));
        assertEquals(0, new BigDecimal(300000).compareTo(bankloan.getBalanceAmt()));
        assertEquals("USD", bankloan.getCurrId());
        assertEquals(0, new BigDecimal("7.8").compareTo(bankloan.getCurrRate()));
        block.editField(bankloan, "loanId", "NOPE");
        assertEquals("USD", bankloan.getCurrId());
    }

    /**
     * Rate = home amount / currency amount to 8 decimals: with no currency amount the rate stays
     * 1, 1000 / 300 gives 3.33333333, and a zero currency amount keeps the last rate instead of
     * dividing by zero.
     */
    @Test
    public void homeAmountGivesTheRateAgainstTheCurrencyAmount() {
        BANKLOANN application = new BANKLOANN();
        Block block = application.getBlocks()[0];
        Bankloan bankloan = (Bankloan) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        block.editField(bankloan, "homeAmt", "1000");
        assertEquals(0, BigDecimal.ONE.compareTo(bankloan.getCurrRate()));
        block.editField(bankloan, "currAmt", "300");
        block.editField(bankloan, "homeAmt", "1000");
        assertEquals(0, new BigDecimal("3.33333333").compareTo(bankloan.getCurrRate()));
        block.editField(bankloan, "currAmt", "0");
        block.editField(bankloan, "homeAmt", "50");
        assertEquals(0, new BigDecimal("3.33333333").compareTo(bankloan.getCurrRate()));
    }

    /**
     * With no type, the loans visible to org 01 come back as L4, L2, L1, including the null-org L4
     * but not L3 of org 02; type B drops L2, which has a stop date, and type A returns none;
     * setting the loan id narrows the list to that loan, which can then be selected and
     * transferred.
     */
    @Test
    public void transferListsTheOrganisationsLoansForTheDocumentType() {
        BANKLOANN application = new BANKLOANN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Bankloan bankloan = (Bankloan) view.getDocument().newDocument();
        TransferFromBankloanAction action = view.getInstalledAction(TransferFromBankloanAction.class);
        assertEquals("Transfer from bank loan", action.getValue(javax.swing.Action.NAME));
        assertEquals("[L4, L2, L1]", loanIds(action.query()));
        bankloan.setType("B");
        assertEquals("[L4, L1]", loanIds(action.query()));
        bankloan.setType("A");
        assertEquals("[]", loanIds(action.query()));
        bankloan.setType("B");
        bankloan.setLoanId("L1");
        List<Object> rows = action.query();
        assertEquals("[L1]", loanIds(rows));
        assertTrue(action.select(rows.get(0)));
        assertTrue(action.transfer());
    }

    /**
     * Joins the rows' loan ids in order into a list string, so a query result can be checked in
     * one comparison.
     */
    private static String loanIds(List<Object> rows) {
        return rows.stream().map(row -> ((TrnFromBankloan) row).getLoanId()).collect(java.util.stream.Collectors.toList()).toString();
    }
}
