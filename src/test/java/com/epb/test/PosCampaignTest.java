/*
 * Shared JUnit tests for campaign applications whose document is a campaign head with three child
 * blocks: items, buy items and campaign items. Subclasses supply the application, its code and the
 * expected item sub type, and may override the two quantity hooks when their buy or campaign items
 * need a quantity. Each test starts from its own in-memory database named after the application
 * code and seeded with two campaign codes, one for org 01 and one with no org. The main test takes
 * a document from defaults through child records, a rejected save and a passing save, then reloads
 * it by record key in a second application instance.
 */
package com.epb.test;

import com.epb.framework.AbstractApplication;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosMcItem;
import com.epb.pst.entity.PosMcItemBuy;
import com.epb.pst.entity.PosMcItemCam;
import com.epb.pst.entity.PosMcMas;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** The tests that every POS campaign application with items, buy items and campaign items (POSCAM4N, POSCAM5N, POSCAM6N) must pass; each folder's test class runs them against its own application. */
public abstract class PosCampaignTest {

    /** A new instance of the application under test. */
    protected abstract AbstractApplication newApplication();

    /** The application's code, which a new campaign is stamped with, e.g. "POSCAM4N". */
    protected abstract String applicationCode();

    /** The sub type a new campaign item gets. */
    protected abstract Character expectedItemSubType();

    /** Checks the quantity a new buy item gets (zero unless the application says otherwise), and enters one where the application needs it. */
    protected void checkAndEnterBuyItemQty(Block buyItemBlock, PosMcItemBuy buy) {
        // The default hook only checks that a new buy item's quantity is zero; compareTo is used
        // so a zero of any scale, such as 0.00, still passes.
        assertEquals(0, BigDecimal.ZERO.compareTo(buy.getQty()));
    }

    /** Enters a quantity in a new campaign item where the application needs one (none unless it says otherwise). */
    protected void enterCampaignItemQty(Block campaignItemBlock, PosMcItemCam cam) {
    }

    /**
     * Runs before each test, so no test sees another's rows; TestDatabase appends a nanosecond
     * timestamp to the lower-cased code, which keeps successive databases apart.
     */
    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew(applicationCode().toLowerCase(Locale.ROOT));
        // MC1 belongs to org 01, the org new heads get, while MC2 has a null org; both items below
        // point at MC2, and the save still passes.
        TestDatabase.execute("INSERT INTO POS_MC_CODE (MC_ID, ORG_ID, NAME) VALUES ('MC1', '01', 'Buy 2 get 1')",
                "INSERT INTO POS_MC_CODE (MC_ID, ORG_ID, NAME) VALUES ('MC2', NULL, 'Free gift')");
    }

    @Test
    public void campaignWithItemsBuyItemsAndCampaignItemsIsDefaultedSavedAndLoaded() {
        AbstractApplication application = newApplication();
        Block[] blocks = application.getBlocks();
        // Blocks 0 to 3 are head, items, buy items and campaign items, in that order, and every
        // index below depends on it.
        Document document = ((CompoundView) application.getApplicationView()).getDocument();

        PosMcMas head = (PosMcMas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals(applicationCode(), head.getAppCode());
        assertEquals("00:00", head.getTimeFrom());
        assertEquals("23:59", head.getTimeTo());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('N'), head.getSelectFlg());
        // The end date defaults to today; the start date is not checked here, but the equal-dates
        // test shows a new head starts with both the same.
        assertEquals(BusinessUtility.today(), head.getDateTo());
        blocks[0].editField(head, "mcId", "MC1");

        // Item line numbers follow creation order, so the first item gets 1 and the second gets 2.
        PosMcItem item = (PosMcItem) blocks[1].newRecord();
        PosMcItem item2 = (PosMcItem) blocks[1].newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(item.getLineNo()));
        assertEquals(0, new BigDecimal(2).compareTo(item2.getLineNo()));
        assertEquals(expectedItemSubType(), item.getSubType());
        assertEquals(Character.valueOf('Y'), item.getPtsFlg());
        blocks[1].editField(item, "subMcId", "MC2");
        blocks[1].editField(item2, "subMcId", "MC2");

        // Item is selected before the buy and campaign items are created, so they are made while
        // it is current; item2 gets no children of its own.
        blocks[1].select(item);
        PosMcItemBuy buy = (PosMcItemBuy) blocks[2].newRecord();
        assertEquals(Character.valueOf('A'), buy.getPdtFlg());
        assertEquals(Character.valueOf('N'), buy.getPriceFlg());
        // Subclasses may also type in a quantity here through the buy item block.
        checkAndEnterBuyItemQty(blocks[2], buy);
        PosMcItemCam cam = (PosMcItemCam) blocks[3].newRecord();
        assertEquals(Character.valueOf('B'), cam.getPdtFlg());
        enterCampaignItemQty(blocks[3], cam);
        // The price is entered as text and parsed by the block; the reload later compares it with
        // compareTo, so the stored scale does not matter.
        blocks[3].editField(cam, "netPrice", "9.9");

        // A start date nine days after the end date makes save return a list holding one
        // validation message, and nothing is stored yet.
        blocks[0].editField(head, "dateFrom", "2026-12-10");
        blocks[0].editField(head, "dateTo", "2026-12-01");
        assertEquals("[End date must be later than start date.]", document.save().toString());
        blocks[0].editField(head, "dateTo", "2026-12-31");
        // After the end date is corrected, save returns an empty list and the head has the record
        // key that the reload uses.
        assertEquals("[]", document.save().toString());

        // A second instance shares only the database with the first, so the checks below read
        // persisted rows, not the objects edited above.
        AbstractApplication reopened = newApplication();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        // Querying by record key loads exactly one head, and the child blocks of the reopened
        // application are filled for the checks that follow.
        assertEquals(1, ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey).size());
        List<Object> items = reopened.getBlocks()[1].getRows();
        assertEquals(2, items.size());
        assertEquals("MC2", ((PosMcItem) items.get(0)).getSubMcId());
        // Only one buy item was created, so block 2 holds exactly one row after loading.
        assertEquals(1, reopened.getBlocks()[2].getRows().size());
        assertEquals(0, new BigDecimal("9.9").compareTo(((PosMcItemCam) reopened.getBlocks()[3].getRows().get(0)).getNetPrice()));
    }

    /**
     * A new head's start and end dates are equal and save accepts that, so an end date equal to
     * the start date is allowed.
     */
    @Test
    public void endDateOnTheStartDateIsAccepted() {
        AbstractApplication application = newApplication();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        PosMcMas head = (PosMcMas) document.newDocument();
        application.getBlocks()[0].editField(head, "mcId", "MC1");
        assertEquals(head.getDateFrom(), head.getDateTo());
        assertEquals("[]", document.save().toString());
    }

    /**
     * With system setting DOCDATE at Y, the doc date stays editable until the head has a doc id;
     * setting the id directly, with no save, is enough to lock it, and appCode is read-only for
     * the numbered head too.
     */
    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        // Inserted before the application is built in this test.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        AbstractApplication application = newApplication();
        PosMcMas head = (PosMcMas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("MC0001");
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "appCode"));
    }
}
