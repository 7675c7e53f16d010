/*
 * Checks the INVCLOSEN inventory-closing document. Querying a closing by REC_KEY fills its line,
 * invoice and organisation blocks. The goto-enquiry action opens STOREDTL for the stock that
 * matches the line's movement. A new closing takes its fiscal period from its date, account
 * automators fill in names, and save reports missing or unknown values.
 */
package com.solrolin.app.invclosen;

import com.epb.beans.Invcloseinv;
import com.epb.beans.InvcloseorgView;
import com.epb.beans.Storedtl;
import com.epb.framework.AbstractApplication;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.Validation;
import com.epb.pst.entity.Invcloseline;
import com.epb.pst.entity.Invclosemas;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class INVCLOSENTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("invclosen");
        // Closing C1, REC_KEY 10, has one row in each child table; the FPERIOD row gives
        // organisation 01 the fiscal period that the later docDate falls into.
        TestDatabase.execute(
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (1, '01', 2026, 12, DATE '2026-12-01', DATE '2026-12-31')",
                "INSERT INTO VOUTYPE (ORG_ID, VOU_TYPE, NAME) VALUES ('01', 'JV', 'Journal')",
                "INSERT INTO ACCMAS (ACC_ID, ORG_ID, NAME, ACC_NAME) VALUES ('1400', '01', 'Stock', 'Stock')",
                "INSERT INTO ACCMAS (ACC_ID, ORG_ID, NAME, ACC_NAME) VALUES ('5000', '01', 'Cost of sales', 'Cost of sales')",
                "INSERT INTO INVCLOSEMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, VOU_TYPE) VALUES (10, 'C1', '01', '01', 'A', 'JV')",
                "INSERT INTO INVCLOSELINE (REC_KEY, MAS_REC_KEY, LINE_NO, INVMOVE_ID, AMT) VALUES (11, 10, 1, 'GR', 100)",
                "INSERT INTO INVCLOSEORG_VIEW (REC_KEY, MAS_REC_KEY, ORG_ID, STORE_ID, AMT) VALUES (12, 10, '02', 'ST2', 40)",
                "INSERT INTO INVCLOSEINV (REC_KEY, MAS_REC_KEY, ORG_ID, CUST_ID, SRC_CODE, AMT) VALUES (13, 10, '02', 'C02', 'INVN', 40)");
    }

    @Test
    public void closingWithLinesOrgsAndInvoicesLoads() {
        INVCLOSEN application = new INVCLOSEN();
        Block[] blocks = application.getBlocks();
        // The criterion is built by hand and passed to the document's query, bypassing the view's
        // criteria entry.
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(new BigDecimal(10));
        CompoundView view = (CompoundView) application.getApplicationView();
        // One closing matches, and the query also loads the child blocks read below.
        assertEquals(1, view.getDocument().query(recKey).size());
        assertEquals("GR", ((Invcloseline) blocks[1].getRows().get(0)).getInvmoveId());
        // New lines can be added, but the organisation view block refuses new rows.
        assertTrue(view.getAction("New Invcloseline").isEnabled());
        assertFalse(view.getAction("New InvcloseorgView").isEnabled());
        // Block 2 holds the invoices and block 3 the organisation view rows.
        assertEquals("C02", ((Invcloseinv) blocks[2].getRows().get(0)).getCustId());
        assertEquals("ST2", ((InvcloseorgView) blocks[3].getRows().get(0)).getStoreId());
    }

    @Test
    public void gotoEnquiryOpensTheStoreDetailsOfTheLine() throws Exception {
        TestDatabase.execute(
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, ORG_ID, STK_ID, INVMOVE_ID) VALUES (21, 20, '01', 'A', 'GR')",
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, ORG_ID, STK_ID, INVMOVE_ID) VALUES (22, 20, '01', 'B', 'SA')");
        INVCLOSEN application = new INVCLOSEN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(new BigDecimal(10));
        ((CompoundView) application.getApplicationView()).getDocument().query(recKey);
        // The rows of block 1, the single GR line, are read before the action runs.
        application.getBlocks()[1].getRows();
        ((CompoundView) application.getApplicationView()).getInstalledAction(GotoEnquiryAction.class).actionPerformed(null);
        List<AbstractApplication> opened = EpbApplicationUtility.getOpenedApplications();
        AbstractApplication storedtl = opened.get(opened.size() - 1);
        assertEquals("STOREDTL", storedtl.getApplicationHome().getAppCode());
        // Only stock A comes back, matching the GR movement of the closing line; B's SA line is
        // left out.
        assertEquals(1, storedtl.getBlocks()[0].getRows().size());
        assertEquals("A", ((Storedtl) storedtl.getBlocks()[0].getRows().get(0)).getStkId());
    }

    @Test
    public void newClosingTakesItsPeriodAndTheAccountAutomatorsFillNames() throws Exception {
        TestDatabase.execute("INSERT INTO INVMOVE (INVMOVE_ID, NAME) VALUES ('GR', 'Goods received')");
        INVCLOSEN application = new INVCLOSEN();
        Block[] blocks = application.getBlocks();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        Invclosemas head = (Invclosemas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        // The edited docDate falls inside the FPERIOD row, which supplies fiscal year 2026 and
        // period 12.
        blocks[0].editField(head, "docDate", "2026-12-15");
        assertEquals(Short.valueOf((short) 2026), head.getFyear());
        assertEquals(Short.valueOf((short) 12), head.getFperiod());

        // newRecord on the line block gives a line under the new head, numbered from 1.
        Invcloseline line = (Invcloseline) blocks[1].newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(line.getLineNo()));
        line.setInvmoveId("GR");
        // Editing the account ids through the block runs the automators that copy each ACCMAS name
        // into stkAccName and costAccName.
        blocks[1].editField(line, "stkAccId", "1400");
        blocks[1].editField(line, "costAccId", "5000");
        assertEquals("Stock", line.getStkAccName());
        assertEquals("Cost of sales", line.getCostAccName());
        // 9999 has no ACCMAS row, so save later reports costAccId.
        blocks[1].editField(line, "costAccId", "9999");

        // Save returns its failures instead of throwing: the head, which has no vouType set, fails
        // first, then the line's unknown cost account.
        List<Validation> failures = document.save();
        assertEquals(2, failures.size());
        assertTrue(failures.toString(), failures.get(0).getResultDescription().startsWith("vouType"));
        assertTrue(failures.toString(), failures.get(1).getResultDescription().startsWith("costAccId"));
    }
}
