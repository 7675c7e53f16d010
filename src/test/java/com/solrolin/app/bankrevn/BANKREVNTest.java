/*
 * Tests the bank revaluation application, whose document has a head, account lines and currency
 * rows with revaluation rates. setUp seeds a default voucher type and four accounts that differ by
 * org, account type and control account. The tests cover filling, duplicating, saving and
 * reloading a document, the doc date lock, and the account master transfer query filtered by the
 * head's account type and control account.
 */
package com.solrolin.app.bankrevn;

import com.epb.beans.TrnFromAccmas;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Bankrevcurr;
import com.epb.pst.entity.Bankrevline;
import com.epb.pst.entity.Bankrevmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class BANKREVNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("bankrevn");
        TestDatabase.execute(
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('BANKREVN', 'DEFVOUTYPE', 'JV')",
                "INSERT INTO ACCMAS (ORG_ID, ACC_ID, NAME, ACC_TYPE, CONT_ACC) VALUES ('01', 'B1', 'HSBC USD', 'B', 'CASH'),"
                        + " ('01', 'B2', 'BOC EUR', 'B', 'BANK'), ('01', 'S1', 'Supplier', 'S', 'AP'), ('02', 'B3', 'Other org', 'B', 'CASH')");
    }

    @Test
    public void revaluationWithLinesAndCurrenciesIsFilledSavedAndFoundAgain() {
        BANKREVN application = new BANKREVN();
        // Block 0 is the head, block 1 the account lines and block 2 the currency rows.
        Block lineBlock = application.getBlocks()[1], currBlock = application.getBlocks()[2];
        CompoundView view = (CompoundView) application.getApplicationView();
        Document document = view.getDocument();
        Bankrevmas head = (Bankrevmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals("JV", head.getVouType());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('N'), head.getTransactionFlg());
        assertEquals(BusinessUtility.today(), head.getDocDate());

        // Currency rows are numbered from 1 in creation order and start at rate 1.
        Bankrevcurr curr1 = (Bankrevcurr) currBlock.newRecord();
        Bankrevcurr curr2 = (Bankrevcurr) currBlock.newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(curr1.getLineNo()));
        assertEquals(0, new BigDecimal(2).compareTo(curr2.getLineNo()));
        assertEquals(0, BigDecimal.ONE.compareTo(curr1.getRevCurrRate()));
        currBlock.editField(curr1, "currId", "USD");
        currBlock.editField(curr1, "revCurrRate", "7.75");
        // Duplicate works on the selected row, so curr1 is selected first; the copy gets the next
        // number, 3, and becomes the selected row.
        currBlock.select(curr1);
        view.getAction("Duplicate Bankrevcurr").actionPerformed(null);
        Bankrevcurr copy = (Bankrevcurr) currBlock.getSelectedRow();
        assertNotSame(curr1, copy);
        assertEquals("USD", copy.getCurrId());
        assertEquals(0, new BigDecimal(3).compareTo(copy.getLineNo()));
        // The copy is taken out before the save, so only curr1 and curr2 are stored.
        currBlock.getRows().remove(copy);
        Bankrevline line = (Bankrevline) lineBlock.newRecord();
        lineBlock.editField(line, "accId", "B1");
        // The line number is typed in here rather than left to a default.
        lineBlock.editField(line, "lineNo", "1");
        assertEquals("[]", document.save().toString());
        // After the save, the doc id is the record key written as text.
        assertEquals(head.getRecKey().toString(), head.getDocId());

        BANKREVN reopened = new BANKREVN();
        CriteriaItem docId = new CriteriaItem("docId", String.class);
        docId.setValue(head.getDocId());
        assertEquals(1, ((CompoundView) reopened.getApplicationView()).getDocument().query(docId).size());
        assertEquals("B1", ((Bankrevline) reopened.getBlocks()[1].getRows().get(0)).getAccId());
        List<Object> currs = reopened.getBlocks()[2].getRows();
        assertEquals(2, currs.size());
        assertEquals(0, new BigDecimal("7.75").compareTo(((Bankrevcurr) currs.get(0)).getRevCurrRate()));
        // In the reopened document a new currency row continues numbering after the two saved
        // rows, at 3.
        assertEquals(0, new BigDecimal(3).compareTo(((Bankrevcurr) reopened.getBlocks()[2].newRecord()).getLineNo()));
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        BANKREVN application = new BANKREVN();
        Bankrevmas head = (Bankrevmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("BR0001");
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        // Other head fields, such as remark, stay editable after numbering.
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(head, "remark"));
    }

    @Test
    public void transferListsTheOrganisationsAccountsOfTheDocumentsType() {
        BANKREVN application = new BANKREVN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Bankrevmas head = (Bankrevmas) view.getDocument().newDocument();
        TransferFromAccmasAction action = view.getInstalledAction(TransferFromAccmasAction.class);
        assertEquals("Transfer from account master", action.getValue(javax.swing.Action.NAME));
        // Type B gives both org 01 bank accounts, B2 then B1, and leaves out B3 of org 02; control
        // account CASH keeps only B1; type S with CASH finds nothing, because S1's control account
        // is AP.
        head.setAccType('B');
        assertEquals("[B2, B1]", accIds(action.query()));
        head.setContAcc("CASH");
        assertEquals("[B1]", accIds(action.query()));
        head.setAccType('S');
        assertEquals("[]", accIds(action.query()));
    }

    /**
     * Joins the rows' account ids in order into a list string, so a query result can be checked in
     * one comparison.
     */
    private static String accIds(List<Object> rows) {
        return rows.stream().map(row -> ((TrnFromAccmas) row).getAccId()).collect(java.util.stream.Collectors.toList()).toString();
    }
}
