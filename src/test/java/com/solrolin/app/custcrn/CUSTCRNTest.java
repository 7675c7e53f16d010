/*
 * Tests the customer credit request document of CUSTCRN: the session defaults on a new head, the
 * credit limits and term copied from the chosen customer, and the locking of fields when the
 * DOCDATE setting is on. setUp seeds one customer with limits of 50000 and 8000 and term N30. It
 * builds the application, block and document that each test uses through the fields declared at
 * the end.
 */
package com.solrolin.app.custcrn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Document;
import com.epb.pst.entity.Custcrmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class CUSTCRNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("custcrn");
        // The customer row also carries STATUS_FLG 'A' along with its term and two credit limits.
        TestDatabase.execute("INSERT INTO EP_TERM (TERM_ID, ORG_ID, NAME) VALUES ('N30', '01', 'Net 30')",
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME, TERM_ID, CREDIT_LIMIT, CREDIT_LIMIT_CONT, STATUS_FLG) VALUES ('C1', '01', 'Acme', 'N30', 50000, 8000, 'A')");
        application = new CUSTCRN();
        block = application.getBlocks()[0];
        document = ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void newRequestGetsTheSessionDefaults() {
        Custcrmas head = (Custcrmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("01", head.getLocId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertNotNull(head.getDocDate());
    }

    @Test
    public void customerFillsItsCreditLimitsAndTermAndIsSaved() {
        Custcrmas head = (Custcrmas) document.newDocument();
        block.editField(head, "custId", "C1");
        assertEquals(0, new BigDecimal(50000).compareTo(head.getCreditLimit()));
        assertEquals(0, new BigDecimal(8000).compareTo(head.getCreditLimitCont()));
        assertEquals("N30", head.getTermId());
        assertEquals("[]", document.save().toString());
        // Blanking the customer after a save clears the copied credit limit again.
        block.editField(head, "custId", "");
        assertNull(head.getCreditLimit());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        Custcrmas head = (Custcrmas) document.newDocument();
        assertTrue(block.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("CR0001");
        assertFalse(block.isUpdateFieldAllowed(head, "docDate"));
        // Once the head is numbered, the test expects creditLimit to be locked as well as docDate.
        assertFalse(block.isUpdateFieldAllowed(head, "creditLimit"));
    }

    /**
     * setUp assigns these fields before each test.
     */
    private CUSTCRN application;
    private Block block;
    private Document document;
}
