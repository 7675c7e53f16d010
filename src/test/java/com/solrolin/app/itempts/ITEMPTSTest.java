/*
 * Checks the item points maintenance, where each item is keyed by organisation, campaign and stock
 * and carries the shops it applies to. setUp seeds item 1 in organisation 01 and item 2 in 02,
 * plus one shop row for MC1/S1 and one for stock S9. The tests cover loading, the defaults of new
 * and duplicated records, saving a duplicate with its shops under new codes only when its shop ids
 * are unique, time validation, and refusing a second item with the same organisation, campaign and
 * stock. The master document runs queries, duplicates and saves, while blocks 0 and 1 create
 * records and apply field edits.
 */
package com.solrolin.app.itempts;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Master;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.McItemPts;
import com.epb.pst.entity.McItemPtsShop;
import com.epb.test.TestDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ITEMPTSTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("itempts");
        TestDatabase.execute("INSERT INTO POS_MC_CODE (MC_ID, ORG_ID, NAME) VALUES ('MC1', '01', 'Double points')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME) VALUES (9, 'S1', '01', 'Tea')",
                "INSERT INTO POS_SHOP_MAS (SHOP_ID, ORG_ID, NAME) VALUES ('SH1', '01', 'Central')",
                "INSERT INTO MC_ITEM_PTS (REC_KEY, ORG_ID, MC_ID, STK_ID, DATE_FROM, DATE_TO, TIME_FROM, TIME_TO, STATUS_FLG) "
                + "VALUES (1, '01', 'MC1', 'S1', DATE '2026-12-01', DATE '2026-12-31', '00:00', '23:59', 'A')",
                "INSERT INTO MC_ITEM_PTS (REC_KEY, ORG_ID, MC_ID, STK_ID) VALUES (2, '02', 'MC1', 'S1')",
                "INSERT INTO MC_ITEM_PTS_SHOP (REC_KEY, ORG_ID, MC_ID, STK_ID, SHOP_ID) VALUES (3, '01', 'MC1', 'S1', 'SH1')",
                "INSERT INTO MC_ITEM_PTS_SHOP (REC_KEY, ORG_ID, MC_ID, STK_ID, SHOP_ID) VALUES (4, '01', 'MC1', 'S9', 'SH1')");
    }

    @Test
    public void itemsAndTheirShopsLoadGetDefaultsAndDuplicatesAreReset() {
        ITEMPTS application = new ITEMPTS();
        Block itemBlock = application.getBlocks()[0], shopBlock = application.getBlocks()[1];
        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();

        // Only item 1 of organisation 01 is loaded, and its only shop is SH1, since the other shop
        // row belongs to stock S9.
        List<Object> items = master.query();
        assertEquals(1, items.size());
        List<Object> shops = shopBlock.getRows();
        assertEquals(1, shops.size());
        assertEquals("SH1", ((McItemPtsShop) shops.get(0)).getShopId());

        // A new shop row takes campaign, organisation and stock from the selected item.
        McItemPtsShop shop = (McItemPtsShop) shopBlock.newRecord();
        assertEquals("MC1", shop.getMcId());
        assertEquals("01", shop.getOrgId());
        assertEquals("S1", shop.getStkId());
        // A duplicated shop row keeps the item codes but clears the shop id.
        McItemPtsShop shopCopy = (McItemPtsShop) shopBlock.duplicateRecord(shops.get(0));
        assertNull(shopCopy.getShopId());
        assertEquals("MC1", shopCopy.getMcId());

        // Duplicating the item clears its campaign and stock and keeps other fields, such as
        // timeTo 23:59.
        McItemPts copy = (McItemPts) master.duplicate();
        assertNull(copy.getMcId());
        assertNull(copy.getStkId());
        assertEquals("23:59", copy.getTimeTo());

        // New items default to organisation 01, status A and shop flag N.
        McItemPts item = (McItemPts) itemBlock.newRecord();
        assertEquals("01", item.getOrgId());
        assertEquals(Character.valueOf('A'), item.getStatusFlg());
        assertEquals(Character.valueOf('N'), item.getShopContFlg());
    }

    @Test
    public void aDuplicateIsStoredWithItsShopsUnderItsOwnCodesOrNotAtAll() throws Exception {
        TestDatabase.execute("INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME) VALUES (10, 'S2', '01', 'Coffee')");
        ITEMPTS application = new ITEMPTS();
        Block itemBlock = application.getBlocks()[0], shopBlock = application.getBlocks()[1];
        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();
        master.query();
        McItemPts copy = (McItemPts) master.duplicate();
        // The duplicate gets campaign MC1 and the new stock S2, and its first shop row has its
        // shop id set to SH1.
        itemBlock.editField(copy, "mcId", "MC1");
        itemBlock.editField(copy, "stkId", "S2");
        shopBlock.editField(shopBlock.getRows().get(0), "shopId", "SH1");
        // A second row with the same shop SH1 makes the save fail, and the table query shows
        // nothing was written for S2, not even the item.
        Object twin = shopBlock.newRecord();
        shopBlock.editField(twin, "shopId", "SH1");
        assertFalse(master.save().isEmpty());
        assertEquals(0, LocalPersistence.query("SELECT * FROM MC_ITEM_PTS WHERE STK_ID = 'S2'").size());
        // With the twin removed, the save succeeds and the shop row is stored under MC1, S2, SH1
        // with a new key above the seeded 4.
        shopBlock.getRows().remove(twin);
        assertEquals("[]", master.save().toString());
        assertEquals("[MC1, S2, SH1]", Arrays.toString(LocalPersistence.query("SELECT MC_ID, STK_ID, SHOP_ID FROM MC_ITEM_PTS_SHOP WHERE REC_KEY > 4").get(0)));
    }

    @Test
    public void aSecondItemOfTheSameCampaignAndStockIsRefused() {
        ITEMPTS application = new ITEMPTS();
        Block itemBlock = application.getBlocks()[0];
        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();
        McItemPts item = (McItemPts) itemBlock.newRecord();
        itemBlock.editField(item, "mcId", "MC1");
        // MC1 with S1 in organisation 01 repeats item 1's key.
        itemBlock.editField(item, "stkId", "S1");
        itemBlock.editField(item, "dateFrom", "2026-12-01");
        itemBlock.editField(item, "dateTo", "2026-12-31");
        // Times typed as four digits are stored as HH:MM, so 2200 becomes 22:00.
        itemBlock.editField(item, "timeFrom", "0800");
        itemBlock.editField(item, "timeTo", "2200");
        try {
            // 25:00 is rejected with IllegalStateException, and the earlier value stays.
            itemBlock.editField(item, "timeTo", "25:00");
            fail("25:00 is no time");
        } catch (IllegalStateException ex) {
            assertEquals("a refused time leaves the field as it was", "22:00", item.getTimeTo());
        }
        // The save reports the repeated key orgId/mcId/stkId with the values 01, MC1, S1.
        assertTrue(master.save().toString().startsWith("[orgId/mcId/stkId [01, MC1, S1"));
        // With stkId cleared, the key no longer matches item 1, so the save succeeds and a query
        // returns both items.
        itemBlock.editField(item, "stkId", null);
        assertEquals("[]", master.save().toString());
        assertEquals(2, master.query().size());
    }
}
