/*
 * Tests SHOPPOSCOMM, a master of shop rows with quantity ranges. The query shows only the home
 * organisation's rows, and duplicating resets shop and quantities. An empty shop is refused on
 * save, orgId cannot be edited, and a repeated shop and range is refused on save.
 */
package com.solrolin.app.shopposcomm;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Master;
import com.epb.pst.entity.PosShopComm;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class SHOPPOSCOMMTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("shopposcomm");
        // Rows 1 and 2 differ only in organisation, so a query returning one S1 row shows the
        // filter on home organisation 01.
        TestDatabase.execute("INSERT INTO EP_ORG (ORG_ID, NAME, CURR_ID) VALUES ('02', 'Branch', 'HKD')",
                "INSERT INTO POS_SHOP_MAS (SHOP_ID, ORG_ID, NAME) VALUES ('S1', '01', 'Central')",
                "INSERT INTO POS_SHOP_MAS (SHOP_ID, ORG_ID, NAME) VALUES ('S2', '01', 'Harbour')",
                "INSERT INTO POS_SHOP_COMM (REC_KEY, ORG_ID, SHOP_ID, QTY1, QTY2) VALUES (1, '01', 'S1', 1, 10)",
                "INSERT INTO POS_SHOP_COMM (REC_KEY, ORG_ID, SHOP_ID, QTY1, QTY2) VALUES (2, '02', 'S1', 1, 10)");
    }

    @Test
    public void rowsOfTheHomeOrganisationLoadAndADuplicateIsResetAndSaved() {
        SHOPPOSCOMM application = new SHOPPOSCOMM();
        Block block = application.getBlocks()[0];
        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();

        List<Object> rows = master.query();
        assertEquals(1, rows.size());
        assertEquals("S1", ((PosShopComm) rows.get(0)).getShopId());

        // duplicate copies the selected row, so the row is selected first; the copy keeps
        // organisation 01 but clears shop and qty1.
        block.select(rows.get(0));
        PosShopComm copy = (PosShopComm) master.duplicate();
        assertEquals("01", copy.getOrgId());
        assertNull(copy.getShopId());
        assertNull(copy.getQty1());
        // With an empty shop the save returns that single failure; giving the copy S2 lets it
        // save, and the query then finds two rows.
        assertEquals("[shopId must not be empty]", master.save().toString());
        block.editField(copy, "shopId", "S2");
        assertEquals("[]", master.save().toString());
        assertEquals(2, master.query().size());

        PosShopComm fresh = (PosShopComm) block.newRecord();
        assertEquals("01", fresh.getOrgId());
        // A new row gets organisation 01, and that field is locked against editing.
        assertFalse(block.isUpdateFieldAllowed(fresh, "orgId"));
    }

    @Test
    public void aSecondRowWithTheSameShopAndRangeIsRefused() {
        SHOPPOSCOMM application = new SHOPPOSCOMM();
        Block block = application.getBlocks()[0];
        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();
        PosShopComm row = (PosShopComm) block.newRecord();
        block.editField(row, "shopId", "S1");
        block.editField(row, "qty1", "1");
        block.editField(row, "qty2", "10");
        // S1 with range 1 to 10 repeats seeded row 1, so the save returns one failure; changing
        // qty2 to 20 makes the row distinct, and it saves.
        assertEquals(1, master.save().size());
        block.editField(row, "qty2", "20");
        assertEquals("[]", master.save().toString());
    }
}
