/*
 * Tests a campaign document built from three blocks: head, campaign items and item prices. The
 * first test checks the defaults and the line numbering, refuses an end date before the start,
 * then saves and reopens the document. The second refuses a price for a brand with no STKBRAND
 * row. The third checks that the document date is locked once a document number is set while the
 * DOCDATE system setting is Y.
 */
package com.solrolin.app.poscam8n;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.pst.entity.PosMcItem;
import com.epb.pst.entity.PosMcItemPrice;
import com.epb.pst.entity.PosMcMas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class POSCAM8NTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("poscam8n");
        // MC1 belongs to organisation 01 and serves as the head's campaign; MC2 has no
        // organisation and is the item's sub-campaign; B1 is the only known brand.
        TestDatabase.execute("INSERT INTO POS_MC_CODE (MC_ID, ORG_ID, NAME) VALUES ('MC1', '01', 'Special prices')",
                "INSERT INTO POS_MC_CODE (MC_ID, ORG_ID, NAME) VALUES ('MC2', NULL, 'Weekend')",
                "INSERT INTO STKBRAND (BRAND_ID, ORG_ID, NAME) VALUES ('B1', '01', 'Brand one')");
    }

    @Test
    public void campaignWithItemPricesIsDefaultedSavedAndLoaded() {
        POSCAM8N application = new POSCAM8N();
        Block[] blocks = application.getBlocks();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();

        // A new head gets this application's code, an end time of 23:59 and points control 'N'.
        PosMcMas head = (PosMcMas) document.newDocument();
        assertEquals("POSCAM8N", head.getAppCode());
        assertEquals("23:59", head.getTimeTo());
        assertEquals(Character.valueOf('N'), head.getPtsControlFlg());
        blocks[0].editField(head, "mcId", "MC1");

        // The first item defaults to sub-type 'C' and line number 1.
        PosMcItem item = (PosMcItem) blocks[1].newRecord();
        assertEquals(Character.valueOf('C'), item.getSubType());
        assertEquals(0, BigDecimal.ONE.compareTo(item.getLineNo()));
        blocks[1].editField(item, "subMcId", "MC2");
        PosMcItemPrice price = (PosMcItemPrice) blocks[2].newRecord();
        // Line numbers count up within the block, so the second price gets 2.
        PosMcItemPrice price2 = (PosMcItemPrice) blocks[2].newRecord();
        // A new price defaults to pdtFlg 'B' and a net price of zero.
        assertEquals(Character.valueOf('B'), price.getPdtFlg());
        assertEquals(0, BigDecimal.ZERO.compareTo(price.getNetPrice()));
        assertEquals(0, new BigDecimal(2).compareTo(price2.getLineNo()));
        blocks[2].editField(price, "brandId", "B1");
        blocks[2].editField(price, "netPrice", "19.5");

        // An end date one day before the start is refused; an end date equal to the start is
        // accepted by the next save.
        blocks[0].editField(head, "dateFrom", "2026-12-10");
        blocks[0].editField(head, "dateTo", "2026-12-09");
        assertEquals("[End date must be later than start date.]", document.save().toString());
        blocks[0].editField(head, "dateTo", "2026-12-10");
        assertEquals("[]", document.save().toString());

        POSCAM8N reopened = new POSCAM8N();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        assertEquals(1, ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey).size());
        assertEquals(1, reopened.getBlocks()[1].getRows().size());
        List<Object> prices = reopened.getBlocks()[2].getRows();
        // Both prices were stored, including the second one left at its defaults.
        assertEquals(2, prices.size());
        assertEquals(0, new BigDecimal("19.5").compareTo(((PosMcItemPrice) prices.get(0)).getNetPrice()));
        // After reopening, numbering goes on from the two loaded prices, so the next new price
        // gets 3.
        assertEquals(0, new BigDecimal(3).compareTo(((PosMcItemPrice) reopened.getBlocks()[2].newRecord()).getLineNo()));
    }

    @Test
    public void priceOfAnUnknownBrandIsRefused() {
        POSCAM8N application = new POSCAM8N();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        PosMcMas head = (PosMcMas) document.newDocument();
        application.getBlocks()[0].editField(head, "mcId", "MC1");
        PosMcItem item = (PosMcItem) application.getBlocks()[1].newRecord();
        application.getBlocks()[1].editField(item, "subMcId", "MC2");
        PosMcItemPrice price = (PosMcItemPrice) application.getBlocks()[2].newRecord();
        // There is no STKBRAND row for NOPE, so the save fails and the message names the field and
        // the value.
        application.getBlocks()[2].editField(price, "brandId", "NOPE");
        assertEquals("[brandId [NOPE] is not found]", document.save().toString());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        // Setting DOCDATE to Y turns on the date lock tested below.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        POSCAM8N application = new POSCAM8N();
        PosMcMas head = (PosMcMas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        // docDate is editable while docId is empty and stops being editable once docId is set.
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("MC0008");
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
    }
}
