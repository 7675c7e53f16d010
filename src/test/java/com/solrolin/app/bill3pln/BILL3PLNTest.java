/*
 * Tests the three-level billing document of BILL3PLN end to end on a fresh test database: the
 * head, its lines and each line's price details. The first test fills every level through the
 * blocks' field edits, checks the defaults and lookups the edits trigger, saves, and then reads
 * the document back in a new application by its rec key. The other tests check that save refuses
 * an unknown customer, and that the DOCDATE system setting locks fields once the head has a
 * document number.
 */
package com.solrolin.app.bill3pln;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.Validation;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Bill3plline;
import com.epb.pst.entity.Bill3pllineDtl;
import com.epb.pst.entity.Bill3plmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class BILL3PLNTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a new database holding one employee in department D1, a USD rate
        // of 7.8, a 5% tax code and customer C1, so the lookups below have known values.
        TestDatabase.useNew("bill3pln");
        TestDatabase.execute(
                "INSERT INTO EP_EMP (EMP_ID, ORG_ID, NAME, DEPT_ID) VALUES ('E1', '01', 'Amy', 'D1')",
                "INSERT INTO EP_DEPT (DEPT_ID, ORG_ID, NAME) VALUES ('D1', '01', 'Sales')",
                "INSERT INTO EP_CURR (CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES ('USD', '01', 'US Dollar', 7.8)",
                "INSERT INTO EP_TAX (TAX_ID, ORG_ID, NAME, TAX_TYPE, TAX_RATE) VALUES ('T5', '01', 'Output 5%', 'O', 5)",
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME) VALUES ('C1', '01', 'Acme')");
    }

    @Test
    public void billingDocumentIsFilledSavedAndFoundAgain() {
        BILL3PLN application = new BILL3PLN();
        // The test expects blocks 0, 1 and 2 to be the head, the lines and the line details, in
        // that order.
        Block masBlock = application.getBlocks()[0], lineBlock = application.getBlocks()[1], dtlBlock = application.getBlocks()[2];
        Document document = ((CompoundView) application.getApplicationView()).getDocument();

        Bill3plmas head = (Bill3plmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("01", head.getLocId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        // Entering an employee fills in the head's department from that employee's row, here D1.
        masBlock.editField(head, "empId", "E1");
        assertEquals("D1", head.getDeptId());

        Bill3plline line1 = (Bill3plline) lineBlock.newRecord();
        Bill3plline line2 = (Bill3plline) lineBlock.newRecord();
        // Line numbers are given in order of creation, starting at 1. They are compared with
        // compareTo so that the scale of the BigDecimal does not matter.
        assertEquals(0, BigDecimal.ONE.compareTo(line1.getLineNo()));
        assertEquals(0, new BigDecimal(2).compareTo(line2.getLineNo()));
        for (Bill3plline line : new Bill3plline[]{line1, line2}) {
            lineBlock.editField(line, "custId", "C1");
            lineBlock.editField(line, "currId", "USD");
            lineBlock.editField(line, "taxId", "T5");
        }
        // Choosing USD and T5 on a line copies the currency rate of 7.8 and the tax rate of 5 from
        // their tables.
        assertEquals(0, new BigDecimal("7.8").compareTo(line1.getCurrRate()));
        assertEquals(0, new BigDecimal(5).compareTo(line1.getTaxRate()));

        // line1 is selected first, so the new detail record is added under the first line. After
        // reopening, only that line's detail is expected.
        lineBlock.select(line1);
        Bill3pllineDtl dtl = (Bill3pllineDtl) dtlBlock.newRecord();
        // The discount and net price keep each other up to date. A list price of 200 at 10% gives
        // a net price of 200 × 0.9 = 180. Setting the net price to 150 turns the discount back
        // into (200 − 150) / 200 = 25%. A new list price of 100 keeps the 25% and gives a net
        // price of 75.
        dtlBlock.editField(dtl, "listPrice", "200");
        dtlBlock.editField(dtl, "discChr", "10%");
        assertEquals(0, new BigDecimal(10).compareTo(dtl.getDiscNum()));
        assertEquals(0, new BigDecimal(180).compareTo(dtl.getNetPrice()));
        dtlBlock.editField(dtl, "netPrice", "150");
        assertEquals("25%", dtl.getDiscChr());
        dtlBlock.editField(dtl, "listPrice", "100");
        assertEquals(0, new BigDecimal(75).compareTo(dtl.getNetPrice()));

        // A head without a document date must fail save with exactly one validation that names
        // docDate. After the date is set, save returns an empty list.
        masBlock.editField(head, "docDate", null);
        List<Validation> failures = document.save();
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).getResultDescription().contains("docDate"));
        masBlock.editField(head, "docDate", "2026-12-01");
        assertEquals("[]", document.save().toString());

        // A second application instance reads the saved document back by rec key. This shows that
        // the department, both lines and the detail's net price of 75 were stored.
        BILL3PLN reopened = new BILL3PLN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        List<Object> found = ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        assertEquals(1, found.size());
        assertEquals("D1", ((Bill3plmas) found.get(0)).getDeptId());
        List<Object> lines = reopened.getBlocks()[1].getRows();
        assertEquals(2, lines.size());
        assertEquals(0, BigDecimal.ONE.compareTo(((Bill3plline) lines.get(0)).getLineNo()));
        List<Object> dtls = reopened.getBlocks()[2].getRows();
        assertEquals(1, dtls.size());
        assertEquals(0, new BigDecimal(75).compareTo(((Bill3pllineDtl) dtls.get(0)).getNetPrice()));
        // Numbering of new lines carries on after the loaded lines, so a third line gets 3 instead
        // of starting over at 1.
        assertEquals(0, new BigDecimal(3).compareTo(((Bill3plline) reopened.getBlocks()[1].newRecord()).getLineNo()));
    }

    @Test
    public void lineWithUnknownCustomerIsRefused() {
        BILL3PLN application = new BILL3PLN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        document.newDocument();
        Bill3plline line = (Bill3plline) application.getBlocks()[1].newRecord();
        // The customer NOPE is not in the CUSTOMER table. Save must report exactly one failure,
        // and its description must begin with custId.
        application.getBlocks()[1].editField(line, "custId", "NOPE");
        application.getBlocks()[1].editField(line, "currId", "USD");
        List<Validation> failures = document.save();
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).getResultDescription().startsWith("custId"));
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        // With DOCDATE set to Y, docDate stays editable until the head has a document id. After
        // that, both docDate and orgId are locked.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        BILL3PLN application = new BILL3PLN();
        Block masBlock = application.getBlocks()[0];
        Bill3plmas head = (Bill3plmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        assertTrue(masBlock.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("B0001");
        assertFalse(masBlock.isUpdateFieldAllowed(head, "docDate"));
        assertFalse(masBlock.isUpdateFieldAllowed(head, "orgId"));
    }
}
