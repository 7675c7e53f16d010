/*
 * Tests the bank payment document application, a head with bank, currency and bank account plus
 * numbered lines. setUp gives each test its own database with one bank holding accounts in two
 * currencies, a supplier account, and an employee linked to the ADMIN user so that new heads pick
 * up an employee and department. The tests check line defaults and name lookups, the rows and
 * selected amounts of the two transfer actions, and the export action writing bank files into a
 * temporary folder under the settings that choose its output form.
 */
package com.solrolin.app.appaybankn;

import com.epb.beans.TrnFromGldtl;
import com.epb.beans.TrnGiroFromAppaybh;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.pst.entity.Appaybankline;
import com.epb.pst.entity.Appaybankmas;
import com.epb.test.TestDatabase;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class APPAYBANKNTest {

    /**
     * A fresh temporary folder for each test, deleted afterwards; only the export test writes into
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("appaybankn");
        // The bank has accounts for USD and HKD only, so any other currency finds no bank account.
        TestDatabase.execute(
                "INSERT INTO BANKMAS (BANK_ID, ORG_ID, NAME) VALUES ('HSBC', '01', 'HSBC Hong Kong')",
                "INSERT INTO BANKMASACC (BANK_ID, ORG_ID, CURR_ID, BANK_ACC) VALUES ('HSBC', '01', 'USD', '001-USD-9'), ('HSBC', '01', 'HKD', '001-HKD-1')",
                "INSERT INTO ACCMAS (ORG_ID, ACC_ID, NAME, ACC_NAME) VALUES ('01', 'S1', 'Supplier', 'Acme Supplies')",
                "UPDATE EP_USER SET EMP_ID = 'E1' WHERE USER_ID = 'ADMIN'",
                "INSERT INTO EP_EMP (EMP_ID, ORG_ID, NAME, DEPT_ID) VALUES ('E1', '01', 'Amy', 'D1')");
    }

    /**
     * Starts a new document in the application's compound view and returns its head.
     */
    private static Appaybankmas newDocument(APPAYBANKN application) {
        return (Appaybankmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
    }

    @Test
    public void linesGetTheirDefaultsAndBankAndAccountsFillTheirNames() {
        APPAYBANKN application = new APPAYBANKN();
        Block masBlock = application.getBlocks()[0], lineBlock = application.getBlocks()[1];
        Appaybankmas head = newDocument(application);
        assertEquals("01", head.getOrgId());
        // Employee and department come from the ADMIN user's EP_USER row that setUp pointed at
        // employee E1.
        assertEquals("E1 D1", head.getEmpId() + " " + head.getDeptId());
        // The bank account is looked up by bank and currency, so the currency is set first and the
        // bank edit then finds the USD account.
        masBlock.editField(head, "currId", "USD");
        masBlock.editField(head, "bankId", "HSBC");
        assertEquals("001-USD-9", head.getBankAcc());
        // Re-entering the bank with EUR, which has no account, clears the earlier account instead
        // of keeping it.
        masBlock.editField(head, "currId", "EUR");
        masBlock.editField(head, "bankId", "HSBC");
        assertNull(head.getBankAcc());

        // Lines are numbered from 1 in creation order and start with zero amounts.
        Appaybankline line1 = (Appaybankline) lineBlock.newRecord();
        Appaybankline line2 = (Appaybankline) lineBlock.newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(line1.getLineNo()));
        assertEquals(0, new BigDecimal(2).compareTo(line2.getLineNo()));
        assertEquals(0, BigDecimal.ZERO.compareTo(line1.getCurrAmt()));
        assertEquals(0, BigDecimal.ZERO.compareTo(line1.getOtherHomeAmt()));
        // Bank and account edits on a line fill in their names from BANKMAS and ACCMAS.
        lineBlock.editField(line1, "bankId", "HSBC");
        assertEquals("HSBC Hong Kong", line1.getBankName());
        lineBlock.editField(line1, "accId", "S1");
        assertEquals("Acme Supplies", line1.getAccName());
    }

    @Test
    public void transferFromApPaymentListsPostedBatchesOfTheBankAndCurrency() throws Exception {
        // Of these five batches only PB1 matches org 01, status E, the head's bank and the head's
        // currency; PB2 fails on status, PB3 on bank, PB4 on currency and PB5 on org.
        TestDatabase.execute("INSERT INTO APPAYBH (REC_KEY, ORG_ID, DOC_ID, STATUS_FLG, BANK_ID, BANK_CURR_ID) VALUES"
                + " (1, '01', 'PB1', 'E', 'HSBC', 'USD'), (2, '01', 'PB2', 'A', 'HSBC', 'USD'), (3, '01', 'PB3', 'E', 'BOC', 'USD'),"
                + " (4, '01', 'PB4', 'E', 'HSBC', 'HKD'), (5, '02', 'PB5', 'E', 'HSBC', 'USD')");
        APPAYBANKN application = new APPAYBANKN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Appaybankmas head = newDocument(application);
        // Set directly on the entity, not through editField, so no lookups fire; the query reads
        // these values.
        head.setBankId("HSBC");
        head.setCurrId("USD");
        // Actions are fetched by class from those the view installed.
        TransferFromAppaybhAction action = view.getInstalledAction(TransferFromAppaybhAction.class);
        assertEquals("Transfer from AP payment", action.getValue(javax.swing.Action.NAME));
        List<Object> rows = action.query();
        assertEquals(1, rows.size());
        assertEquals("PB1", ((TrnGiroFromAppaybh) rows.get(0)).getDocId());
    }

    @Test
    public void transferFromGlDetailListsOpenLinesNotYetInABankDocumentAndSelectsTheirAmount() throws Exception {
        String columns = "INSERT INTO GLDTL (REC_KEY, ORG_ID, DOC_ID, ACC_ID, CURR_ID, CURR_DR, CURR_CR, OPEN_FLG, BLOCK_FLG) VALUES ";
        // At first only JV1 and JV6 pass every filter: JV2 is already the source of a bank line,
        // JV3 is closed, JV4 is blocked and JV5 is in HKD.
        TestDatabase.execute(
                columns + "(11, '01', 'JV1', 'S1', 'USD', 500, 120, 'Y', 'N')",
                columns + "(12, '01', 'JV2', 'S1', 'USD', 80, NULL, 'Y', 'N')",
                columns + "(13, '01', 'JV3', 'S1', 'USD', 80, NULL, 'N', 'N')",
                columns + "(14, '01', 'JV4', 'S1', 'USD', 80, NULL, 'Y', 'Y')",
                columns + "(15, '01', 'JV5', 'S1', 'HKD', 80, NULL, 'Y', 'N')",
                columns + "(16, '01', 'JV6', 'S2', 'USD', 80, NULL, 'Y', 'N')",
                "INSERT INTO APPAYBANKLINE (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, SRC_LINE_REC_KEY) VALUES (900, 800, 800, 12)");
        APPAYBANKN application = new APPAYBANKN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Appaybankmas head = newDocument(application);
        head.setCurrId("USD");
        TransferFromGldtlAction action = view.getInstalledAction(TransferFromGldtlAction.class);
        assertEquals("Transfer from GL detail", action.getValue(javax.swing.Action.NAME));
        assertEquals(2, action.query().size());
        // Once this app setting names account S1, the query keeps only that account's lines,
        // dropping JV6.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('APPAYBANKN', 'CITIACCID', 'S1')");
        List<Object> rows = action.query();
        assertEquals(1, rows.size());
        TrnFromGldtl gldtl = (TrnFromGldtl) rows.get(0);
        assertEquals("JV1", gldtl.getDocId());
        // Selecting sets the selected amount to debit minus credit, 500 - 120 = 380; deselecting
        // sets it back to zero.
        assertTrue(action.select(gldtl));
        assertEquals(0, new BigDecimal(380).compareTo(gldtl.getSelectedCurrAmt()));
        assertTrue(action.deselect(gldtl));
        assertEquals(0, BigDecimal.ZERO.compareTo(gldtl.getSelectedCurrAmt()));
    }

    @Test
    public void exportWritesTheBankFileLinesOfAPostedDocumentPerFileSegment() throws Exception {
        File out = folder.newFolder("bank");
        APPAYBANKN application = new APPAYBANKN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Appaybankmas head = newDocument(application);
        head.setDocId("BK001");
        head.setStatusFlg('E');
        ExportBankfileAction action = view.getInstalledAction(ExportBankfileAction.class);
        assertEquals("Export bank file", action.getValue(javax.swing.Action.NAME));
        // Export is off for an unsaved head even at status E, on after the save, and off again at
        // status A.
        assertFalse(action.furtherCheckEnabled(head));
        assertEquals("[]", view.getDocument().save().toString());
        assertTrue(action.furtherCheckEnabled(head));
        head.setStatusFlg('A');
        assertFalse(action.furtherCheckEnabled(head));
        // File rows belong to the head through MAIN_REC_KEY; the first two app settings switch on
        // per-segment output and point it at the temporary folder.
        TestDatabase.execute(
                "INSERT INTO APPAYBANKFILE (REC_KEY, MAIN_REC_KEY, LINE_NO, FILE_SEG, LINE_TEXT) VALUES (1, " + head.getRecKey() + ", 2, NULL, 'D,PAYEE,100.00'),"
                        + " (2, " + head.getRecKey() + ", 1, ' ', 'H,BK001'), (3, " + head.getRecKey() + ", 3, 'X', 'T,1')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('APPAYBANKN', 'DBSENCRYPTCONT', 'Y'),"
                        + " ('APPAYBANKN', 'DBSENCRYPTFOLDER', '" + out.getPath() + "')");
        // Lines with a null or blank segment go in LINE_NO order to docId.TXT, and segment X goes
        // to XBK001.TXT, each line ending with CRLF.
        action.act(head);
        assertEquals("H,BK001\r\nD,PAYEE,100.00\r\n", new String(Files.readAllBytes(new File(out, "BK001.TXT").toPath())));
        assertEquals("T,1\r\n", new String(Files.readAllBytes(new File(out, "XBK001.TXT").toPath())));

        // for the encryption tool every segment goes into its one file
        File tool = folder.newFolder("tool");
        // The subfolder is created here because the output file is expected inside it.
        new File(tool, "TO_BE_ENCRYPTED_FILES").mkdir();
        // The first mode's switch is removed and BANKFILE plus the second mode's switch and folder
        // are added, so the next export takes the single-file path.
        TestDatabase.execute("DELETE FROM EP_APP_SETTING WHERE SETTING_ID = 'DBSENCRYPTCONT'",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('APPAYBANKN', 'BANKFILE', 'B'), ('APPAYBANKN', 'CITIENCRYPTCONT', 'Y'),"
                        + " ('APPAYBANKN', 'CITIENCRYPTFOLDER', '" + tool.getPath() + "')");
        action.act(head);
        // All three lines land in one file in LINE_NO order, whatever their segment.
        assertEquals("H,BK001\r\nD,PAYEE,100.00\r\nT,1\r\n", new String(Files.readAllBytes(new File(tool, "TO_BE_ENCRYPTED_FILES/GDFF.txt").toPath())));
    }
}
