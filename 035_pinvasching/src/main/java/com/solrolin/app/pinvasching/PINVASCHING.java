/*
 * Shows the plan in a plain View, not a block document: a toolbar with Import and Refresh above a
 * JTable backed by an offline EpbTableModel. The constructor registers org, location and user
 * parameters and the column rendering convertors, then calls refresh once so the table starts
 * filled. refresh gets column metadata from a one-row template query on the server and builds the
 * rows from PinvaschingUtility's plan list. importPlan shows the import dialog and then refreshes.
 * getBlocks returns an empty array.
 */
package com.solrolin.app.pinvasching;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.View;
import com.epb.pst.entity.TmpPinvaschingPlan;
import com.solrolin.app.pinvasching.internal.PinvaschingRenderingConvertor;
import com.solrolin.app.pinvasching.internal.PinvaschingUtility;
import com.solrolin.app.pinvasching.internal.StoreRenderingConvertor;
import com.solrolin.app.pinvasching.ui.CustomViewImportDialog;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

/**
 * The assignment plan of stock transfers between stores: the plan lines of this site, user and
 * organisation, with the names of their stores and items (the plan and store renderers) and the
 * item's retail price; "Import" opens the custom view import dialog that replaces the plan.
 */
public class PINVASCHING extends AbstractApplication {

    public PINVASCHING() {
        applicationHome = new ApplicationHome(PINVASCHING.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        JTable planTable = new JTable();
        // This replaces the table's model, so the model is read back from the table and cast
        // below.
        EpbTableModel.intrudeTableWithOfflineDataModel(planTable);
        planTableModel = (EpbTableModel) planTable.getModel();
        // These parameters are registered under the keys ORG_ID, LOC_ID and USER_ID.
        planTableModel.registerParameter("ORG_ID", applicationHome.getOrgId());
        planTableModel.registerParameter("LOC_ID", applicationHome.getLocId());
        planTableModel.registerParameter("USER_ID", applicationHome.getUserId());
        PinvaschingRenderingConvertor planRenderingConvertor = new PinvaschingRenderingConvertor();
        // One convertor instance serves all five name columns.
        for (String columnName : new String[]{"NAME", "STORE_NAME1", "STORE_NAME2", "STKATTR1_NAME", "STKATTR2_NAME"}) {
            planTableModel.registerRenderingConvertor(columnName, planRenderingConvertor);
        }
        // In refresh this column is filled with the stock id, and this convertor renders it.
        planTableModel.registerRenderingConvertor("RETAIL_NET_PRICE", new StoreRenderingConvertor());
        // TRN_QTY is formatted as a quantity and NET_PRICE as a unit price.
        planTableModel.registerRenderingConvertor("TRN_QTY", new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity));
        planTableModel.registerRenderingConvertor("NET_PRICE", new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice));
        view.setLayout(new BorderLayout());
        JToolBar toolBar = new JToolBar();
        toolBar.add(new AbstractAction("Import") {
            public void actionPerformed(ActionEvent e) {
                importPlan();
            }
        });
        toolBar.add(new AbstractAction("Refresh") {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        view.add(toolBar, BorderLayout.NORTH);
        view.add(new JScrollPane(planTable), BorderLayout.CENTER);
        // Refreshing here fills the table before the view is first shown.
        refresh();
    }

    // the plan lines of this site, user and organisation (PinvaschingUtility); the columns as the import dialog gets
    // them from the application server (a name column holds the code it names)
    public void refresh() {
        try {
            // The template query supplies only column names and types; its aliases must match the
            // column names registered with convertors in the constructor.
            ResultSetMetaData metaData = new EpbWebServiceConsumer().consumeGetOracleCachedRowSet("SELECT '' AS STORE_ID1, '' AS STORE_NAME1, '' AS STORE_ID2, "
                    + "'' AS STORE_NAME2, '' AS STK_ID, '' AS NAME, '' AS STKATTR1, '' AS STKATTR1_NAME, '' AS STKATTR2, '' AS STKATTR2_NAME, 0.00 AS TRN_QTY, "
                    + "0.0 AS LIST_PRICE, '' AS DISC_CHR, 0.0 AS NET_PRICE, '' AS RETAIL_NET_PRICE FROM DUAL", 1, 0).getMetaData();
            Vector<Vector> rows = new Vector<>();
            for (Object entity : PinvaschingUtility.getTmpPinvaschingPlanList()) {
                TmpPinvaschingPlan plan = (TmpPinvaschingPlan) entity;
                // Each row holds 15 values in the template's column order, with the stock id
                // repeated in the last slot, RETAIL_NET_PRICE.
                rows.add(new Vector<Object>(Arrays.asList(plan.getStoreId1(), plan.getStoreId1(), plan.getStoreId2(), plan.getStoreId2(), plan.getStkId(), plan.getStkId(),
                        plan.getStkattr1(), plan.getStkattr1(), plan.getStkattr2(), plan.getStkattr2(), plan.getTrnQty(), plan.getListPrice(), plan.getDiscChr(),
                        plan.getNetPrice(), plan.getStkId())));
            }
            planTableModel.restore(metaData, rows);
        } catch (SQLException ex) {
            // The SQLException is wrapped because refresh is called from the constructor and from
            // actions that cannot throw checked exceptions.
            throw new IllegalStateException(ex);
        }
    }

    // the custom view import dialog; the plan it confirms is shown
    public void importPlan() {
        CustomViewImportDialog dialog = new CustomViewImportDialog(applicationHomeVariable);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // The table is reloaded once setVisible returns.
        refresh();
    }

    public EpbTableModel getPlanTableModel() {
        return planTableModel;
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return view;
    }

    public Block[] getBlocks() {
        // Returns an empty array because this application has no blocks.
        return new Block[0];
    }

    public int close(int closeCondition) {
        view.cleanup();
        return 0;
    }

    private final ApplicationHome applicationHome;
    private final ApplicationHomeVariable applicationHomeVariable;
    private final EpbTableModel planTableModel;
    /**
     * The view is created at declaration so the constructor can lay out the toolbar and table in
     * it.
     */
    private final View view = new View();
}
