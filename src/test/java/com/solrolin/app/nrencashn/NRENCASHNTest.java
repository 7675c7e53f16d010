/*
 * Tests the NRENCASHN encashment application. setUp seeds app settings for a default voucher type,
 * a debit account (org 01 only) and a credit account, along with their VOUTYPE, ACCMAS and BANKMAS
 * rows. It also seeds seven ARAPDTL deposit rows for the transfer test. Tests create headers and
 * lines through the document and blocks, save them, and then open a second application instance
 * with a recKey criteria to check what was stored. Other tests check the refusal of an unknown
 * account, the docDate lock that depends on a system setting, and the filters of the
 * transfer-from-encashment action.
 */
package com.solrolin.app.nrencashn;

import com.epb.beans.TrnEncash;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Nrencashline;
import com.epb.pst.entity.Nrencashmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class NRENCASHNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("nrencashn");
        TestDatabase.execute(
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('NRENCASHN', 'DEFVOUTYPE', 'RV')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, ORG_ID, SET_STRING) VALUES ('NRENCASHN', 'DEFDRACC', '01', 'BANK1')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('NRENCASHN', 'DEFCRACC', 'CHQ')",
                "INSERT INTO VOUTYPE (ORG_ID, VOU_TYPE, NAME) VALUES ('01', 'RV', 'Receipt')",
                "INSERT INTO ACCMAS (ORG_ID, ACC_ID, NAME) VALUES ('01', 'BANK1', 'Bank'), ('01', 'CHQ', 'Cheques'), ('01', 'C100', 'Acme')",
                "INSERT INTO BANKMAS (BANK_ID, NAME) VALUES ('HSBC', 'HSBC')");
        // Each row differs from R1 in one column: R2 is blocked, R3 is in USD, R4 has another
        // deposit bank, R5 is not open, R6 belongs to org 02 and R7 has a null DR.
        String columns = "INSERT INTO ARAPDTL (REC_KEY, ORG_ID, DOC_ID, ACC_TYPE, ACC_ID, CONT_ACC, CURR_ID, DEPOSIT_FLG, DEPOSIT_BANK_ID, OPEN_FLG, BLOCK_FLG, DR, VOU_TYPE, CURR_OPEN_AMT) VALUES ";
        TestDatabase.execute(
                columns + "(1, '01', 'R1', 'C', 'C100', 'CHQ', 'HKD', 'Y', 'HSBC', 'Y', 'N', 100, 'RV', 100)",
                columns + "(2, '01', 'R2', 'C', 'C100', 'CHQ', 'HKD', 'Y', 'HSBC', 'Y', 'Y', 100, 'RV', 100)",
                columns + "(3, '01', 'R3', 'C', 'C100', 'CHQ', 'USD', 'Y', 'HSBC', 'Y', 'N', 100, 'RV', 100)",
                columns + "(4, '01', 'R4', 'C', 'C100', 'CHQ', 'HKD', 'Y', 'BOC', 'Y', 'N', 100, 'RV', 100)",
                columns + "(5, '01', 'R5', 'C', 'C100', 'CHQ', 'HKD', 'Y', 'HSBC', 'N', 'N', 100, 'RV', 100)",
                columns + "(6, '02', 'R6', 'C', 'C100', 'CHQ', 'HKD', 'Y', 'HSBC', 'Y', 'N', 100, 'RV', 100)",
                columns + "(7, '01', 'R7', 'C', 'C100', 'CHQ', 'HKD', 'Y', 'HSBC', 'Y', 'N', NULL, 'RV', 100)");
    }

    @Test
    public void newEncashmentGetsItsDefaultsAndIsFoundAgainWithItsLines() {
        NRENCASHN application = new NRENCASHN();
        Block lineBlock = application.getBlocks()[1];
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        // A new header takes org 01, user ADMIN, status A, today's date, HKD at rate 1, and the
        // DEFVOUTYPE, DEFDRACC and DEFCRACC settings.
        Nrencashmas head = (Nrencashmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        assertEquals("HKD", head.getCurrId());
        assertEquals(0, BigDecimal.ONE.compareTo(head.getCurrRate()));
        assertEquals("RV", head.getVouType());
        assertEquals("BANK1", head.getDrAccId());
        assertEquals("CHQ", head.getCrAccId());

        Nrencashline line = (Nrencashline) lineBlock.newRecord();
        assertEquals("HKD", line.getCurrId());
        assertEquals(0, BigDecimal.ONE.compareTo(line.getCurrRate()));
        lineBlock.editField(line, "accId", "C100");
        lineBlock.editField(line, "currRate", "1.5");
        lineBlock.editField(line, "clrCurrOpenAmt", "40");
        // The clearing home amount is the open amount at the line rate: 40 × 1.5 = 60.
        assertEquals(0, new BigDecimal(60).compareTo(line.getClrOpenAmt()));
        assertEquals("[]", document.save().toString());

        // A separate instance queried by the saved record key finds the header, and its line block
        // then holds the single saved line.
        NRENCASHN reopened = new NRENCASHN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        assertEquals(1, ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey).size());
        List<Object> lines = reopened.getBlocks()[1].getRows();
        assertEquals(1, lines.size());
        assertEquals("C100", ((Nrencashline) lines.get(0)).getAccId());
    }

    @Test
    public void lineWithUnknownAccountIsRefused() {
        NRENCASHN application = new NRENCASHN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        document.newDocument();
        Nrencashline line = (Nrencashline) application.getBlocks()[1].newRecord();
        // NOPE has no ACCMAS row, so save returns exactly one message.
        application.getBlocks()[1].editField(line, "accId", "NOPE");
        assertEquals(1, document.save().size());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        NRENCASHN application = new NRENCASHN();
        Block masBlock = application.getBlocks()[0];
        Nrencashmas head = (Nrencashmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        head.setDocId("E0001");
        assertTrue(masBlock.isUpdateFieldAllowed(head, "docDate"));
        // The DOCDATE setting is inserted after the application is built, yet it changes the
        // answer, so the check reads the setting each time it runs. The date is locked only while
        // a doc id is set.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        assertFalse(masBlock.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId(null);
        assertTrue(masBlock.isUpdateFieldAllowed(head, "docDate"));
    }

    @Test
    public void transferListsOpenDepositsOfTheDocumentsAccountBankAndCurrency() {
        NRENCASHN application = new NRENCASHN();
        CompoundView view = (CompoundView) application.getApplicationView();
        Nrencashmas head = (Nrencashmas) view.getDocument().newDocument();
        // Only R1 matches the header's deposit bank, its HKD currency and its credit account CHQ
        // as CONT_ACC. Changing the credit account to BANK1 leaves no rows.
        head.setDepositBankId("HSBC");
        TransferFromEncashAction action = view.getInstalledAction(TransferFromEncashAction.class);
        assertEquals("Transfer from encashment", action.getValue(javax.swing.Action.NAME));
        List<Object> rows = action.query();
        assertEquals(1, rows.size());
        assertEquals("R1", ((TrnEncash) rows.get(0)).getDocId());
        head.setCrAccId("BANK1");
        assertEquals(0, action.query().size());
    }
}
