/*
 * Modal Swing dialog that imports TmpPinvaschingPlan rows through CustomImportDialog and shows
 * them twice: in an upper master table, as one row per store pair with summed quantities, and in a
 * lower line table, as the rows of the selected pair. The constructor runs preInit, builds the
 * trigger, lays out the components and then runs postInit. postInit swaps in EpbTableModel
 * instances, fetches empty column layouts for both tables and wires the import button. The
 * imported entities list is the state every step shares: doSpecialImport fills it and rebuilds the
 * master rows, a master selection filters it into line rows, Confirm purges the temporary plan
 * table and merges the list, and Cancel discards it. isCancelled turns false only after a
 * successful save.
 */
package com.solrolin.app.pinvasching.ui;

import com.epb.pst.entity.EpMsg;
import com.epb.pst.entity.TmpPinvaschingPlan;
import com.solrolin.app.pinvasching.internal.PinvaschingUtility;
import com.solrolin.app.pinvasching.internal.TmpPinvaschingPlanTrigger;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.internal.NotNullImportValidator;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.jdbc.rowset.OracleCachedRowSet;

public class CustomViewImportDialog extends javax.swing.JDialog implements EpbApplication {

    /**
     * [en_US] Content is not valid
     */
    public static final String MSG_ID_1 = "Content is not valid";
    /**
     * [en_US] Are you sure to exit? it will purge the content in this table
     */
    public static final String MSG_ID_2 = "Are you sure to exit? it will purge the content in this table";
    /**
     * [en_US] Are you sure to confirm?
     */
    public static final String MSG_ID_3 = "Are you sure to confirm?";
    /**
     * [en_US] pluId is null.
     */
    public static final String MSG_ID_5 = "pluId is null.";
    /**
     * [en_US] No vaild pluId:
     */
    public static final String MSG_ID_6 = "No vaild pluId:";
    /**
     * [en_US] Please select a record
     */
    public static final String MSG_ID_7 = "Please select a record";
    /**
     * [en_US] Failed to save
     */
    public static final String MSG_ID_8 = "Failed to save";
    /**
     * [en_US] Save successful
     */
    public static final String MSG_ID_9 = "Save successful";

    @Override
    public String getAppCode() {
        // preInit stamps this code into the home variable. From there it becomes the application
        // code for every message lookup and for the APP_CODE table parameter.
        return "PINVASCHING";
    }

    /**
     * To retrieve parameters from caller
     *
     * @param parameters the parameter map.
     */
    public void setParameters(Map<String, Object> parameters) {
    }

    /**
     * To overwrite the ApplicationHomeVariable after invoked
     *
     * @param applicationHomeVariable the ApplicationHomeVariable
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
    }

    /**
     * To retrieve the Container
     *
     * @return the Container
     */
    public Container getApplicationView() {
        // The dialog itself is the container handed back as the application view.
        return this;
    }

    /**
     * Passing the outputs back to caller after close
     *
     * @return the output map
     */
    public Map<String, Object> getOutputs() {
        return null;
    }

    /**
     * Copies the caller's charset, location, organisation and user into the dialog's own home
     * variable, one field at a time. With a null argument it takes them from EpbSharedObjects
     * instead. The app code is always overwritten with getAppCode, even when the caller supplied
     * one. This must run before the trigger is built and before postInit, because both read this
     * field.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        if (applicationHomeVariable == null) {
            this.applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            this.applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
            this.applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
            this.applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        } else {
            this.applicationHomeVariable.setHomeCharset(applicationHomeVariable.getHomeCharset());
            this.applicationHomeVariable.setHomeLocId(applicationHomeVariable.getHomeLocId());
            this.applicationHomeVariable.setHomeOrgId(applicationHomeVariable.getHomeOrgId());
            this.applicationHomeVariable.setHomeUserId(applicationHomeVariable.getHomeUserId());
        }
        this.applicationHomeVariable.setHomeAppCode(getAppCode());
    }

    /**
     * Runs after initComponents because it replaces both JTable models through
     * intrudeTableWithOfflineDataModel and then casts them to EpbTableModel. The casts would fail
     * on the placeholder DefaultTableModel. The models are then bound to their toolbars, given the
     * session parameters and the quantity and price formatters, and only after that given column
     * layouts by prepare. Any exception is logged and shown, so construction still completes with
     * the dialog only partly set up.
     */
    private void postInit() {
        try {

            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);

            // From this point both tables hold EpbTableModel instances, and every later method
            // casts to that type.
            EpbTableModel.intrudeTableWithOfflineDataModel(masTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(lineTable);

            final EpbTableModel masEpbTableModel = (EpbTableModel) masTable.getModel();
            final EpbTableModel lineEpbTableModel = (EpbTableModel) lineTable.getModel();

            masEpbTableToolBar.registerEpbTableModel(masEpbTableModel);
            lineEpbTableToolBar.registerEpbTableModel(lineEpbTableModel);

            registerParameter(masEpbTableModel);
            registerParameter(lineEpbTableModel);

            // Master rows carry only store ids and a quantity total, so TRN_QTY is the only column
            // given a formatter here.
            masEpbTableModel.registerRenderingConvertor("TRN_QTY", quantityFormattingRenderingConvertor);

            // Line quantities use the quantity format, while both price columns below share the
            // unit-price format.
            lineEpbTableModel.registerRenderingConvertor("TRN_QTY", quantityFormattingRenderingConvertor);
            lineEpbTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
            lineEpbTableModel.registerRenderingConvertor("RETAIL_NET_PRICE", unitPriceFormattingRenderingConvertor);

            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            EpbApplicationUtility.setCustomizedColumnControl(null);
            setupListeners();
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);

            prepare();

            // The import action sits on the line toolbar because CustomImportDialog writes into
            // the line model. Master rows are derived from the imported entities afterwards.
            JButton importButton = EpbApplicationUtility.getImportMasterButton();
            lineEpbTableToolBar.addFunctionButton(importButton);
            importButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doSpecialImport();
                }
            });

            EpbApplicationUtility.customizeSplitPane(splitPane);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Registers the session values under fixed names on the given model. Every value is read from
     * applicationHomeVariable, so preInit must already have run. A failure stops only the
     * remaining registrations for this model; postInit still calls it for the other table.
     */
    private void registerParameter(EpbTableModel epbTableModel) {
        try {
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Only the master table is watched; each settled selection change rebuilds the line table from
     * the entities list.
     */
    private void setupListeners() {
        try {
            masTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Skips the intermediate events of a drag or a range change, so the line table
                    // is rebuilt once per final selection.
                    if (e.getValueIsAdjusting()) {
                        return;
                    }
                    refreshDetails();
                }
            });
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Learns each table's column layout without real data by running a constant query against DUAL
     * through the web service. Each model is then restored with that metadata and no rows. Both
     * tables therefore start empty, but with the named columns that refreshDetails and
     * doSpecialImport look up.
     */
    private void prepare() {
        try {
            final EpbTableModel masEpbTableModel = (EpbTableModel) masTable.getModel();
            final EpbTableModel lineEpbTableModel = (EpbTableModel) lineTable.getModel();

            // These aliases are the names getColumnIndex searches for. Renaming one makes its
            // lookup return -1, and the renamed column is then filled with nulls.
            final String massql = "SELECT '' AS STORE_ID1, '' AS STORE_ID2, 0.00 AS TRN_QTY FROM DUAL";

            // The line layout includes STORE_ID1 and STORE_ID2 so that rows filtered by store pair
            // still show their pair.
            final String linesql = "SELECT '' AS PLU_ID, '' AS STK_ID, '' AS STKATTR1, '' AS STKATTR2, 0.00 AS TRN_QTY, 0.0 AS LIST_PRICE, '' AS DISC_CHR, 0.0 AS DISC_NUM, 0.0 AS NET_PRICE, 0.0 AS RETAIL_NET_PRICE, '' AS STORE_ID1, '' AS STORE_ID2  FROM DUAL";

            ResultSetMetaData masMetaData = null;
            ResultSetMetaData lineMetaData = null;

            // Pages of 1000 rows are requested with an offset of maxRows times the page number (0,
            // 1000, 2000 and so on) until a page comes back null or empty.
            int maxRows = 1000;
            int currentPage = 0;
            while (true) {
                OracleCachedRowSet oracleCachedRowSet = new EpbWebServiceConsumer().consumeGetOracleCachedRowSet(massql, maxRows, maxRows * currentPage++);
                if (oracleCachedRowSet == null || oracleCachedRowSet.size() == 0) {
                    break;
                }
                // Only the first non-empty page's metadata is kept; later pages serve only to
                // reach the exit condition.
                masMetaData = masMetaData == null ? oracleCachedRowSet.getMetaData() : masMetaData;
            }

            maxRows = 1000;
            currentPage = 0;
            while (true) {
                OracleCachedRowSet oracleCachedRowSet = new EpbWebServiceConsumer().consumeGetOracleCachedRowSet(linesql, maxRows, maxRows * currentPage++);
                if (oracleCachedRowSet == null || oracleCachedRowSet.size() == 0) {
                    break;
                }
                lineMetaData = lineMetaData == null ? oracleCachedRowSet.getMetaData() : lineMetaData;
            }

            // If either query returned no rows there is no metadata, and neither table gets
            // columns. Later, refreshDetails and doSpecialImport stop at their null line-metadata
            // checks.
            if (masMetaData == null || lineMetaData == null) {
                return;
            }
            masEpbTableModel.restore(masMetaData, null);
            lineEpbTableModel.restore(lineMetaData, null);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Returns the model index of the single selected master row. Any selection count other than
     * exactly one, including none, shows the localized "Please select a record" message and
     * returns -1.
     */
    private int getModelIndex() {
        if (masTable.getSelectedRowCount() != 1) {
            // Messages are looked up by charset, app code, this class's simple name and the
            // constant's name, with the English text as fallback.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), CustomViewImportDialog.class.getSimpleName(), "MSG_ID_7", "Please select a record", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return -1;
        }

        int rowIndex = masTable.getSelectedRow();
        // convertRowIndexToModel maps the view row through any row sorter, so a sorted table still
        // yields the right master row; without a sorter the two indexes are equal.
        return masTable.convertRowIndexToModel(rowIndex);
    }

    /**
     * Finds a column by label using a trimmed, case-insensitive comparison, and converts the
     * 1-based JDBC position to the 0-based index that row vectors use. For labels PLU_ID and
     * STK_ID and a request of " stk_id", the loop stops at i = 2 and returns 1. When nothing
     * matches, the loop ends at columnCount + 1 and -1 is returned. Null metadata or a metadata
     * error also give -1.
     */
    private int getColumnIndex(ResultSetMetaData metaData, String columnName) {
        try {
            if (metaData == null) {
                return -1;
            }
            int i;
            for (i = 1; i <= metaData.getColumnCount(); i++) {
                String label = metaData.getColumnLabel(i);
                label = (label == null ? "" : label.trim().toUpperCase());
                String smoothedColumnName = (columnName == null ? "" : columnName.trim().toUpperCase());
                if (label.equals(smoothedColumnName)) {
                    break;
                }
            }
            if (i > metaData.getColumnCount()) {
                return -1;
            }
            return i - 1;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return -1;
    }

    /**
     * Rebuilds the line table to show only the imported entities whose store pair matches the
     * selected master row. The line model is first restored with no rows, so a missing or invalid
     * selection leaves the line table empty instead of showing the previous pair's lines.
     */
    private void refreshDetails() {
        try {
            final EpbTableModel masEpbTableModel = (EpbTableModel) masTable.getModel();
            final EpbTableModel lineEpbTableModel = (EpbTableModel) lineTable.getModel();
            ResultSetMetaData lineMetaData = lineEpbTableModel.getDataModel().getMetaData();
            // No line metadata means prepare got no layout, so there is nothing to rebuild.
            if (lineMetaData == null) {
                return;
            }
            lineEpbTableModel.restore(lineMetaData, null);

            int modelIndex = getModelIndex();
            // Stops when there is no single selection or the model index lies beyond the master
            // rows.
            if (modelIndex == -1 || modelIndex >= masEpbTableModel.getRowCount()) {
                return;
            }
            final Map<String, Object> columnToValueMapping = masEpbTableModel.getColumnToValueMapping(modelIndex);
            // Both values are cast to String; a non-null value of another type throws and is
            // reported by the catch below.
            String storeId1 = (columnToValueMapping.get("STORE_ID1") == null ? null : ((String) columnToValueMapping.get("STORE_ID1")));
            String storeId2 = (columnToValueMapping.get("STORE_ID2") == null ? null : ((String) columnToValueMapping.get("STORE_ID2")));
            // Indexes are resolved once per refresh rather than once per entity. A column missing
            // from the metadata yields -1, which never equals a loop index.
            int storeId1Index = getColumnIndex(lineMetaData, "STORE_ID1");
            int storeId2Index = getColumnIndex(lineMetaData, "STORE_ID2");
            int pluIdIndex = getColumnIndex(lineMetaData, "PLU_ID");
            int stkIdIndex = getColumnIndex(lineMetaData, "STK_ID");
            getColumnIndex(lineMetaData, "UOM_ID");
            int stkattr1Index = getColumnIndex(lineMetaData, "STKATTR1");
            int stkattr2Index = getColumnIndex(lineMetaData, "STKATTR2");
            int adjustedStkQtyIndex = getColumnIndex(lineMetaData, "TRN_QTY");
            int listPriceIndex = getColumnIndex(lineMetaData, "LIST_PRICE");
            int discChrIndex = getColumnIndex(lineMetaData, "DISC_CHR");
            int discNumIndex = getColumnIndex(lineMetaData, "DISC_NUM");
            int netPriceIndex = getColumnIndex(lineMetaData, "NET_PRICE");
            int retailNetPriceIndex = getColumnIndex(lineMetaData, "RETAIL_NET_PRICE");

            // Each row vector follows the metadata's column order, and any column with no matching
            // plan property gets null. Every vector therefore has exactly getColumnCount entries.
            Vector<Vector> dataVectors = new Vector<Vector>();
            for (Object object : entities) {
                final TmpPinvaschingPlan tmpPinvaschingPlan = (TmpPinvaschingPlan) object;
                // Both store ids must match. For example, with the pair (A, B) selected, entities
                // (A, B) appear but an entity (A, C) does not.
                if (storeId1.equals(tmpPinvaschingPlan.getStoreId1()) && storeId2.equals(tmpPinvaschingPlan.getStoreId2())) {
                    Vector rowVector = new Vector();
                    for (int i = 0; i < lineMetaData.getColumnCount(); i++) {
                        if (i == storeId1Index) {
                            rowVector.add(tmpPinvaschingPlan.getStoreId1());
                        } else if (i == storeId2Index) {
                            rowVector.add(tmpPinvaschingPlan.getStoreId2());
                        } else if (i == pluIdIndex) {
                            rowVector.add(tmpPinvaschingPlan.getPluId());
                        } else if (i == stkIdIndex) {
                            rowVector.add(tmpPinvaschingPlan.getStkId());
                        } else if (i == stkattr1Index) {
                            rowVector.add(tmpPinvaschingPlan.getStkattr1());
                        } else if (i == stkattr2Index) {
                            rowVector.add(tmpPinvaschingPlan.getStkattr2());
                        } else if (i == adjustedStkQtyIndex) {
                            rowVector.add(tmpPinvaschingPlan.getTrnQty());
                        } else if (i == listPriceIndex) {
                            rowVector.add(tmpPinvaschingPlan.getListPrice());
                        } else if (i == discChrIndex) {
                            rowVector.add(tmpPinvaschingPlan.getDiscChr());
                        } else if (i == discNumIndex) {
                            rowVector.add(tmpPinvaschingPlan.getDiscNum());
                        } else if (i == netPriceIndex) {
                            rowVector.add(tmpPinvaschingPlan.getNetPrice());
                        } else if (i == retailNetPriceIndex) {
                            rowVector.add(tmpPinvaschingPlan.getRetailNetPrice());
                        } else {
                            rowVector.add(null);
                        }
                    }
                    dataVectors.add(rowVector);
                }
            }
            lineEpbTableModel.restore(lineMetaData, dataVectors);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Opens CustomImportDialog over the line model. If the user completes it with at least one
     * entity, the entities list is replaced by the imported ones. The master table is then rebuilt
     * as one row per distinct STORE_ID1 and STORE_ID2 pair, carrying the summed TRN_QTY. A
     * cancelled or empty import returns before anything is cleared, so the previous import and
     * both tables stay as they were.
     */
    private void doSpecialImport() {
        try {
            final EpbTableModel lineEpbTableModel = (EpbTableModel) lineTable.getModel();
            ResultSetMetaData lineMetaData = lineEpbTableModel.getDataModel().getMetaData();

            final EpbTableModel masEpbTableModel = (EpbTableModel) masTable.getModel();
            ResultSetMetaData masMetaData = masEpbTableModel.getDataModel().getMetaData();
            // Without line metadata, the import dialog has no column layout to import into.
            if (lineMetaData == null) {
                return;
            }

            // The import dialog is given the line model, the trigger, the table name and the
            // entity class; the entities read back below are cast to TmpPinvaschingPlan.
            final CustomImportDialog customImportDialog = new CustomImportDialog(lineEpbTableModel, tmpPinvaschingPlanTrigger, "TMP_PINVASCHING_PLAN", TmpPinvaschingPlan.class);
            // Only these columns are registered as editable during import; LIST_PRICE, DISC_CHR,
            // DISC_NUM and RETAIL_NET_PRICE are not among them.
            customImportDialog.registerEditableColumnNames(new String[]{"STORE_ID1", "STORE_ID2", "PLU_ID", "STK_ID", "STKATTR1", "STKATTR2", "TRN_QTY", "NET_PRICE"});
            // Requires non-null store ids, stock id and quantity. The aggregation below calls
            // equals on both store ids and add on the quantity.
            customImportDialog.addImportValidator(new NotNullImportValidator(new String[]{"STORE_ID1", "STORE_ID2", "STK_ID", "TRN_QTY"}));
            customImportDialog.setLocationRelativeTo(null);
            customImportDialog.setVisible(true);

            if (customImportDialog.isCancelled()) {
                return;
            }
            List<Object> importEntities = customImportDialog.getImportEntities();
            if (importEntities.isEmpty()) {
                return;
            }
            // Both tables are emptied and the entities list replaced only after a non-empty
            // import, so the tables never mix rows from two imports.
            masEpbTableModel.restore(masMetaData, null);
            lineEpbTableModel.restore(lineMetaData, null);
            entities.clear();
            entities.addAll(importEntities);

            // Master columns are found by name, so their order in the DUAL query can change
            // without touching this code.
            final int storeId1Index = getColumnIndex(masMetaData, "STORE_ID1");
            final int storeId2Index = getColumnIndex(masMetaData, "STORE_ID2");
            final int trnQtyIndex = getColumnIndex(masMetaData, "TRN_QTY");
            // sum TRN_QTY per store pair for the master table
            List<TmpPinvaschingPlan> tmpPinvaschingPlans = new ArrayList();
            // A linear search over the pairs found so far keeps them in first-seen order. For
            // imported rows (A, B, 5), (A, B, 3) and (A, C, 2), the first creates (A, B, 5), the
            // second adds 3 to make 8, and the third creates (A, C, 2). The result is two master
            // rows.
            for (Object object : importEntities) {
                TmpPinvaschingPlan currTmpPinvaschingPlan = (TmpPinvaschingPlan) object;
                boolean isFind = false;
                if (!tmpPinvaschingPlans.isEmpty()) {
                    for (TmpPinvaschingPlan tmpPinvaschingPlan : tmpPinvaschingPlans) {
                        if (currTmpPinvaschingPlan.getStoreId1().equals(tmpPinvaschingPlan.getStoreId1())
                                && currTmpPinvaschingPlan.getStoreId2().equals(tmpPinvaschingPlan.getStoreId2())) {
                            // BigDecimal.add returns a new value, which is stored back on the
                            // aggregate object.
                            tmpPinvaschingPlan.setTrnQty(tmpPinvaschingPlan.getTrnQty().add(currTmpPinvaschingPlan.getTrnQty()));
                            isFind = true;
                            break;
                        }
                    }
                }
                if (!isFind) {
                    // A fresh plan object holds the running total, so adding into it never changes
                    // the quantity of an imported entity that the line table and Confirm still
                    // use.
                    TmpPinvaschingPlan newTmpPinvaschingPlan = new TmpPinvaschingPlan();
                    newTmpPinvaschingPlan.setStoreId1(currTmpPinvaschingPlan.getStoreId1());
                    newTmpPinvaschingPlan.setStoreId2(currTmpPinvaschingPlan.getStoreId2());
                    newTmpPinvaschingPlan.setTrnQty(currTmpPinvaschingPlan.getTrnQty());
                    tmpPinvaschingPlans.add(newTmpPinvaschingPlan);
                }

            }
            // Master row vectors are built the same way as line rows: metadata column order, with
            // null for unmapped columns.
            Vector<Vector> dataVectors = new Vector<Vector>();
            for (TmpPinvaschingPlan tmpPinvaschingPlan : tmpPinvaschingPlans) {
                Vector rowVector = new Vector();
                for (int i = 0; i < masMetaData.getColumnCount(); i++) {
                    if (i == storeId1Index) {
                        rowVector.add(tmpPinvaschingPlan.getStoreId1());
                    } else if (i == storeId2Index) {
                        rowVector.add(tmpPinvaschingPlan.getStoreId2());
                    } else if (i == trnQtyIndex) {
                        rowVector.add(tmpPinvaschingPlan.getTrnQty());
                    } else {
                        rowVector.add(null);
                    }
                }
                dataVectors.add(rowVector);
            }
            masEpbTableModel.restore(masMetaData, dataVectors);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Saves the imported entities. It purges the temporary plan table, stamps site, user and
     * organisation on each entity, and merges them all in one call. On success it clears all
     * state, reports success, marks the dialog as not cancelled and disposes it. An empty list
     * makes the button do nothing.
     */
    private void doConfirmButtonActionPerformed() {
        try {
            if (entities == null || entities.isEmpty()) {
                return;
            }
            // The purge runs before the merge and is not undone here if the merge fails.
            PinvaschingUtility.purgeTmpPinvaschingPlan();

            // Site, user and organisation come from EpbSharedObjects rather than the dialog's home
            // variable. A non-numeric site number throws into the catch below, after the purge but
            // before any entity is changed.
            final int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
            final String userId = EpbSharedObjects.getUserId();
            final String orgId = EpbSharedObjects.getOrgId();

            // Keyless entities get keys counted up from the current milliseconds and then negated;
            // entities that already have a key keep it. For example, if the clock reads 5000, the
            // first two keyless entities get -5001 and -5002.
            long initKey = System.currentTimeMillis();
            final List<Object> entitiesForMergeOrPersist = new ArrayList<Object>();
            for (Object entity : entities) {
                final TmpPinvaschingPlan tmpPinvaschingPlan = (TmpPinvaschingPlan) entity;

                final BigDecimal recKey = tmpPinvaschingPlan.getRecKey();
                if (recKey == null) {
                    initKey += 1L;
                    tmpPinvaschingPlan.setRecKey(new BigDecimal(-1L * initKey));
                }
                tmpPinvaschingPlan.setSiteNum(siteNum);
                tmpPinvaschingPlan.setUserId(userId);
                tmpPinvaschingPlan.setOrgId(orgId);
                entitiesForMergeOrPersist.add(tmpPinvaschingPlan);
            }

            // On failure the localized "Failed to save" message is shown and the dialog stays
            // open. The entities remain in the list, carrying the keys and session fields just
            // set, so Confirm can be pressed again.
            if (!EpbApplicationUtility.mergeEntityBeanWithRecKey(entitiesForMergeOrPersist)) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), CustomViewImportDialog.class.getSimpleName(), "MSG_ID_8", "Failed to save", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            // Clearing both lists, both table models and the stock maps leaves none of the
            // imported data in the dialog once it closes.
            entities.clear();
            entitiesForMergeOrPersist.clear();

            ((EpbTableModel) lineTable.getModel()).cleanUp();
            ((EpbTableModel) masTable.getModel()).cleanUp();
            stkIdToNameMapping.clear();
            stkIdToUomIdMapping.clear();

            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), CustomViewImportDialog.class.getSimpleName(), "MSG_ID_9", "Save successful", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            // This is the only place cancelled becomes false, so isCancelled tells callers whether
            // the save went through.
            cancelled = false;
            dispose();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }

    }

    /**
     * Handles Cancel. When entities exist, the user is asked to confirm discarding them.
     * Otherwise, or after Yes, it clears entities, both table models and the stock maps, sets
     * cancelled to true and disposes the dialog.
     */
    private void doExitButtonActionPerformed() {
        try {
            // With nothing imported there is nothing to lose, so the dialog closes without asking.
            if (!entities.isEmpty()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), CustomViewImportDialog.class.getSimpleName(), "MSG_ID_2", "Are you sure to exit? it will purge the content in this table", "Exit");
                int decision = EpbSimpleMessenger.showSimpleConfirmation(this, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                // Any result other than Yes, including closing the confirmation box, keeps the
                // dialog open with its data.
                if (JOptionPane.YES_OPTION != decision) {
                    return;
                }
            }
            entities.clear();
            ((EpbTableModel) lineTable.getModel()).cleanUp();
            ((EpbTableModel) masTable.getModel()).cleanUp();
            stkIdToNameMapping.clear();
            stkIdToUomIdMapping.clear();
            cancelled = true;
            dispose();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    /**
     * The dialog's own copy of the session values, filled by preInit. Table parameters, the window
     * title, UI properties and message lookups all read it.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starts true, so the dialog reports a cancel on every close except a successful Confirm.
     */
    private boolean cancelled = true;
    /**
     * Imported TmpPinvaschingPlan entities: the single source for master totals, filtered line
     * rows and the save. Each non-empty import replaces it, and both save and cancel clear it.
     */
    private final List<Object> entities = new ArrayList<Object>();
    /**
     * Built in the constructor from the filled home variable and handed to each
     * CustomImportDialog.
     */
    private final TmpPinvaschingPlanTrigger tmpPinvaschingPlanTrigger;
    /**
     * This map and stkIdToUomIdMapping are cleared together with the rest of the state on a
     * successful save and on Cancel.
     */
    private final Map<String, String> stkIdToNameMapping = new HashMap<String, String>();
    private final Map<String, String> stkIdToUomIdMapping = new HashMap<String, String>();

    /** Creates new form CustomViewImportDialog */
    public CustomViewImportDialog(ApplicationHomeVariable applicationHomeVariable) {
        // Modal and owned by the shell frame, so the caller's setVisible call blocks until the
        // dialog is disposed.
        super(EpbSharedObjects.getShellFrame(), true);
        // Order matters here. preInit fills the home variable that the trigger and postInit read,
        // and initComponents must create the tables before postInit replaces their models.
        preInit(applicationHomeVariable);
        tmpPinvaschingPlanTrigger = new TmpPinvaschingPlanTrigger(this.applicationHomeVariable);
        initComponents();
        postInit();
    }

    /**
     * Meant to be read after the dialog closes; it is true unless Confirm saved successfully.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        splitPane = new javax.swing.JSplitPane();
        upperPanel = new javax.swing.JPanel();
        masEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        masScrollPane = new javax.swing.JScrollPane();
        masTable = new javax.swing.JTable();
        lowerPanel = new javax.swing.JPanel();
        linePanel = new javax.swing.JPanel();
        lineEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        lineScrollPane = new javax.swing.JScrollPane();
        lineTable = new javax.swing.JTable();
        functionPanel = new javax.swing.JPanel();
        confirmButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing from the window frame does nothing by itself and is routed to formWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Transfer from POSN");
        setModal(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        mainPanel.setPreferredSize(new java.awt.Dimension(800, 450));

        splitPane.setBorder(null);
        // In this vertical split, the master table gets the top 200 pixels and the line table the
        // rest.
        splitPane.setDividerLocation(200);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        upperPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        upperPanel.setName("upperPanel"); // NOI18N
        upperPanel.setPreferredSize(new java.awt.Dimension(790, 400));

        // Placeholder empty model, replaced by an EpbTableModel in postInit.
        masTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        masScrollPane.setViewportView(masTable);

        javax.swing.GroupLayout upperPanelLayout = new javax.swing.GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(masEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
                    .addComponent(masScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        upperPanelLayout.setVerticalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(masEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(masScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        splitPane.setLeftComponent(upperPanel);

        lowerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        lowerPanel.setName("middlePanel"); // NOI18N

        linePanel.setPreferredSize(new java.awt.Dimension(14, 100));

        // Placeholder empty model; postInit replaces it, and the import dialog and refreshDetails
        // later fill it.
        lineTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        lineScrollPane.setViewportView(lineTable);

        javax.swing.GroupLayout linePanelLayout = new javax.swing.GroupLayout(linePanel);
        linePanel.setLayout(linePanelLayout);
        linePanelLayout.setHorizontalGroup(
            linePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lineScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addComponent(lineEpbTableToolBar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
        );
        linePanelLayout.setVerticalGroup(
            linePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(linePanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(lineEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(lineScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout lowerPanelLayout = new javax.swing.GroupLayout(lowerPanel);
        lowerPanel.setLayout(lowerPanelLayout);
        lowerPanelLayout.setHorizontalGroup(
            lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(linePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
        );
        lowerPanelLayout.setVerticalGroup(
            lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(linePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        );

        splitPane.setRightComponent(lowerPanel);

        functionPanel.setPreferredSize(new java.awt.Dimension(14, 100));

        // Font style 1 is bold.
        confirmButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        confirmButton.setText("Confirm");
        confirmButton.setFocusable(false);
        confirmButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.setFocusable(false);
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout functionPanelLayout = new javax.swing.GroupLayout(functionPanel);
        functionPanel.setLayout(functionPanelLayout);
        functionPanelLayout.setHorizontalGroup(
            functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, functionPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(confirmButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10))
        );
        functionPanelLayout.setVerticalGroup(
            functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(functionPanelLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(confirmButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(splitPane)
            .addComponent(functionPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(functionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE)
        );

        // pack sizes the dialog from the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The window close button disposes the dialog directly. It skips the Cancel confirmation and
     * state clearing, and cancelled keeps its current value.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        dispose();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Confirm is handled by doConfirmButtonActionPerformed.
     */
    private void confirmButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_confirmButtonActionPerformed
        doConfirmButtonActionPerformed();
    }//GEN-LAST:event_confirmButtonActionPerformed

    /**
     * The Cancel button follows the same path as doExitButtonActionPerformed, including its
     * confirmation.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doExitButtonActionPerformed();
    }//GEN-LAST:event_cancelButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup;
    public javax.swing.JButton cancelButton;
    public javax.swing.JButton confirmButton;
    public javax.swing.JPanel functionPanel;
    public com.solrolin.epbdtm.util.EpbTableToolBar lineEpbTableToolBar;
    public javax.swing.JPanel linePanel;
    public javax.swing.JScrollPane lineScrollPane;
    /**
     * Its rows come from CustomImportDialog during import and from refreshDetails on each master
     * selection.
     */
    public javax.swing.JTable lineTable;
    public javax.swing.JPanel lowerPanel;
    public javax.swing.JPanel mainPanel;
    public com.solrolin.epbdtm.util.EpbTableToolBar masEpbTableToolBar;
    public javax.swing.JScrollPane masScrollPane;
    /**
     * Its selection drives refreshDetails; after postInit its model is an EpbTableModel.
     */
    public javax.swing.JTable masTable;
    public javax.swing.JSplitPane splitPane;
    public javax.swing.JPanel upperPanel;
    // End of variables declaration//GEN-END:variables
}
