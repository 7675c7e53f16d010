/*
 * Checks the new customer application. It covers the defaults of a new head, filling a new
 * application from an existing customer, saving and reloading four detail blocks with the head,
 * and refusing a name that another customer holds. setUp links ADMIN to employee E1 of department
 * D1, seeds customer C1 named Acme, builds NCUSTN, and keeps its head block and document in the
 * fields at the end of the class. Tests edit fields through the block or set them directly on the
 * entity before saving.
 */
package com.solrolin.app.ncustn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.Validation;
import com.epb.pst.entity.Ncustmas;
import com.epb.pst.entity.NcustmasAddr;
import com.epb.pst.entity.NcustmasContact;
import com.epb.pst.entity.NcustmasMgr;
import com.epb.pst.entity.NcustmasTerm;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class NCUSTNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("ncustn");
        // The EP_USER update ties ADMIN to E1, which gives new heads employee E1 and department
        // D1.
        TestDatabase.execute("INSERT INTO EP_EMP (EMP_ID, ORG_ID, NAME, DEPT_ID) VALUES ('E1', '01', 'Amy', 'D1')",
                "UPDATE EP_USER SET EMP_ID = 'E1' WHERE USER_ID = 'ADMIN'",
                "INSERT INTO CUSTOMER (REC_KEY, CUST_ID, ORG_ID, NAME, CUSTOMERCAT_ID, CREDIT_LIMIT, STATUS_FLG, TERM_GRACE_PERIOD, CITY_ID, DEF_PB) "
                + "VALUES (1, 'C1', '01', 'Acme', 'RETAIL', 9000, 'I', 7, 'HK', 'B')");
        application = new NCUSTN();
        block = application.getBlocks()[0];
        document = ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void newApplicationGetsItsDefaults() throws Exception {
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('CUSTOMER', 'DEFTERMID', 'N30')");
        // A fresh NCUSTN is built after the DEFTERMID setting is inserted, and its head block's
        // newRecord supplies the defaults checked below.
        Ncustmas head = (Ncustmas) new NCUSTN().getBlocks()[0].newRecord();
        assertEquals("01", head.getOrgId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals("E1", head.getEmpId());
        assertEquals("D1", head.getDeptId());
        assertEquals("HKD", head.getCurrId());
        assertEquals(Character.valueOf('A'), head.getCuststatusFlg());
        assertEquals("0%", head.getDefDiscChr());
        assertEquals(Character.valueOf('N'), head.getTaxFlg());
        assertEquals(Character.valueOf('A'), head.getRptType());
        assertEquals("N30", head.getTermId());
        // distRate defaults to 100.
        assertEquals(0, new BigDecimal(100).compareTo(head.getDistRate()));
    }

    @Test
    public void existingCustomerFillsTheApplication() {
        Ncustmas head = (Ncustmas) document.newDocument();
        // Entering C1 copies the existing customer's category, credit limit, status, grace period,
        // city and DEF_PB into the head.
        block.editField(head, "custId", "C1");
        assertEquals("RETAIL", head.getCustomercatId());
        assertEquals(0, new BigDecimal(9000).compareTo(head.getCreditLimit()));
        assertEquals(Character.valueOf('I'), head.getCuststatusFlg());
        assertEquals(Short.valueOf((short) 7), head.getTermGracePeriod());
        assertEquals("HK", head.getCityId());
        assertEquals(Character.valueOf('B'), head.getDefPb());
    }

    @Test
    public void detailsAreSavedAndLoadWithTheHead() {
        Ncustmas head = (Ncustmas) document.newDocument();
        // These values are set directly on the entity, not through the block's field edits.
        head.setCustId("C2");
        head.setName("Beta Ltd");
        ((NcustmasAddr) application.getBlocks()[1].newRecord()).setAddress1("1 Main St");
        ((NcustmasContact) application.getBlocks()[2].newRecord()).setName("Bob");
        ((NcustmasMgr) application.getBlocks()[3].newRecord()).setEmpId("E1");
        ((NcustmasTerm) application.getBlocks()[4].newRecord()).setTermId("N30");
        // One row each for address, contact, manager and term is created in blocks 1 to 4, and the
        // whole document saves with no validation failures.
        assertEquals("[]", document.save().toString());

        NCUSTN reopened = new NCUSTN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        // The new application is queried by the saved head's key, and each detail block reloads
        // its one row.
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        assertEquals("1 Main St", ((NcustmasAddr) reopened.getBlocks()[1].getRows().get(0)).getAddress1());
        assertEquals("Bob", ((NcustmasContact) reopened.getBlocks()[2].getRows().get(0)).getName());
        assertEquals("E1", ((NcustmasMgr) reopened.getBlocks()[3].getRows().get(0)).getEmpId());
        assertEquals("N30", ((NcustmasTerm) reopened.getBlocks()[4].getRows().get(0)).getTermId());
    }

    @Test
    public void nameOfAnotherCustomerIsRefusedButItsOwnIsNot() {
        Ncustmas head = (Ncustmas) document.newDocument();
        head.setCustId("C2");
        head.setName("Acme");
        // Acme is C1's name, so saving C2 under it gives exactly one failure, whose description
        // starts with name.
        List<Validation> failures = document.save();
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).getResultDescription().startsWith("name"));
        // Under custId C1 the same name is the customer's own, so the save passes.
        head.setCustId("C1");
        assertEquals("[]", document.save().toString());
    }

    /**
     * Application, head block and document built in setUp; every test except the defaults test
     * uses them.
     */
    private NCUSTN application;
    private Block block;
    private Document document;
}
