/*
 * Keeps an in-memory list of assignments over a pool table read from the database. refresh queries
 * the open stock lines and writes each line's assigned quantity from assignments into the last
 * column. assign rebuilds assignments from the pool rows and then refreshes. showAssigned hands
 * assignments to AssignedDialog and afterwards keeps whatever is left in the dialog's list. The
 * table shows only quantities already confirmed in SO_POOL_LOG, plus the assignments not yet
 * saved. The constructor reads the pool once, so a failing query stops the application from being
 * built.
 */
package com.solrolin.app.psching.ui;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.View;
import com.solrolin.app.psching.internal.StoreRenderingConvertor;
import com.solrolin.app.psching.test.PSCHINGTest;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

/**
 * Assignment scheduling: the pool of sales order lines still to be assigned stock (their outstanding
 * quantity, the item's available quantity on hand and the quantity assigned so far, with the item's
 * name and model through the store renderer). "Auto Assign" asks how to distribute (AutoAssignDialog)
 * and shares each item's available quantity among its lines; "Assigned" opens the assigned lines by
 * customer (AssignedDialog), whose "Confirm" stores them in SO_POOL_LOG.
 */
public class PSCHING extends AbstractApplication {

    public PSCHING() {
        applicationHome = new ApplicationHome(PSCHING.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        JTable poolTable = new JTable();
        // This installs an EpbTableModel on the table, which the cast on the next line relies on.
        EpbTableModel.intrudeTableWithOfflineDataModel(poolTable);
        poolTableModel = (EpbTableModel) poolTable.getModel();
        StoreRenderingConvertor storeRenderingConvertor = new StoreRenderingConvertor();
        // NAME and MODEL share one store convertor. MODEL is the line's STK_ID under another name
        // in the query.
        poolTableModel.registerRenderingConvertor("NAME", storeRenderingConvertor);
        poolTableModel.registerRenderingConvertor("MODEL", storeRenderingConvertor);
        FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
        // The three quantity columns share one quantity formatter.
        for (String columnName : new String[]{"UOM_QTY", "AVAILABLE_QTY", "ASSIGNED_QTY"}) {
            poolTableModel.registerRenderingConvertor(columnName, quantityFormattingRenderingConvertor);
        }
        view.setLayout(new BorderLayout());
        JToolBar toolBar = new JToolBar();
        toolBar.add(new AbstractAction("Auto Assign") {
            public void actionPerformed(ActionEvent e) {
                autoAssign();
            }
        });
        toolBar.add(new AbstractAction("Assigned") {
            public void actionPerformed(ActionEvent e) {
                showAssigned();
            }
        });
        toolBar.add(new AbstractAction("Refresh") {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        view.add(toolBar, BorderLayout.NORTH);
        view.add(new JScrollPane(poolTable), BorderLayout.CENTER);
        refresh();
    }

    // the stock lines of the organisation's sales orders with a quantity not yet confirmed (SO_POOL_LOG);
    // available: the item's stock (STKQTY) less what is confirmed for its lines (in stock units)
    public void refresh() {
        // Two stock rows count as the same item only when every STKATTR matches, with a null
        // attribute read as '*'. A null therefore matches another null, or a literal '*'.
        String sameItem = " AND COALESCE(Q.STKATTR1, '*') = COALESCE(L.STKATTR1, '*') AND COALESCE(Q.STKATTR2, '*') = COALESCE(L.STKATTR2, '*')"
                + " AND COALESCE(Q.STKATTR3, '*') = COALESCE(L.STKATTR3, '*') AND COALESCE(Q.STKATTR4, '*') = COALESCE(L.STKATTR4, '*')"
                + " AND COALESCE(Q.STKATTR5, '*') = COALESCE(L.STKATTR5, '*')";
        // UOM_QTY is the line's ordered quantity less what SO_POOL_LOG has confirmed for it, and
        // only lines of type S with some quantity left are listed. AVAILABLE_QTY sums the item's
        // STKQTY in the organisation and subtracts every confirmed quantity for that item in the
        // organisation, converted to stock units by UOM_RATIO (1 when null). For example, stock of
        // 100 and one confirmed line of 3 at ratio 12 give 64. ASSIGNED_QTY comes back as 0.0 and
        // is replaced below.
        try (Connection connection = Engine.getAdHocConnection();
                PreparedStatement statement = connection.prepareStatement("SELECT M.REC_KEY AS SO_MAS_REC_KEY, L.REC_KEY AS SO_REC_KEY, M.DOC_ID, M.CUST_ID, "
                        + "M.NAME AS CUST_NAME, M.CURR_ID, C.DIST_RATE, L.LINE_TYPE, L.STK_ID, L.NAME, L.STK_ID AS MODEL, L.STKATTR1, L.STKATTR2, L.STKATTR3, "
                        + "L.STKATTR4, L.STKATTR5, L.UOM, L.UOM_ID, COALESCE(L.UOM_RATIO, 1) AS UOM_RATIO, "
                        + "L.UOM_QTY - COALESCE((SELECT SUM(P.COM_UOM_QTY) FROM SO_POOL_LOG P WHERE P.SO_REC_KEY = L.REC_KEY), 0) AS UOM_QTY, "
                        + "L.LIST_PRICE, L.DISC_CHR, L.DISC_NUM, L.NET_PRICE, "
                        + "COALESCE((SELECT SUM(Q.STK_QTY) FROM STKQTY Q WHERE Q.ORG_ID = M.ORG_ID AND Q.STK_ID = L.STK_ID" + sameItem + "), 0) "
                        + "- COALESCE((SELECT SUM(P.COM_UOM_QTY * COALESCE(Q.UOM_RATIO, 1)) FROM SO_POOL_LOG P, SOLINE Q, SOMAS R WHERE Q.REC_KEY = P.SO_REC_KEY "
                        + "AND R.REC_KEY = Q.MAS_REC_KEY AND R.ORG_ID = M.ORG_ID AND Q.STK_ID = L.STK_ID" + sameItem + "), 0) AS AVAILABLE_QTY, 0.0 AS ASSIGNED_QTY "
                        + "FROM SOMAS M JOIN SOLINE L ON L.MAS_REC_KEY = M.REC_KEY LEFT JOIN CUSTOMER C ON C.CUST_ID = M.CUST_ID AND C.ORG_ID = M.ORG_ID "
                        + "WHERE M.ORG_ID = ? AND L.LINE_TYPE = 'S' AND L.UOM_QTY > COALESCE((SELECT SUM(P.COM_UOM_QTY) FROM SO_POOL_LOG P WHERE P.SO_REC_KEY = L.REC_KEY), 0) "
                        + "ORDER BY M.DOC_DATE, M.DOC_ID, L.LINE_NO")) {
            // The organisation is the only parameter; the subqueries reach it through M.ORG_ID.
            statement.setString(1, applicationHome.getOrgId());
            try (ResultSet resultSet = statement.executeQuery()) {
                Vector<Vector> rows = new Vector<>();
                while (resultSet.next()) {
                    Vector<Object> row = new Vector<>();
                    for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                        row.add(resultSet.getObject(i));
                    }
                    // row.get(1) is SO_REC_KEY and the last column is ASSIGNED_QTY, so the query
                    // must keep those positions. A line with no assignment shows zero; otherwise
                    // it shows the assignment's UOM_QTY, in the line's own unit.
                    Map<String, Object> assignment = findAssignment(row.get(1));
                    row.set(row.size() - 1, assignment == null ? BigDecimal.ZERO : assignment.get("UOM_QTY"));
                    rows.add(row);
                }
                poolTableModel.restore(resultSet.getMetaData(), rows);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // asks how to distribute, then assigns
    public void autoAssign() {
        AutoAssignDialog dialog = new AutoAssignDialog(applicationHomeVariable);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // A cancelled dialog leaves assignments and the table unchanged.
        if (!dialog.isCancelled()) {
            assign(dialog.getDistributeFunction());
        }
    }

    // shares each item's available quantity among its lines, anew: Full gives a line all it asks or nothing
    // (in order), PartialByAmt gives in order of the line amount (largest first) what is left, Partial gives
    // in proportion to the quantity asked, rounded down to whole stock units, the rest in order; DistRate
    // shares among the customers by their distribution rates (distributeQtyByDistrateFunc, whole stock
    // units; a customer with none gets nothing), each customer's share spread over its lines in order
    public void assign(String distributeFunction) {
        // Earlier assignments are discarded first, so every call shares out the whole pool again.
        // The pool's quantities reflect only confirmed work, so unsaved assignments are never
        // counted twice.
        assignments.clear();
        Map<String, List<Map<String, Object>>> itemToLines = new LinkedHashMap<>();
        for (int i = 0; i < poolTableModel.getRowCount(); i++) {
            Map<String, Object> line = poolTableModel.getColumnToValueMapping(i);
            // STK_QTY is the outstanding quantity in stock units; for example, 2 at ratio 12 asks
            // for 24. The casts need UOM_QTY and UOM_RATIO to be BigDecimal in the model.
            line.put("STK_QTY", ((BigDecimal) line.get("UOM_QTY")).multiply((BigDecimal) line.get("UOM_RATIO")));
            // The item key joins STK_ID and the five attributes with tabs. A null attribute
            // becomes the text null, so lines with null attributes group together.
            String item = line.get("STK_ID") + "\t" + line.get("STKATTR1") + "\t" + line.get("STKATTR2") + "\t" + line.get("STKATTR3") + "\t" + line.get("STKATTR4") + "\t" + line.get("STKATTR5");
            itemToLines.computeIfAbsent(item, key -> new ArrayList<>()).add(line);
        }
        for (List<Map<String, Object>> lines : itemToLines.values()) {
            // Every line of an item carries the same AVAILABLE_QTY, because the query computes it
            // per item within one organisation, so the first line gives the item's supply. A
            // negative supply counts as zero. given holds each line's stock quantity so far, and
            // left holds what remains.
            BigDecimal left = ((BigDecimal) lines.get(0).get("AVAILABLE_QTY")).max(BigDecimal.ZERO);
            Map<Map<String, Object>, BigDecimal> given = new LinkedHashMap<>();
            if ("PartialByAmt".equals(distributeFunction)) {
                // PartialByAmt only reorders the lines: the larger UOM_QTY times NET_PRICE comes
                // first, a null price counts as 0, and equal amounts keep their order. The shared
                // loop below then fills the lines in that order.
                lines.sort(Comparator.comparing((Map<String, Object> line) -> ((BigDecimal) line.get("UOM_QTY")).multiply(line.get("NET_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) line.get("NET_PRICE"))).reversed());
            } else if ("DistRate".equals(distributeFunction)) {
                Map<String, BigDecimal> custIdToRequestQtyMapping = new LinkedHashMap<>(), custIdToDistRateMapping = new HashMap<>();
                for (Map<String, Object> line : lines) {
                    // Requests are summed per customer in stock units. A customer's rate is the
                    // rate of its last line, or 0 when that is null.
                    custIdToRequestQtyMapping.merge((String) line.get("CUST_ID"), (BigDecimal) line.get("STK_QTY"), BigDecimal::add);
                    custIdToDistRateMapping.put((String) line.get("CUST_ID"), line.get("DIST_RATE") == null ? BigDecimal.ZERO : (BigDecimal) line.get("DIST_RATE"));
                }
                Map<String, BigDecimal> custIdToDistQtyMapping = PSCHINGTest.distributeQtyByDistrateFunc((String) lines.get(0).get("STK_ID"), BigDecimal.ONE, 0, left, null, custIdToRequestQtyMapping, custIdToDistRateMapping);
                for (Map<String, Object> line : lines) {
                    // A customer missing from the helper's answer gets nothing. Each line takes
                    // the lesser of its customer's remaining share and its own request, and the
                    // share shrinks by that much, so a customer's first lines are served first.
                    // For example, a share of 10 over lines of 6 and 8 gives 6 and 4.
                    BigDecimal share = custIdToDistQtyMapping.getOrDefault(line.get("CUST_ID"), BigDecimal.ZERO).min((BigDecimal) line.get("STK_QTY"));
                    given.put(line, share);
                    custIdToDistQtyMapping.merge((String) line.get("CUST_ID"), share.negate(), BigDecimal::add);
                }
            } else if ("Partial".equals(distributeFunction)) {
                // Lines with no positive quantity have weight 0 and get nothing here, and
                // totalAsked is the sum of the positive requests. totalWeight is zero only when
                // every weight is, and in that case no division happens. For example, 10 shared
                // over three requests of 4 gives 10 times 4 over 12, rounded down to 3 each. The
                // leftover 1 then goes to the first line in the loop below, giving 4, 3 and 3.
                BigDecimal totalWeight = BigDecimal.ZERO, totalAsked = BigDecimal.ZERO;
                for (Map<String, Object> line : lines) {
                    totalWeight = totalWeight.add(weight(line));
                    totalAsked = totalAsked.add(weight(line).signum() > 0 ? (BigDecimal) line.get("STK_QTY") : BigDecimal.ZERO);
                }
                BigDecimal shared = left;
                for (Map<String, Object> line : lines) {
                    BigDecimal share = weight(line).signum() == 0 ? BigDecimal.ZERO : shared.compareTo(totalAsked) >= 0 ? (BigDecimal) line.get("STK_QTY")
                            : shared.multiply(weight(line)).divide(totalWeight, 0, RoundingMode.DOWN).min((BigDecimal) line.get("STK_QTY"));
                    given.put(line, share.min(left));
                    left = left.subtract(share.min(left));
                }
            }
            // Full gives a line its remaining request only if all of it fits; otherwise it gives
            // nothing and moves on, so a later, smaller line may still fit. For example, 10 over
            // 6, 5 and 4 gives 6, 0 and 4. DistRate adds nothing here. Partial, PartialByAmt and
            // any other name give what remains, up to the request.
            for (Map<String, Object> line : lines) {
                BigDecimal asked = ((BigDecimal) line.get("STK_QTY")).subtract(given.getOrDefault(line, BigDecimal.ZERO));
                BigDecimal more = "Full".equals(distributeFunction) ? (asked.compareTo(left) <= 0 ? asked : BigDecimal.ZERO)
                        : "DistRate".equals(distributeFunction) ? BigDecimal.ZERO : asked.min(left);
                given.put(line, given.getOrDefault(line, BigDecimal.ZERO).add(more));
                left = left.subtract(more);
            }
            for (Map<String, Object> line : lines) {
                if (given.get(line).signum() > 0) {
                    Map<String, Object> assignment = new LinkedHashMap<>(line);
                    // The stock quantity is turned back into the line's unit at four decimals,
                    // rounded half up, with trailing zeros removed: 24 at ratio 12 gives 2, and 5
                    // at ratio 3 gives 1.6667. Lines given nothing get no assignment.
                    BigDecimal uomQty = given.get(line).divide((BigDecimal) line.get("UOM_RATIO"), 4, RoundingMode.HALF_UP).stripTrailingZeros();
                    assignment.put("STK_QTY", given.get(line));
                    assignment.put("UOM_QTY", uomQty);
                    assignment.put("COM_UOM_QTY", uomQty);
                    assignments.add(assignment);
                }
            }
        }
        // Rereads the pool so that the new assigned quantities appear in the last column.
        refresh();
    }

    // the assigned lines by customer; what the dialog deletes, purges or confirms is no longer assigned
    public void showAssigned() {
        AssignedDialog dialog = new AssignedDialog();
        dialog.initialize(applicationHomeVariable);
        // Customers are keyed by id, name and currency. Each customer row holds those three
        // values, then the summed UOM_QTY, then the summed amount of UOM_QTY times NET_PRICE,
        // where a null price adds nothing. The assigned table's existing metadata is reused, so
        // its columns must be in that order.
        Map<String, Vector<Object>> customers = new LinkedHashMap<>();
        for (Map<String, Object> assignment : assignments) {
            Vector<Object> customer = customers.computeIfAbsent(assignment.get("CUST_ID") + "\t" + assignment.get("CUST_NAME") + "\t" + assignment.get("CURR_ID"),
                    key -> new Vector<>(java.util.Arrays.asList(assignment.get("CUST_ID"), assignment.get("CUST_NAME"), assignment.get("CURR_ID"), BigDecimal.ZERO, BigDecimal.ZERO)));
            BigDecimal uomQty = (BigDecimal) assignment.get("UOM_QTY");
            customer.set(3, ((BigDecimal) customer.get(3)).add(uomQty));
            customer.set(4, ((BigDecimal) customer.get(4)).add(assignment.get("NET_PRICE") == null ? BigDecimal.ZERO : uomQty.multiply((BigDecimal) assignment.get("NET_PRICE"))));
        }
        try {
            EpbTableModel customerTableModel = (EpbTableModel) dialog.getAssignedTable().getModel();
            customerTableModel.restore(customerTableModel.getDataModel().getMetaData(), new Vector<Vector>(customers.values()));
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        // The dialog works on its own list, seeded from assignments. Right after setVisible, that
        // list replaces assignments and the pool is refreshed.
        dialog.assignedColumnToValueMappings.addAll(assignments);
        dialog.calculateTotal();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        assignments.clear();
        assignments.addAll(dialog.assignedColumnToValueMappings);
        refresh();
    }

    /**
     * A negative stock quantity weighs nothing, so it neither takes a share nor dilutes the
     * others.
     */
    private static BigDecimal weight(Map<String, Object> line) {
        return ((BigDecimal) line.get("STK_QTY")).max(BigDecimal.ZERO);
    }

    /**
     * Linear search that returns the first match. assign makes at most one assignment per pool
     * line.
     */
    private Map<String, Object> findAssignment(Object soRecKey) {
        for (Map<String, Object> assignment : assignments) {
            if (assignment.get("SO_REC_KEY").equals(soRecKey)) {
                return assignment;
            }
        }
        return null;
    }

    public EpbTableModel getPoolTableModel() {
        return poolTableModel;
    }

    public List<Map<String, Object>> getAssignments() {
        return assignments;
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return view;
    }

    /**
     * No framework blocks are used; the view is built by hand in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[0];
    }

    /**
     * Cleans up the view and returns 0 whatever closeCondition is.
     */
    public int close(int closeCondition) {
        view.cleanup();
        return 0;
    }

    private final ApplicationHome applicationHome;
    private final ApplicationHomeVariable applicationHomeVariable;
    private final EpbTableModel poolTableModel;
    /**
     * Unsaved assignments, one map per assigned line: a copy of the pool row with STK_QTY, UOM_QTY
     * and COM_UOM_QTY set to the quantity given.
     */
    private final List<Map<String, Object>> assignments = new ArrayList<>();
    private final View view = new View();
}
