package com.solrolin.app.worptn;

import com.epb.beans.TrnWorptFromWorpta;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.Validation;
import com.epb.pst.entity.Worptline;
import com.epb.pst.entity.WorptlineMat;
import com.epb.pst.entity.WorptlineMatBatch;
import com.epb.pst.entity.Worptmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class WORPTNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("worptn");
        TestDatabase.execute(
                "INSERT INTO OPTMAS (REC_KEY, OPT_ID, ORG_ID, DESCRIPTION, OPT_TYPE, STORE_ID, COST_ID) VALUES (1, 'CUT', '01', 'Cutting', 'O', 'W9', 'C1')",
                "INSERT INTO OPTMAS (REC_KEY, OPT_ID, ORG_ID, DESCRIPTION, OPT_TYPE) VALUES (2, 'GLUE', '01', 'Gluing', 'I')",
                "INSERT INTO OPTMAS_COST (REC_KEY, OPT_ID, ORG_ID, COST_ID) VALUES (3, 'GLUE', '01', 'C3')");
    }

    /**
     * Keeps in one place the cast that every test uses to reach the document.
     */
    private static Document documentOf(WORPTN application) {
        return ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void defaultsLoadersAndDuplicateResettersOfTheFourBlocks() throws Exception {
        WORPTN application = new WORPTN();
        Block[] blocks = application.getBlocks();
        Worptmas head = (Worptmas) documentOf(application).newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("01", head.getLocId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertNotNull(head.getDocDate());
        Worptline line = (Worptline) blocks[1].newRecord();
        assertEquals(Character.valueOf('I'), line.getOptType());
        // compareTo is used because BigDecimal.equals also compares scale, so 0 and 0.00 would
        // differ; the next check uses equals and so needs exactly the value ONE.
        assertEquals(0, BigDecimal.ZERO.compareTo(line.getGoodQty()));
        assertEquals(BigDecimal.ONE, line.getRptUomRatio());
        assertNotNull(line.getActionDate());
        // CUT is chosen on the line before the material is created, which is what lets the new
        // material take CUT's store W9.
        blocks[1].editField(line, "optId", "CUT");
        WorptlineMat mat = (WorptlineMat) blocks[2].newRecord();
        assertEquals(Character.valueOf('S'), mat.getLineType());
        assertEquals("the material's store is its operation's", "W9", mat.getStoreId());
        // Unit and quantity go on the material before any batch exists, because the new batch is
        // expected to copy uom PCS and quantity 4 from it.
        blocks[2].editField(mat, "stkId", "M1");
        blocks[2].editField(mat, "uomId", "PCS");
        blocks[2].editField(mat, "uom", "PCS");
        blocks[2].editField(mat, "uomQty", "4");
        WorptlineMatBatch batch = (WorptlineMatBatch) blocks[3].newRecord();
        assertEquals(new BigDecimal(1), batch.getLineNo());
        assertEquals("PCS", batch.getUom());
        assertEquals(0, new BigDecimal(4).compareTo(batch.getUomQty()));
        // Batch line numbers count up within the material: the first is 1, the second 2.
        assertEquals(new BigDecimal(2), ((WorptlineMatBatch) blocks[3].newRecord()).getLineNo());
        assertEquals("[]", documentOf(application).save().toString());

        // A fresh WORPTN instance queried by recKey shows what was stored: one header, its CUT
        // line, the M1 material and both batches.
        WORPTN reopened = new WORPTN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        assertEquals(1, documentOf(reopened).query(recKey).size());
        Block[] loaded = reopened.getBlocks();
        assertEquals("CUT", ((Worptline) loaded[1].getRows().get(0)).getOptId());
        WorptlineMat loadedMat = (WorptlineMat) loaded[2].getRows().get(0);
        assertEquals("M1", loadedMat.getStkId());
        assertEquals(2, loaded[3].getRows().size());
        // oriRecKey is set to 10 only to show that duplication clears it, together with lineNo,
        // while stkId is kept.
        loadedMat.setOriRecKey(BigDecimal.TEN);
        WorptlineMat matCopy = (WorptlineMat) loaded[2].duplicateRecord(loadedMat);
        assertEquals("M1", matCopy.getStkId());
        assertNull(matCopy.getOriRecKey());
        assertNull(matCopy.getLineNo());
        // The loaded material is selected before a batch is duplicated; with batches 1 and 2
        // loaded, the copy gets 3 and keeps uom PCS.
        loaded[2].select(loadedMat);
        WorptlineMatBatch batchCopy = (WorptlineMatBatch) loaded[3].duplicateRecord(loaded[3].getRows().get(0));
        assertEquals("PCS", batchCopy.getUom());
        assertEquals(0, new BigDecimal(3).compareTo(batchCopy.getLineNo()));
    }

    @Test
    public void docDateIsFixedOnceTheReportHasItsIdWhenDocDateSettingIsOn() throws Exception {
        // The setting goes in before the application is built; once docId WR0001 is set, docDate
        // is fixed while remark stays editable.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        WORPTN application = new WORPTN();
        Block masBlock = application.getBlocks()[0];
        Worptmas head = (Worptmas) documentOf(application).newDocument();
        assertTrue(masBlock.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("WR0001");
        assertFalse(masBlock.isUpdateFieldAllowed(head, "docDate"));
        assertTrue(masBlock.isUpdateFieldAllowed(head, "remark"));
    }

    @Test
    public void workOrderOperationAndSupplierAutomatorsFillTheLine() throws Exception {
        // The work order WO1 (key 100, route R1) has an operation row 101 and its route has a
        // ROUTEOPT row, both for CUT with operation number 10; the line's automators read these
        // rows.
        TestDatabase.execute(
                "INSERT INTO WOMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STK_ID, WO_TYPE, ROUTE_ID) VALUES (100, 'WO1', '01', '01', 'FG1', 'N', 'R1')",
                "INSERT INTO WOOPT (REC_KEY, MAS_REC_KEY, OPT_NO, OPT_ID, DESCRIPTION, OPT_TYPE) VALUES (101, 100, '10', 'CUT', 'Cut the boards', 'O')",
                "INSERT INTO ROUTEOPT (REC_KEY, ROUTE_ID, OPT_NO, OPT_ID, RPT_UOM_ID, RPT_UOM_RATIO) VALUES (102, 'R1', '10', 'CUT', 'HRS', 2)",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME) VALUES ('S1', '01', 'Wood Works')");
        WORPTN application = new WORPTN();
        Block lineBlock = application.getBlocks()[1];
        documentOf(application).newDocument();
        Worptline line = (Worptline) lineBlock.newRecord();
        // Entering WO1 fills the line from WOMAS: key 100, stock FG1 and type N.
        lineBlock.editField(line, "woDocId", "WO1");
        assertEquals(BigInteger.valueOf(100), line.getWoRecKey());
        assertEquals("FG1", line.getStkId());
        assertEquals(Character.valueOf('N'), line.getWoType());
        // With the work order set, CUT gives the WOOPT row's key, description, number and type,
        // and report unit HRS with ratio 2 from ROUTEOPT.
        lineBlock.editField(line, "optId", "CUT");
        assertEquals(BigInteger.valueOf(101), line.getOptRecKey());
        assertEquals("Cut the boards", line.getDescription());
        assertEquals("10", line.getOptNo());
        assertEquals(Character.valueOf('O'), line.getOptType());
        assertEquals("HRS", line.getRptUomId());
        assertEquals(0, new BigDecimal(2).compareTo(line.getRptUomRatio()));
        lineBlock.editField(line, "suppId", "S1");
        assertEquals("Wood Works", line.getSuppName());

        // Clearing woDocId with an empty string also clears the work-order key and the operation
        // id and sets optType back to I.
        lineBlock.editField(line, "woDocId", "");
        assertNull(line.getWoRecKey());
        assertNull(line.getOptId());
        assertEquals(Character.valueOf('I'), line.getOptType());
    }

    @Test
    public void costMustBeTheOperationsOwnOrOneOfItsCosts() throws Exception {
        WORPTN application = new WORPTN();
        Block lineBlock = application.getBlocks()[1];
        documentOf(application).newDocument();
        Worptline line = (Worptline) lineBlock.newRecord();
        lineBlock.editField(line, "optId", "CUT");
        // C2 is neither CUT's own cost C1 nor in OPTMAS_COST, so the save returns exactly one
        // failure, with this message.
        lineBlock.editField(line, "costId", "C2");
        List<Validation> failures = documentOf(application).save();
        assertEquals(1, failures.size());
        assertEquals("The cost id is not one of the operation's costs.", failures.get(0).getResultDescription());
        lineBlock.editField(line, "costId", "C1");
        // validate checks a single line without saving; an empty list means that line passes.
        assertTrue(lineBlock.validate(line).isEmpty());
        // GLUE has no own cost, so C1, carried over from CUT, now fails; C3 passes through GLUE's
        // OPTMAS_COST row.
        lineBlock.editField(line, "optId", "GLUE");
        assertEquals("an operation without its own cost refuses other costs", 1, lineBlock.validate(line).size());
        lineBlock.editField(line, "costId", "C3");
        assertTrue(lineBlock.validate(line).isEmpty());
    }

    @Test
    public void transferFromWorkOrderReportAListsTheReportsNotYetTransferred() throws Exception {
        // RA2 differs from RA1 only in its null hours, RA3 only in organisation 02, and RA4 is the
        // row the saved line points to through worptRecKey 4; only RA1 comes back.
        TestDatabase.execute(
                "INSERT INTO TRN_WORPT_FROM_WORPTA (REC_KEY, ORG_ID, LOC_ID, DOC_ID, WO_DOC_ID, HRS_USED) VALUES (1, '01', '01', 'RA1', 'WO1', 3)",
                "INSERT INTO TRN_WORPT_FROM_WORPTA (REC_KEY, ORG_ID, LOC_ID, DOC_ID, WO_DOC_ID, HRS_USED) VALUES (2, '01', '01', 'RA2', 'WO1', NULL)",
                "INSERT INTO TRN_WORPT_FROM_WORPTA (REC_KEY, ORG_ID, LOC_ID, DOC_ID, WO_DOC_ID, HRS_USED) VALUES (3, '02', '01', 'RA3', 'WO1', 2)",
                "INSERT INTO TRN_WORPT_FROM_WORPTA (REC_KEY, ORG_ID, LOC_ID, DOC_ID, WO_DOC_ID, HRS_USED) VALUES (4, '01', '01', 'RA4', 'WO2', 1)");
        WORPTN application = new WORPTN();
        documentOf(application).newDocument();
        Worptline line = (Worptline) application.getBlocks()[1].newRecord();
        // The line is saved with this link first, so that the action's query can see that report 4
        // is already used.
        line.setWorptRecKey(new BigDecimal(4));
        assertEquals("[]", documentOf(application).save().toString());
        // The action is taken from the application's view rather than built here, so the query
        // runs with the state of the saved document.
        TransferFromWorptaAction action = ((CompoundView) application.getApplicationView()).getInstalledAction(TransferFromWorptaAction.class);
        List<Object> rows = action.query();
        assertEquals(1, rows.size());
        assertEquals("RA1", ((TrnWorptFromWorpta) rows.get(0)).getDocId());
    }
}
