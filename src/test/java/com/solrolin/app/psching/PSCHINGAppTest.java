/*
 * Tests the stock assignment application: two sales orders each ask 8 of item S1, which has 10 in
 * stock. It checks the pool table and each assignment mode (Partial, Full, PartialByAmt, DistRate)
 * through the quantities assigned, in order. It also calls the distribution function on its own
 * with a pack larger than the stock. Finally it drives the auto-assign and assigned dialogs with a
 * Swing timer that clicks for the user, or in a headless run checks where they stop. Each call to
 * assign replaces the previous assignments rather than adding to them.
 */
package com.solrolin.app.psching;

import com.epb.persistence.LocalPersistence;
import com.epb.start.EpbStart;
import com.epb.test.TestDatabase;
import com.solrolin.app.psching.test.PSCHINGTest;
import com.solrolin.app.psching.ui.AssignedDialog;
import com.solrolin.app.psching.ui.AutoAssignDialog;
import com.solrolin.app.psching.ui.PSCHING;
import com.solrolin.epbdtm.controller.EpbTableModel;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

// two orders of customers with distribution rates 30 and 10 ask 8 each of an item with 10 in stock
public class PSCHINGAppTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("psching");
        TestDatabase.execute("INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME, DIST_RATE) VALUES ('C1', '01', 'Cust 1', 30)",
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME, DIST_RATE) VALUES ('C2', '01', 'Cust 2', 10)",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, MODEL, STKATTR1_FLG, STKATTR2_FLG) VALUES (1, 'S1', '01', 'Bolt', 'B-10', 'N', 'N')",
                "INSERT INTO STKQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, STK_QTY) VALUES (1, '01', 'A', 'S1', 10)",
                "INSERT INTO SOMAS (REC_KEY, DOC_ID, ORG_ID, DOC_DATE, CUST_ID, NAME, CURR_ID) VALUES (1, 'SO1', '01', DATE '2026-01-01', 'C1', 'Cust 1', 'HKD')",
                "INSERT INTO SOMAS (REC_KEY, DOC_ID, ORG_ID, DOC_DATE, CUST_ID, NAME, CURR_ID) VALUES (2, 'SO2', '01', DATE '2026-01-02', 'C2', 'Cust 2', 'HKD')",
                "INSERT INTO SOLINE (REC_KEY, MAS_REC_KEY, LINE_NO, LINE_TYPE, STK_ID, NAME, UOM, UOM_QTY, UOM_RATIO, STK_QTY, LIST_PRICE, NET_PRICE) VALUES (11, 1, 1, 'S', 'S1', 'x', 'PC', 8, 1, 8, 1, 1)",
                "INSERT INTO SOLINE (REC_KEY, MAS_REC_KEY, LINE_NO, LINE_TYPE, STK_ID, NAME, UOM, UOM_QTY, UOM_RATIO, STK_QTY, LIST_PRICE, NET_PRICE) VALUES (21, 2, 1, 'S', 'S1', 'x', 'PC', 8, 1, 8, 5, 5)");
        // Set up anew for every test, so assignments and pool state never carry over between
        // tests.
        application = (PSCHING) EpbStart.createApplication("PSCHING");
    }

    @Test
    public void thePoolShowsItemNamesThroughTheStoreRendererAndPartialAssignsByQuantityAsked() {
        EpbTableModel pool = application.getPoolTableModel();
        assertEquals(2, pool.getRowCount());
        assertEquals("Bolt", pool.getValueAt(0, pool.findColumn("NAME")));
        assertEquals("B-10", pool.getValueAt(0, pool.findColumn("MODEL")));
        // Partial shares the stock in proportion to the quantity asked: 10 x 8 / 16 = 5 for each
        // order.
        application.assign("Partial");
        assertEquals("[5, 5]", assigned());
        assertEquals("5", pool.getValueAt(1, pool.findColumn("ASSIGNED_QTY")));
    }

    @Test
    public void fullByAmountAndByRateShareTheStockTheirWay() throws Exception {
        // Full assigns only whole orders: the first gets its 8, and the 2 left cannot fill the
        // second's 8.
        application.assign("Full");
        assertEquals("[8]", assigned());
        application.assign("PartialByAmt");
        assertEquals("[8, 2]", assigned());
        assertEquals(new BigDecimal(21), application.getAssignments().get(0).get("SO_REC_KEY"));
        application.assign("DistRate");
        assertEquals("[8, 2]", assigned());
        assertEquals(new BigDecimal(11), application.getAssignments().get(0).get("SO_REC_KEY"));
        // the first commit's rule (distributeQtyByDistrateFunc): rates 3 and 1 asking 20 each share 10 as 9 and 1
        TestDatabase.execute("UPDATE CUSTOMER SET DIST_RATE = 3 WHERE CUST_ID = 'C1'", "UPDATE CUSTOMER SET DIST_RATE = 1 WHERE CUST_ID = 'C2'", "UPDATE SOLINE SET UOM_QTY = 20, STK_QTY = 20");
        // The pool is read from the database, so it must be reloaded after the direct updates.
        application.refresh();
        application.assign("DistRate");
        assertEquals("[9, 1]", assigned());
    }

    @Test
    public void byRateAssignsNoMoreThanIsLeftWhenAPackIsBigger() {
        // the first commit's rule with packs of 200: a share rounded up to a pack, and the pack added when no share is due
        Map<String, BigDecimal> asked = new HashMap<>(), rates = new HashMap<>();
        // One customer asks 300 at rate 1 with a pack of 200. At stocks of 150 and 50, both
        // smaller than the pack, the customer must get exactly the stock and not a full pack.
        asked.put("C1", new BigDecimal(300));
        rates.put("C1", BigDecimal.ONE);
        for (int stock : new int[]{150, 50}) {
            // The result is a map keyed by customer, read here for C1.
            BigDecimal given = PSCHINGTest.distributeQtyByDistrateFunc("S1", BigDecimal.ONE, 0, new BigDecimal(stock), new BigDecimal(200), asked, rates).get("C1");
            assertEquals(stock + " in stock", 0, new BigDecimal(stock).compareTo(given));
        }
    }

    @Test
    public void theAutoAssignAndAssignedDialogsAssignAndConfirm() throws Exception {
        if (GraphicsEnvironment.isHeadless()) {
            // headless, both stop where they open their dialog (run with a display for the rest)
            assertTrue(whereItStops(application::autoAssign).contains("AutoAssignDialog.<init>"));
            assertTrue(whereItStops(application::showAssigned).contains("AssignedDialog.<init>"));
            return;
        }
        // the user (each click queued, so the timer is free for the next window): OK on the auto-assign dialog (by rate, as no DISTTYPE is set); on the first
        // assigned dialog Delete of the second customer's item then Continue Assigning; on the next the first customer's items then Confirm; yes and OK to the messages
        Set<Window> handled = new HashSet<>();
        // The first entry marks that the first assigned dialog was handled; the second is the
        // UOM_QTY shown on the next one.
        List<Object> itemsSeen = new ArrayList<>();
        // A modal dialog blocks invokeAndWait, but this timer's ticks still run on the event
        // thread, which lets it answer each dialog as it appears.
        Timer user = new Timer(100, e -> {
            for (Window window : Window.getWindows()) {
                if (!window.isShowing() || !handled.add(window)) {
                    continue;
                }
                if (window instanceof AutoAssignDialog) {
                    SwingUtilities.invokeLater(((AutoAssignDialog) window).okButton::doClick);
                } else if (window instanceof AssignedDialog) {
                    AssignedDialog dialog = (AssignedDialog) window;
                    if (itemsSeen.isEmpty()) {
                        itemsSeen.add("deleted");
                        // Row 1 of the customer table is the second customer; its first item is
                        // selected so Delete removes it.
                        dialog.customerTable.setRowSelectionInterval(1, 1);
                        dialog.soPoolLogTable.setRowSelectionInterval(0, 0);
                        SwingUtilities.invokeLater(dialog.deleteButton::doClick);
                        SwingUtilities.invokeLater(dialog.continueAssigningButton::doClick);
                        continue;
                    }
                    dialog.customerTable.setRowSelectionInterval(0, 0);
                    itemsSeen.add(((EpbTableModel) dialog.soPoolLogTable.getModel()).getColumnToValueMapping(0).get("UOM_QTY"));
                    SwingUtilities.invokeLater(dialog.confirmButton::doClick);
                } else if (window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
                } else {
                    handled.remove(window);
                }
            }
        });
        user.start();
        // No DISTTYPE is set, so auto-assign goes by rate and gives the same 8 and 2 as DistRate.
        SwingUtilities.invokeAndWait(application::autoAssign);
        assertEquals("[8, 2]", assigned());
        SwingUtilities.invokeAndWait(application::showAssigned);
        assertEquals("[8]", assigned());
        SwingUtilities.invokeAndWait(application::showAssigned);
        user.stop();
        // The second dialog showed the 8 still assigned to the first customer.
        assertEquals(new BigDecimal(8), itemsSeen.get(1));
        // Confirming wrote exactly one SO_POOL_LOG row: order record 11 with 8 committed.
        assertEquals(1, LocalPersistence.query("SELECT SO_REC_KEY, COM_UOM_QTY FROM SO_POOL_LOG").size());
        assertEquals(1, LocalPersistence.query("SELECT SO_REC_KEY, COM_UOM_QTY FROM SO_POOL_LOG WHERE SO_REC_KEY = 11 AND COM_UOM_QTY = 8").size());
        assertTrue(application.getAssignments().isEmpty());
        EpbTableModel pool = application.getPoolTableModel();
        // The pool keeps only SO2's line, still asking 8, with 10 - 8 = 2 now available.
        assertEquals(1, pool.getRowCount());
        assertEquals(0, new BigDecimal(8).compareTo((BigDecimal) pool.getColumnToValueMapping(0).get("UOM_QTY")));
        assertEquals(0, new BigDecimal(2).compareTo((BigDecimal) pool.getColumnToValueMapping(0).get("AVAILABLE_QTY")));
    }

    // the assigned stock quantities, in the order assigned
    private String assigned() {
        // stripTrailingZeros lets 5.00 read as 5, and toPlainString keeps a value like 10 from
        // showing as 1E+1.
        List<String> quantities = new ArrayList<>();
        for (Map<String, Object> assignment : application.getAssignments()) {
            quantities.add(((BigDecimal) assignment.get("STK_QTY")).stripTrailingZeros().toPlainString());
        }
        return quantities.toString();
    }

    /**
     * Returns an empty string if the step completes, otherwise the stack trace of the
     * RuntimeException it threw; HeadlessException is one, so a headless run ends up here.
     */
    private static String whereItStops(Runnable step) {
        try {
            step.run();
            return "";
        } catch (RuntimeException ex) {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            return trace.toString();
        }
    }

    private PSCHING application;
}
