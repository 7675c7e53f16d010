/*
 * Tests the contra document of CONTRAN: the head defaults, saving and reloading its lines, the
 * date lock, and the transfer that fills lines from open AR/AP items. setUp links the ADMIN user
 * to an employee, sets the default voucher type to CT, and loads six candidate rows into
 * TRN_FROM_ARAPDTL. Each row differs from an open, unblocked USD customer or supplier item in one
 * respect, so the transfer tests can show which rows the query keeps.
 */
package com.solrolin.app.contran;

import com.epb.beans.TrnFromArapdtl;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Contraline;
import com.epb.pst.entity.Contramas;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class CONTRANTest {

    private CONTRAN application;
    private Block masBlock, lineBlock;
    private Document document;

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("contran");
        // Columns shared by the six rows below. PI3 is blocked, PI4 is not open, SI5 is in HKD and
        // GL6 has account type G; SI1 and PI2 have none of these.
        String columns = "INSERT INTO TRN_FROM_ARAPDTL (REC_KEY, ORG_ID, DOC_ID, FYEAR, FPERIOD, ACC_TYPE, ACC_ID, CURR_ID, CURR_RATE, CURR_OPEN_AMT, OPEN_AMT, OPEN_FLG, BLOCK_FLG) VALUES ";
        TestDatabase.execute(
                "INSERT INTO EP_EMP (EMP_ID, ORG_ID, NAME, DEPT_ID) VALUES ('E1', '01', 'Amy', 'D1')",
                "UPDATE EP_USER SET EMP_ID = 'E1' WHERE USER_ID = 'ADMIN'",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('CONTRAN', 'DEFVOUTYPE', 'CT')",
                "INSERT INTO EP_CURR (CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES ('USD', '01', 'US Dollar', 7.8)",
                columns + "(11, '01', 'SI1', 2025, 1, 'C', 'C1', 'USD', 7.75, 100.5, 779, 'Y', 'N')",
                columns + "(12, '01', 'PI2', 2025, 2, 'S', 'S1', 'USD', 7.8, -50, -390, 'Y', 'N')",
                columns + "(13, '01', 'PI3', 2025, 3, 'S', 'S1', 'USD', 7.8, -50, -390, 'Y', 'Y')",
                columns + "(14, '01', 'PI4', 2025, 3, 'S', 'S1', 'USD', 7.8, 0, 0, 'N', 'N')",
                columns + "(15, '01', 'SI5', 2025, 3, 'C', 'C1', 'HKD', 1, 100, 100, 'Y', 'N')",
                columns + "(16, '01', 'GL6', 2025, 3, 'G', '1000', 'USD', 7.8, 100, 780, 'Y', 'N')");
        application = new CONTRAN();
        masBlock = application.getBlocks()[0];
        lineBlock = application.getBlocks()[1];
        document = ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void contraGetsDefaultsAndRateAndItsLinesAreLoadedAgain() {
        Contramas head = (Contramas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("ADMIN", head.getUserId());
        // The department comes through the employee that setUp links to the ADMIN user, and the
        // voucher type comes from the CONTRAN application setting.
        assertEquals("D1", head.getDeptId());
        assertEquals("HKD", head.getCurrId());
        assertEquals(0, BigDecimal.ONE.compareTo(head.getCurrRate()));
        assertEquals("CT", head.getVouType());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        // A head that starts in HKD at rate 1 takes the USD rate of 7.8 when its currency changes.
        masBlock.editField(head, "currId", "USD");
        assertEquals(0, new BigDecimal("7.8").compareTo(head.getCurrRate()));
        Contraline line1 = (Contraline) lineBlock.newRecord();
        Contraline line2 = (Contraline) lineBlock.newRecord();
        // The test expects new lines to start in HKD even though the head is now in USD.
        assertEquals("HKD", line1.getCurrId());
        assertEquals(0, new BigDecimal(2).compareTo(line2.getLineNo()));
        // Only line2 gets a source document id. After reloading, it must appear as the second
        // line.
        line2.setDocId("PI2");
        assertEquals("[]", document.save().toString());

        CONTRAN reopened = new CONTRAN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        List<Object> lines = reopened.getBlocks()[1].getRows();
        assertEquals(2, lines.size());
        assertEquals("PI2", ((Contraline) lines.get(1)).getDocId());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        Contramas head = (Contramas) document.newDocument();
        assertTrue(masBlock.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("CT0001");
        assertFalse(masBlock.isUpdateFieldAllowed(head, "docDate"));
        assertTrue(masBlock.isUpdateFieldAllowed(head, "remark"));
    }

    @Test
    public void transferListsOpenArApItemsAndChoosingOneSetsItsClearing() throws Exception {
        Contramas head = (Contramas) document.newDocument();
        masBlock.editField(head, "currId", "USD");
        DefaultTransferAction transfer = ((CompoundView) application.getApplicationView()).getInstalledAction(TransferFromArapdtlAction.class);
        List<Object> rows = transfer.query();
        // With the head in USD, only PI2 and SI1 are listed, in that order. The blocked row, the
        // closed row, the HKD row and the G account row are all left out.
        assertEquals("PI2,SI1", rows.stream().map(row -> ((TrnFromArapdtl) row).getDocId()).collect(Collectors.joining(",")));
        TrnFromArapdtl si1 = (TrnFromArapdtl) rows.get(1);
        assertTrue(transfer.select(si1));
        // Selecting SI1 clears its whole open amount. The home clearing amount uses the item's own
        // rate of 7.75 rather than the head's 7.8: 100.5 × 7.75 = 778.875, which rounds to 778.88.
        assertEquals(0, new BigDecimal("100.5").compareTo(si1.getClrCurrOpenAmt()));
        assertEquals(0, new BigDecimal("778.88").compareTo(si1.getClrOpenAmt()));
        assertTrue(transfer.deselect(si1));
        assertEquals(0, BigDecimal.ZERO.compareTo(si1.getClrOpenAmt()));
    }

    @Test
    public void itemAlreadyInTheContraStartsChosenWithItsClearing() throws Exception {
        Contramas head = (Contramas) document.newDocument();
        masBlock.editField(head, "currId", "USD");
        assertEquals("[]", document.save().toString());
        // Adds a line that already points at row 12 (PI2) under the saved head, with clearing
        // amounts of 20 and 156. This lets the query find it as already chosen.
        TestDatabase.execute("INSERT INTO CONTRALINE (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, DTL_REC_KEY, CLR_CURR_OPEN_AMT, CLR_OPEN_AMT) VALUES (90, "
                + head.getRecKey() + ", " + head.getRecKey() + ", 12, 20, 156)");
        DefaultTransferAction transfer = ((CompoundView) application.getApplicationView()).getInstalledAction(TransferFromArapdtlAction.class);
        List<Object> rows = transfer.query();
        // The existing line makes PI2 start out selected, and it keeps the stored clearing amount
        // of 156 instead of a recomputed one.
        assertEquals(1, transfer.getSelectedRows().size());
        assertEquals(0, new BigDecimal(156).compareTo(((TrnFromArapdtl) transfer.getSelectedRows().get(0)).getClrOpenAmt()));
        assertTrue(transfer.transfer());
    }
}
