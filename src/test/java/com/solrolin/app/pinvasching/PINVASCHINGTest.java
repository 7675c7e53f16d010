/*
 * Tests PINVASCHING, whose plan rows are kept in TMP_PINVASCHING_PLAN. setUp seeds stores A and B
 * and stock S1 with list and retail prices, then builds the application and a plan trigger bound
 * to its home. Tests check the columns that the plan table model renders, how the trigger derives
 * prices and discounts, and an import dialog driven by a headless dialog handler. The handler is
 * static, so tearDown clears it to keep it from reaching later tests.
 */
package com.solrolin.app.pinvasching;

import com.epb.framework.View;
import com.epb.pst.entity.TmpPinvaschingPlan;
import com.epb.test.TestDatabase;
import com.solrolin.app.pinvasching.internal.PinvaschingUtility;
import com.solrolin.app.pinvasching.internal.TmpPinvaschingPlanTrigger;
import com.solrolin.app.pinvasching.ui.CustomImportDialog;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.NotNullImportValidator;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class PINVASCHINGTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("pinvasching");
        TestDatabase.execute("INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME) VALUES ('A', '01', 'Store A')",
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME) VALUES ('B', '01', 'Store B')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, LIST_PRICE, NET_PRICE, RETAIL_LIST_PRICE, RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE) VALUES (1, 'S1', '01', 'Bolt', 20, 20, 30, '10%', 10, 27)");
        application = new PINVASCHING();
        trigger = new TmpPinvaschingPlanTrigger(new ApplicationHomeVariable(application.getApplicationHome()));
    }

    @After
    public void tearDown() {
        View.setHeadlessDialogHandler(null);
    }

    @Test
    public void thePlanShowsStoreAndItemNamesThroughTheRenderers() throws Exception {
        // The second row belongs to user OTHER, so refresh shows only ADMIN's row.
        TestDatabase.execute("INSERT INTO TMP_PINVASCHING_PLAN (REC_KEY, SITE_NUM, USER_ID, ORG_ID, STORE_ID1, STORE_ID2, STK_ID, TRN_QTY) VALUES (1, 1, 'ADMIN', '01', 'A', 'B', 'S1', 1234.5)",
                "INSERT INTO TMP_PINVASCHING_PLAN (REC_KEY, SITE_NUM, USER_ID, ORG_ID, STORE_ID1, STORE_ID2, STK_ID, TRN_QTY) VALUES (2, 1, 'OTHER', '01', 'A', 'B', 'S1', 1)");
        application.refresh();
        EpbTableModel plan = application.getPlanTableModel();
        assertEquals(1, plan.getRowCount());
        assertEquals("Store A", plan.getValueAt(0, plan.findColumn("STORE_NAME1")));
        assertEquals("Store B", plan.getValueAt(0, plan.findColumn("STORE_NAME2")));
        assertEquals("Bolt", plan.getValueAt(0, plan.findColumn("NAME")));
        // The renderers turn ids into store and stock names, group the quantity with a comma, and
        // show the retail net price from STKMAS.
        assertEquals("1,234.5", plan.getValueAt(0, plan.findColumn("TRN_QTY")));
        assertEquals("27", plan.getValueAt(0, plan.findColumn("RETAIL_NET_PRICE")));
    }

    @Test
    public void theTriggerFillsDefaultsPricesAndDiscounts() {
        Map<String, Object> row = trigger.getDefaults();
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) row.get("LIST_PRICE")));
        row.put("STK_ID", "S1");
        row.put("STORE_ID1", "A");
        // With only STORE_ID1 set, the list price stays zero. Once both stores are set, it becomes
        // RETAIL_LIST_PRICE (30) and the net price becomes RETAIL_NET_PRICE (27).
        trigger.columnUpdated("STORE_ID1", "A", row);
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) row.get("LIST_PRICE")));
        row.put("STORE_ID2", "B");
        trigger.columnUpdated("STORE_ID2", "B", row);
        assertEquals(0, new BigDecimal(30).compareTo((BigDecimal) row.get("LIST_PRICE")));
        assertEquals(0, new BigDecimal(27).compareTo((BigDecimal) row.get("NET_PRICE")));
        row.put("DISC_CHR", "25%");
        trigger.columnUpdated("DISC_CHR", "25%", row);
        // A 25% discount on 30 gives 30 × 0.75 = 22.5.
        assertEquals(0, new BigDecimal("22.5").compareTo((BigDecimal) row.get("NET_PRICE")));
        row.put("NET_PRICE", new BigDecimal(24));
        // Entering a net price solves for the discount: (30 − 24) / 30 = 20%.
        trigger.columnUpdated("NET_PRICE", new BigDecimal(24), row);
        assertEquals("20%", row.get("DISC_CHR"));
    }

    @Test
    public void theImportDialogLoadsRowsThroughTheTriggerAndThePlanIsStored() throws Exception {
        EpbTableModel lines = new EpbTableModel();
        // The one-row query only gives the model its column metadata, and the model is restored
        // with no rows.
        lines.restore(new EpbWebServiceConsumer().consumeGetOracleCachedRowSet("SELECT '' AS PLU_ID, '' AS STK_ID, '' AS STKATTR1, '' AS STKATTR2, 0.00 AS TRN_QTY, "
                + "0.0 AS LIST_PRICE, '' AS DISC_CHR, 0.0 AS DISC_NUM, 0.0 AS NET_PRICE, 0.0 AS RETAIL_NET_PRICE, '' AS STORE_ID1, '' AS STORE_ID2 FROM DUAL", 1000, 0).getMetaData(), null);
        CustomImportDialog dialog = new CustomImportDialog(lines, trigger, "TMP_PINVASCHING_PLAN", TmpPinvaschingPlan.class);
        dialog.registerEditableColumnNames(new String[]{"STORE_ID1", "STORE_ID2", "PLU_ID", "STK_ID", "STKATTR1", "STKATTR2", "TRN_QTY", "NET_PRICE"});
        dialog.addImportValidator(new NotNullImportValidator(new String[]{"STORE_ID1", "STORE_ID2", "STK_ID", "TRN_QTY"}));
        // setVisible calls this handler, which imports a header and two rows separated by tabs.
        // The second row has an empty TRN_QTY. The handler then confirms.
        View.setHeadlessDialogHandler(view -> {
            ((CustomImportDialog) view).importText("STK_ID\tSTORE_ID1\tSTORE_ID2\tTRN_QTY\tLIST_PRICE\nS1\tA\tB\t5\t99\nS1\tA\tB\t\t1\n");
            ((CustomImportDialog) view).confirm();
        });
        dialog.setVisible(true);
        assertFalse(dialog.isCancelled());
        assertTrue(dialog.getStatus(), dialog.getStatus().contains("refused line 3: Empty: TRN_QTY"));
        List<Object> entities = dialog.getImportEntities();
        assertEquals(1, entities.size());
        TmpPinvaschingPlan plan = (TmpPinvaschingPlan) entities.get(0);
        assertEquals(0, new BigDecimal(5).compareTo(plan.getTrnQty()));
        // The imported LIST_PRICE of 99 is replaced by the trigger's 30, so rows pass through the
        // trigger.
        assertEquals(0, new BigDecimal(30).compareTo(plan.getListPrice()));

        // Site, user and org are set before the merge because the plan view lists only ADMIN's
        // rows.
        plan.setSiteNum(1);
        plan.setUserId("ADMIN");
        plan.setOrgId("01");
        assertTrue(EpbApplicationUtility.mergeEntityBeanWithRecKey(entities));
        assertEquals(0, new BigDecimal(5).compareTo(PinvaschingUtility.getQty("A", "B", "S1", null, null, null, null, null)));
        application.refresh();
        assertEquals(1, application.getPlanTableModel().getRowCount());
        // After the purge, the plan list is empty.
        assertTrue(PinvaschingUtility.purgeTmpPinvaschingPlan());
        assertTrue(PinvaschingUtility.getTmpPinvaschingPlanList().isEmpty());
    }

    private PINVASCHING application;
    private TmpPinvaschingPlanTrigger trigger;
}
