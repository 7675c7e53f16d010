/*
 * Tests RNSIMP, an enquiry that imports rows from a CSV file named by the epb.importFile system
 * property, checks their organisation and location, and fills supplier name and purchase prices.
 * setUp seeds supplier SUP1 and price book PBA, scoped to SUP1, pricing S1 at list 50, discount
 * 10% and net 45.
 */
package com.solrolin.app.rnsimp;

import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.framework.Validation;
import com.epb.pst.entity.Rnsimp;
import com.epb.test.TestDatabase;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class RNSIMPTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("rnsimp");
        TestDatabase.execute(
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME) VALUES ('SUP1', '01', 'Best Supplies')",
                "INSERT INTO PBPUR_MAS VALUES (1, 'PP1', 'PBA', 'HKD', 'A', DATE '2020-01-01', DATE '2099-12-31', 1, NULL)",
                "INSERT INTO PBPUR_ITEM (REC_KEY, MAS_REC_KEY, STK_ID, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE) VALUES (2, 1, 'S1', 50, '10%', 10, 45)",
                "INSERT INTO PBPUR_SCOPE VALUES (3, 1, 'SUP1')");
    }

    @After
    public void tearDown() {
        // The import reads its file path from this system property, so it is cleared after each
        // test to keep it out of later ones.
        System.clearProperty("epb.importFile");
    }

    @Test
    public void importReadsTheFileAndShowsTheRowsThatPass() throws Exception {
        File file = File.createTempFile("rnsimp", ".csv");
        file.deleteOnExit();
        // Of three data rows only the first has organisation 01 and location 01; the second is
        // organisation 02 and the third location 99, cases the validators tested below refuse.
        Files.write(file.toPath(), ("ORG_ID,LOC_ID,APP_CODE,SUPP_ID,CURR_ID,DOC_DATE,LINE_TYPE,STK_ID,UOM,UOM_QTY,UOM_RATIO,STK_QTY\n"
                + "01,01,RNSN,SUP1,HKD,2024-05-02,S,S1,PCS,3,1,3\n"
                + "02,01,RNSN,SUP1,HKD,2024-05-02,S,S1,PCS,1,1,1\n"
                + "01,99,RNSN,SUP1,HKD,2024-05-02,S,S1,PCS,1,1,1\n").getBytes("UTF-8"));
        System.setProperty("epb.importFile", file.getPath());
        EnquiryView view = (EnquiryView) new RNSIMP().getApplicationView();
        // Import is run directly as the enquiry view's action named Import, with the path already
        // set in the property.
        view.getAction("Import").actionPerformed(null);

        List<Object> rows = view.getBlock().getRows();
        assertEquals("the rows of another organisation or an unknown location are refused", 1, rows.size());
        Rnsimp row = (Rnsimp) rows.get(0);
        assertEquals("Best Supplies", row.getSuppName());
        // Net price 45 and code PBA come from the PBPUR_ITEM and PBPUR_MAS rows of the book scoped
        // to SUP1.
        assertEquals(0, new BigDecimal(45).compareTo(row.getNetPrice()));
        assertEquals("PBA", row.getPbCode());
    }

    @Test
    public void organisationAndLocationValidatorsReportTheirFaults() {
        Block block = new RNSIMP().getBlocks()[0];
        Rnsimp row = new Rnsimp();
        row.setOrgId("01");
        row.setLocId("01");
        assertTrue(block.validate(row).isEmpty());
        row.setOrgId("02");
        List<Validation> failures = block.validate(row);
        assertEquals("The organisation is not the one you work in", failures.get(0).getResultDescription());
        row.setOrgId("01");
        row.setLocId("99");
        assertEquals("No match found", block.validate(row).get(0).getResultDescription());
    }

    @Test
    public void supplierAndDocumentAutomatorsFillNameAndPrice() {
        Block block = new RNSIMP().getBlocks()[0];
        Rnsimp row = new Rnsimp();
        // Currency HKD matches the book's currency, and today lies between the book's start and
        // end dates, so the book applies when stkId is entered.
        row.setCurrId("HKD");
        row.setDocDate(new java.util.Date());
        row.setLineType('S');
        row.setStkQty(BigDecimal.ONE);
        block.editField(row, "suppId", "SUP1");
        assertEquals("Best Supplies", row.getSuppName());
        // Editing stkId fills list price 50, discount 10% and book price 45 from PBPUR_ITEM row 2.
        block.editField(row, "stkId", "S1");
        assertEquals(0, new BigDecimal(50).compareTo(row.getListPrice()));
        assertEquals("10%", row.getDiscChr());
        assertEquals(0, new BigDecimal(45).compareTo(row.getPbPrice()));
    }
}
