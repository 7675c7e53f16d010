/*
 * Checks the field automators of WOCHGN. Editing custId, stkId or optId in its two blocks fills
 * related fields from the seeded customer, stock, warehouse-stock, bill-of-materials and supplier
 * rows. Every setUp row belongs to organisation 01 or stock FG1, so one stock edit can draw on
 * STKMAS, STKMAS_WH, BOMMAS, BOMMASORG and SUPPLIER together.
 */
package com.solrolin.app.wochgn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.pst.entity.Wochgmas;
import com.epb.pst.entity.Wochgopt;
import com.epb.test.TestDatabase;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class WOCHGNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("wochgn");
        TestDatabase.execute(
                "INSERT INTO CUSTOMER (REC_KEY, CUST_ID, ORG_ID, NAME) VALUES (1, 'C1', '01', 'Acme Ltd')",
                "INSERT INTO OPTMAS (REC_KEY, OPT_ID, ORG_ID, DESCRIPTION, OPT_TYPE) VALUES (2, 'CUT', '01', 'Cutting', 'O')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, MODEL, NAME_LANG, STKATTR1_ID) VALUES (3, 'FG1', '01', 'Table', 'T-1', 'Tisch', 'COLOR')",
                "INSERT INTO STKMAS_WH (REC_KEY, STK_ID, ORG_ID, DEF_STORE_ID) VALUES (4, 'FG1', '01', 'W1')",
                "INSERT INTO BOMMAS (REC_KEY, STK_ID, BOM_TYPE) VALUES (5, 'FG1', 'O')",
                "INSERT INTO BOMMASORG (REC_KEY, STK_ID, ORG_ID, LOC_ID, ROUTE_ID, SUPP_ID, DEPT_ID, LEAD_TIME) VALUES (6, 'FG1', '01', '01', 'R1', 'S1', 'D1', 5)",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME, ADDRESS1, CITY_ID, PHONE) VALUES ('S1', '01', 'Wood Works', '1 Mill Rd', 'HK', '123')");
    }

    @Test
    public void customerOperationAndStockAutomatorsFillTheirTargets() throws Exception {
        WOCHGN application = new WOCHGN();
        Block masBlock = application.getBlocks()[0], optBlock = application.getBlocks()[1];
        Wochgmas head = (Wochgmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        masBlock.editField(head, "custId", "C1");
        assertEquals("Acme Ltd", head.getCustName());

        // startDate is set before stkId so that the stock edit has a start date to add the lead
        // time to.
        masBlock.editField(head, "startDate", "2026-03-01");
        masBlock.editField(head, "suppId", "S1"); // the supplier whose name and address the stock automator fills
        masBlock.editField(head, "stkId", "FG1");
        assertEquals("Table", head.getStkName());
        assertEquals("Tisch", head.getStkNameLang());
        assertEquals("COLOR", head.getStkattr1Id());
        // W1 is STKMAS_WH.DEF_STORE_ID; woType comes from BOMMAS, and routeId, deptId and leadTime
        // come from BOMMASORG.
        assertEquals("W1", head.getStoreId());
        assertEquals(Character.valueOf('O'), head.getWoType());
        assertEquals("R1", head.getRouteId());
        assertEquals("D1", head.getDeptId());
        assertEquals(BigInteger.valueOf(5), head.getLeadTime());
        // Worked: lead time 5 from BOMMASORG added to 2026-03-01 gives 2026-03-06.
        assertEquals("the due date is the start date plus the lead time", "2026-03-06", new SimpleDateFormat("yyyy-MM-dd").format(head.getDueDate()));
        assertEquals("Wood Works", head.getSuppName());
        assertEquals("Wood Works", head.getDaddrName());
        assertEquals("1 Mill Rd", head.getDaddress1());
        assertEquals("123", head.getDphone());

        // The second block holds operations; a new record there is edited through the same
        // editField path as the header.
        Wochgopt opt = (Wochgopt) optBlock.newRecord();
        optBlock.editField(opt, "optId", "CUT");
        assertEquals("Cutting", opt.getDescription());
        assertEquals(Character.valueOf('O'), opt.getOptType());
        // Changing to an id with no OPTMAS row still overwrites optType, so the line does not keep
        // CUT's type O.
        optBlock.editField(opt, "optId", "NOSUCH");
        assertEquals("an unknown operation is an in-house one", Character.valueOf('I'), opt.getOptType());
    }
}
