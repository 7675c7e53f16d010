package com.solrolin.app.poscam4n;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosMcItem;
import com.epb.pst.entity.PosMcItemBuy;
import com.epb.pst.entity.PosMcItemCam;
import com.epb.pst.entity.PosMcMas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class POSCAM4NTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("poscam4n");
        TestDatabase.execute("INSERT INTO POS_MC_CODE (MC_ID, ORG_ID, NAME) VALUES ('MC1', '01', 'Buy 2 get 1')",
                "INSERT INTO POS_MC_CODE (MC_ID, ORG_ID, NAME) VALUES ('MC2', NULL, 'Free gift')");
    }

    @Test
    public void campaignWithItemsBuyItemsAndCampaignItemsIsDefaultedSavedAndLoaded() {
        POSCAM4N application = new POSCAM4N();
        Block[] blocks = application.getBlocks();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();

        PosMcMas head = (PosMcMas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("POSCAM4N", head.getAppCode());
        assertEquals("00:00", head.getTimeFrom());
        assertEquals("23:59", head.getTimeTo());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('N'), head.getSelectFlg());
        assertEquals(BusinessUtility.today(), head.getDateTo());
        blocks[0].editField(head, "mcId", "MC1");

        PosMcItem item = (PosMcItem) blocks[1].newRecord();
        PosMcItem item2 = (PosMcItem) blocks[1].newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(item.getLineNo()));
        assertEquals(0, new BigDecimal(2).compareTo(item2.getLineNo()));
        assertEquals(Character.valueOf('B'), item.getSubType());
        assertEquals(Character.valueOf('Y'), item.getPtsFlg());
        blocks[1].editField(item, "subMcId", "MC2");
        blocks[1].editField(item2, "subMcId", "MC2");

        blocks[1].select(item);
        PosMcItemBuy buy = (PosMcItemBuy) blocks[2].newRecord();
        assertEquals(Character.valueOf('A'), buy.getPdtFlg());
        assertEquals(Character.valueOf('N'), buy.getPriceFlg());
        assertEquals(0, BigDecimal.ZERO.compareTo(buy.getQty()));
        PosMcItemCam cam = (PosMcItemCam) blocks[3].newRecord();
        assertEquals(Character.valueOf('B'), cam.getPdtFlg());
        blocks[3].editField(cam, "netPrice", "9.9");

        blocks[0].editField(head, "dateFrom", "2026-12-10");
        blocks[0].editField(head, "dateTo", "2026-12-01");
        assertEquals("[End date must be later than start date.]", document.save().toString());
        blocks[0].editField(head, "dateTo", "2026-12-31");
        assertEquals("[]", document.save().toString());

        POSCAM4N reopened = new POSCAM4N();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        assertEquals(1, ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey).size());
        List<Object> items = reopened.getBlocks()[1].getRows();
        assertEquals(2, items.size());
        assertEquals("MC2", ((PosMcItem) items.get(0)).getSubMcId());
        assertEquals(1, reopened.getBlocks()[2].getRows().size());
        assertEquals(0, new BigDecimal("9.9").compareTo(((PosMcItemCam) reopened.getBlocks()[3].getRows().get(0)).getNetPrice()));
    }

    @Test
    public void endDateOnTheStartDateIsAccepted() {
        POSCAM4N application = new POSCAM4N();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        PosMcMas head = (PosMcMas) document.newDocument();
        application.getBlocks()[0].editField(head, "mcId", "MC1");
        assertEquals(head.getDateFrom(), head.getDateTo());
        assertEquals("[]", document.save().toString());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        POSCAM4N application = new POSCAM4N();
        PosMcMas head = (PosMcMas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("MC0001");
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "appCode"));
    }
}
