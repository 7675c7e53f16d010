/*
 * Shows a modal dialog that lists assigned rows grouped by customer and, on confirmation, writes
 * them as SoPoolLog records, either through a remote entity push or through a local JDBC batch.
 * Selecting a customer rebuilds the item table by merging matching entries of
 * assignedColumnToValueMappings, and selecting an item builds an attribute matrix from the same
 * list. Delete, purge and confirm change that shared list and both table models together, then
 * recompute the totals from the customer table. Nothing in this class adds rows to the customer
 * table or entries to the list; both are reachable from outside through getAssignedTable and the
 * public field. The constructor runs preInit, initComponents and postInit, and initialize must run
 * after it; the modified and clearNeeded flags report the outcome once the dialog is disposed.
 */
package com.solrolin.app.psching.ui;

import com.epb.ap.ReturnValueManager;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.EpMsg;
import com.epb.pst.entity.SoPoolLog;
import com.epb.pst.entity.Stkmas;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.engine.TransferProcessHelper;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.VerticalLayout;

/**
 * Implements EpbApplication so the framework can hand over parameters and home variables, get the
 * view, and read outputs back through these methods.
 */
public class AssignedDialog extends JDialog implements EpbApplication {

    /**
     * Reports the simple name of the PSCHING class. preInit stores this as the home app code,
     * which later message lookups and the registered model parameters pass along.
     */
    public String getAppCode() {
        return PSCHING.class.getSimpleName();
    }

    /**
     * parameterMap is final, so incoming values are copied into the existing map through
     * copyParameters instead of replacing the field.
     */
    public void setParameters(Map<String, Object> parameterMap) {
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
    }

    /**
     * applicationHomeVariable is final, so the given values are copied into the existing object
     * rather than swapping the reference.
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    /**
     * The dialog itself is the view, since every component is laid out on its own content pane.
     */
    public Container getApplicationView() {
        return this;
    }

    public Map<String, Object> getOutputs() {
        return outputMap;
    }

    /**
     * Must run after the constructor and before the dialog is used. It copies the home variables,
     * registers the same five session parameters on both table models, attaches display converters
     * to item-table columns, builds the empty column layouts, and finally creates the assigned
     * list that the listeners and buttons read. The converters are created once and shared, so
     * REC_KEY, LINE_NO, DISC_NUM, SITE_NUM and both SO key columns all use the one line-number
     * converter.
     */
    public void initialize(ApplicationHomeVariable applicationHomeVariable) {
        try {
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor uomRatioFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UomRate);
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            FormattingRenderingConvertor currencyRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.CurrencyRate);
            // The caller's home variable is copied before any getter below is read, so the
            // registered parameters carry the caller's charset, org, location, app code and user
            // rather than the values preInit put there.
            EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
            EpbApplicationUtility.applyUiProperties(this.applicationHomeVariable.getHomeUserId(), this);
            // This cast relies on postInit having given the table an EpbTableModel; initComponents
            // alone leaves a DefaultTableModel in place.
            EpbTableModel customerTableModel = (EpbTableModel) customerTable.getModel();
            customerTableModel.registerParameter("CHARSET", this.applicationHomeVariable.getHomeCharset());
            customerTableModel.registerParameter("ORG_ID", this.applicationHomeVariable.getHomeOrgId());
            customerTableModel.registerParameter("LOC_ID", this.applicationHomeVariable.getHomeLocId());
            customerTableModel.registerParameter("APP_CODE", this.applicationHomeVariable.getHomeAppCode());
            customerTableModel.registerParameter("USER_ID", this.applicationHomeVariable.getHomeUserId());
            EpbTableModel soPoolLogTableModel = (EpbTableModel) soPoolLogTable.getModel();
            soPoolLogTableModel.registerParameter("CHARSET", this.applicationHomeVariable.getHomeCharset());
            soPoolLogTableModel.registerParameter("ORG_ID", this.applicationHomeVariable.getHomeOrgId());
            soPoolLogTableModel.registerParameter("LOC_ID", this.applicationHomeVariable.getHomeLocId());
            soPoolLogTableModel.registerParameter("APP_CODE", this.applicationHomeVariable.getHomeAppCode());
            soPoolLogTableModel.registerParameter("USER_ID", this.applicationHomeVariable.getHomeUserId());
            // LINE_TYPE is displayed through the SOLINE / LINE_TYPE system constant instead of as
            // its raw stored code.
            soPoolLogTableModel.registerRenderingConvertor("LINE_TYPE", new SystemConstantRenderingConvertor("SOLINE", "LINE_TYPE"));
            soPoolLogTableModel.registerRenderingConvertor("DOC_DATE", dateFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("LINE_NO", lineNumberFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("COM_UOM_QTY", quantityFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("DISC_NUM", lineNumberFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("LIST_PRICE", unitPriceFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("CURR_RATE", currencyRateFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("UOM_RATIO", uomRatioFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("SITE_NUM", lineNumberFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("SO_MAS_REC_KEY", lineNumberFormattingRenderingConvertor);
            soPoolLogTableModel.registerRenderingConvertor("SO_REC_KEY", lineNumberFormattingRenderingConvertor);
            // The column layouts are built before the list exists; initAssignedTable touches only
            // the table models, while every listener and button handler reads
            // assignedColumnToValueMappings and so needs this assignment to have happened.
            initAssignedTable();
            assignedColumnToValueMappings = new ArrayList<Map<String, Object>>();
        } catch (Throwable throwable) {
            // The same pattern runs through the class: log the throwable at the global logging
            // level, show it to the user, and return normally so the dialog stays open.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Runs before initComponents, so the home variable already carries the shared session's org,
     * location, charset and user, plus this dialog's app code, when the components are built and
     * postInit runs.
     */
    private void preInit() {
        try {
            applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
            applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
            applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
            applicationHomeVariable.setHomeAppCode(getAppCode());
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Runs once the components exist. It gives both tables their data models and toolbars, empties
     * the customer table, installs the selection listeners and layout tweaks, and adds the
     * window-open and Escape handlers.
     */
    private void postInit() {
        try {
            // After these calls every table model in the class is cast to EpbTableModel; each
            // toolbar is bound to the model of the table it sits above.
            EpbTableModel.intrudeTableWithOfflineDataModel(customerTable);
            customerEpbTableToolBar.registerEpbTableModel((EpbTableModel) customerTable.getModel());
            EpbTableModel.intrudeTableWithOfflineDataModel(soPoolLogTable);
            soPoolLogEpbTableToolBar.registerEpbTableModel((EpbTableModel) soPoolLogTable.getModel());
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);
            EpbTableModel epbTableModel = (EpbTableModel) customerTable.getModel();
            // Rows are removed from the highest index down so the remaining indexes stay valid:
            // with 3 rows it removes 2, then 1, then 0.
            for (int i = epbTableModel.getRowCount() - 1; i >= 0; i--) {
                epbTableModel.removeRow(i);
            }
            setupTriggers();
            customizeUI();
            // Opening the window resets both flags, so a caller reading isModified or
            // isClearNeeded sees only what happened during this showing of the dialog.
            this.addWindowListener(new WindowAdapter() {
                @Override
                public void windowOpened(WindowEvent e) {
                    super.windowOpened(e);
                    AssignedDialog.this.modified = false;
                    AssignedDialog.this.clearNeeded = false;
                }
            });
            // Escape anywhere inside mainPanel disposes the dialog and leaves both flags as the
            // last action set them, the same as the window close button.
            mainPanel.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    AssignedDialog.this.dispose();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Sets the task pane and the attribute panel inside the task pane.
     */
    private void customizeUI() {
        try {
            // Places attributePanel inside attributeTaskPane before the padding is stripped, so
            // the border change below applies to the pane that now holds the panel.
            EpbApplicationUtility.assembleTaskPaneAndPanel(attributeTaskPane, attributePanel);
            removeEmptySpaces(attributeTaskPane);
            // Children of the task pane container are stacked vertically with a 4-pixel gap.
            attributeTaskPaneContainer.setLayout(new VerticalLayout(4));
            EpbApplicationUtility.customizeSplitPane(splitPane);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Resets the border around the content pane in the task pane.
     * @param taskPane 
     */
    private void removeEmptySpaces(final JXTaskPane taskPane) {
        try {
            // Keeps the outer part of the content pane's compound border and swaps the inner part
            // for a zero-width empty border, so the attribute matrix sits flush inside the pane's
            // frame.
            CompoundBorder compoundBorder = (CompoundBorder) ((JComponent) taskPane.getContentPane()).getBorder();
            Border outsideBorder = compoundBorder.getOutsideBorder();
            compoundBorder = new CompoundBorder(outsideBorder, BorderFactory.createEmptyBorder(0, 0, 0, 0));
            ((JComponent) taskPane.getContentPane()).setBorder(compoundBorder);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Initiate the assigned table and the assigned columns.
     */
    private void initAssignedTable() {
        try {
            // Both queries use a condition ending in 1=2, which no row satisfies, so each returns
            // column definitions but no data; this gives the tables their column names and types
            // before any rows are restored into them.
            EpbTableModel customerTableModel = (EpbTableModel) customerTable.getModel();
            // The customer table gets CUST_ID, NAME and CURR_ID plus the literal columns TOTAL_QTY
            // and TOTAL_NET, which start at 0.0 and are the values calculateTotal sums.
            String dualSql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "CUSTOMER",
                    new String[]{"CUST_ID", "NAME", "CURR_ID", "0.0 AS TOTAL_QTY", "0.0 AS TOTAL_NET"},
                    new String[]{"\b1=2"}, new String[]{null}, new Object[]{null},
                    null, null, new String[]{}, new boolean[]{});
            System.out.println("dual Sql: " + dualSql);
            customerTableModel.query(dualSql);
            EpbTableModel epbTableModelForSoPoolLog = (EpbTableModel) soPoolLogTable.getModel();
            // The item model is cleaned up before it is queried again, which matters when purge
            // calls this method a second time on a model that already holds columns and rows.
            epbTableModelForSoPoolLog.cleanUp();
            // The item table borrows STKMAS columns under aliases only to obtain every column the
            // customer listener fills: LIST_PRICE AS UOM_QTY yields a numeric UOM_QTY, STK_ID AS
            // CUST_ID a text CUST_ID. The values later shown come from the assigned rows, not from
            // STKMAS.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "STKMAS",
                    new String[]{
                        "STK_ID",
                        "NAME",
                        "LIST_PRICE AS UOM_QTY",
                        "LIST_PRICE AS COM_UOM_QTY",
                        "UOM_ID AS UOM",
                        "LIST_PRICE",
                        "DISC_CHR",
                        "DISC_NUM",
                        "NET_PRICE",
                        "LINE_TYPE",
                        "STK_ID AS CURR_ID",
                        "STK_ID AS CUST_ID",
                        "STK_ID AS CUST_NAME",
                        "LIST_PRICE AS STK_QTY",
                        "UOM_ID",
                        "LIST_PRICE AS UOM_RATIO",
                    },
                    new String[]{"\b1=2"}, new String[]{null}, new Object[]{null},
                    null, null, new String[]{"STK_ID"}, 
                    new boolean[]{true});
            ((EpbTableModel) soPoolLogTable.getModel()).query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Asks the web service for numerOfRecKeys new record keys under the shared charset. It tells
     * the user and returns null when the service gives no answer, when the message ID is anything
     * but OK, or when the call throws; callers must treat null as abort and still compare the list
     * size with what they asked for.
     */
    private List<String> getRecKeys(int numerOfRecKeys) {
        try {
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetManyRecKey(EpbSharedObjects.getCharset(), Integer.toString(numerOfRecKeys));
            if (null == returnValueManager) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return null;
            }
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return null;
            }
            return returnValueManager.getManyRecKey();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    /**
     * Removes the selected item-table row and every assigned entry that matches it on the nine
     * fields the customer listener merges by, so a shown line and all the source entries merged
     * into it disappear together.
     */
    private void doDeleteButtonActionPerformed() {
        try {
            // With nothing selected, MSG_ID_2 is looked up for this app code and class name, with
            // the English text and title passed along, and shown before returning.
            if (soPoolLogTable.getSelectedRows() == null || soPoolLogTable.getSelectedRows().length == 0) {
                EpMsg eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                        applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_2", "Please select some records to delete", "Delete");
                EpbSimpleMessenger.showSimpleMessage(eplMsg.getMsg(), eplMsg.getMsgTitle());
                return;
            }
            EpbTableModel soPoolLogTableModel = (EpbTableModel) soPoolLogTable.getModel();
            // If several rows are selected getModelIndex returns -1 and the method ends without a
            // message, so only a single-row delete has any effect.
            int modelIndex = getModelIndex(soPoolLogTable);
            if (-1 == modelIndex) {
                return;
            }
            Map<String, Object> columnToValueMapping = soPoolLogTableModel.getColumnToValueMapping(modelIndex);

            // Missing strings become empty and missing numbers zero, the same defaults applied to
            // each assigned entry below, so a value absent on both sides still counts as a match.
            String currId = columnToValueMapping.get("CURR_ID") == null ? EMPTY : columnToValueMapping.get("CURR_ID").toString();
            String custId = columnToValueMapping.get("CUST_ID") == null ? EMPTY : columnToValueMapping.get("CUST_ID").toString();
            String stkId = columnToValueMapping.get("STK_ID") == null ? EMPTY : columnToValueMapping.get("STK_ID").toString();
            String custName = columnToValueMapping.get("CUST_NAME") == null ? EMPTY : columnToValueMapping.get("CUST_NAME").toString();
            String uom = columnToValueMapping.get("UOM") == null ? EMPTY : columnToValueMapping.get("UOM").toString();
            String discChr = columnToValueMapping.get("DISC_CHR") == null ? EMPTY : columnToValueMapping.get("DISC_CHR").toString();
            BigDecimal listPrice = columnToValueMapping.get("LIST_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("LIST_PRICE");
            BigDecimal netPrice = columnToValueMapping.get("NET_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("NET_PRICE");
            BigDecimal discNum = columnToValueMapping.get("DISC_NUM") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("DISC_NUM");
            // delete assigned records.
            for (Iterator it = assignedColumnToValueMappings.iterator(); it.hasNext();) {
                Map<String, Object> assignedColumnToValueMapping = (Map<String, Object>) it.next();
                String assignedCurrId = assignedColumnToValueMapping.get("CURR_ID") == null ? EMPTY : assignedColumnToValueMapping.get("CURR_ID").toString();
                String assignedCustId = assignedColumnToValueMapping.get("CUST_ID") == null ? EMPTY : assignedColumnToValueMapping.get("CUST_ID").toString();
                String assignedStkId = assignedColumnToValueMapping.get("STK_ID") == null ? EMPTY : assignedColumnToValueMapping.get("STK_ID").toString();
                String assignedCustName = assignedColumnToValueMapping.get("CUST_NAME") == null ? EMPTY : assignedColumnToValueMapping.get("CUST_NAME").toString();
                String assignedUom = assignedColumnToValueMapping.get("UOM") == null ? EMPTY : assignedColumnToValueMapping.get("UOM").toString();
                String assignedDiscChr = assignedColumnToValueMapping.get("DISC_CHR") == null ? EMPTY : assignedColumnToValueMapping.get("DISC_CHR").toString();
                BigDecimal assignedListPrice = assignedColumnToValueMapping.get("LIST_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("LIST_PRICE");
                BigDecimal assignedNetPrice = assignedColumnToValueMapping.get("NET_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("NET_PRICE");
                BigDecimal assignedDiscNum = assignedColumnToValueMapping.get("DISC_NUM") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("DISC_NUM");

                // Numbers are compared with compareTo so scale does not matter: LIST_PRICE 10.0
                // and 10.00 match here, whereas BigDecimal.equals would treat them as different.
                if (custId.equals(assignedCustId) && currId.equals(assignedCurrId) && stkId.equals(assignedStkId)
                        && custName.equals(assignedCustName) && uom.equals(assignedUom) && discChr.equals(assignedDiscChr)
                        && listPrice.compareTo(assignedListPrice) == 0 && netPrice.compareTo(assignedNetPrice) == 0
                        && discNum.compareTo(assignedDiscNum) == 0) {
                    it.remove();
                }
            }
            // delete records from assigned table.
            soPoolLogTableModel.removeRow(modelIndex);
            // Totals are recomputed from the customer table's TOTAL_QTY and TOTAL_NET as they
            // stand; this method does not change those columns, so the shown totals only move if
            // other code updated them.
            calculateTotal();
            modified = true;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Asks for confirmation and then empties both tables and the assigned list and rebuilds their
     * empty column layouts; a decision other than 0, the first option, leaves everything
     * untouched.
     */
    private void doPurgeButtonActionPerformed() {
        try {
            EpMsg eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                    applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_1", "Are you sure to purge the current result?", "Purge");
            int decision = EpbSimpleMessenger.showSimpleConfirmation(this, eplMsg.getMsg(), eplMsg.getMsgTitle(), 0);
            if (0 != decision) {
                return;
            }
            EpbTableModel soPoolLogTableModel = (EpbTableModel) soPoolLogTable.getModel();
            soPoolLogTableModel.cleanUp();
            EpbTableModel customerTableModel = (EpbTableModel) customerTable.getModel();
            customerTableModel.cleanUp();
            // calculateTotal runs after the customer model is cleaned up, so with no rows both
            // total fields show a formatted zero.
            calculateTotal();
            assignedColumnToValueMappings.clear();
            // Both models were cleaned up, so the layout queries run again; the customer
            // listener's restore and getColumnIndex calls depend on the item table having its
            // columns.
            initAssignedTable();
            modified = true;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void doConfirmButtonActionPerformed() {
        // Reads the ONLINE setting of PSCHING for the home location and org. Only the exact value
        // N selects the local JDBC path; Y, any other value or a missing setting goes through the
        // remote push.
        String online = BusinessUtility.getAppSetting("PSCHING", applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(), "ONLINE");
        if ("N".equals(online)) {
            doOfflineConfirm();
        } else {
            doOnlineConfirm();
        }
    }

    /**
     * Clears both flags before disposing, so the caller sees no change and no need to clear, even
     * after deletes or a purge made during this showing.
     */
    private void doContinueAssigningButtonActionPerformed() {
        modified = false;
        clearNeeded = false;
        dispose();
    }

    /**
     * Checks that the customer table has rows, asks for confirmation, runs checkGenDoc, reserves
     * one key per assigned entry, builds one SoPoolLog per entry and pushes them all in a single
     * remote call. Only a positive response clears the dialog, sets both flags and disposes; every
     * earlier exit leaves tables, list and flags as they were.
     */
    private void doOnlineConfirm() {
        try {
            EpbTableModel customerTableModel = (EpbTableModel) customerTable.getModel();
            // The emptiness check looks at the customer table's rows, and MSG_ID_4 is shown when
            // there are none.
            if (customerTableModel.getRowCount() == 0) {
                EpMsg eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                        applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_4", "No records to confirm", "Confirm");
                EpbSimpleMessenger.showSimpleMessage(eplMsg.getMsg(), eplMsg.getMsgTitle());
                return;
            }
            EpMsg eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                    applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_5", "Confirm the current result?", "Confirm");
            int decision = EpbSimpleMessenger.showSimpleConfirmation(this, eplMsg.getMsg(), eplMsg.getMsgTitle(), 0);
            if (0 != decision) {
                return;
            }
            // checkGenDoc is given the current date; a false result stops here, before any keys
            // are reserved.
            if (!EpbCommonSysUtility.checkGenDoc(applicationHomeVariable, new Date())) {
                return;
            }
            // One key per assigned entry is requested; an answer of another size aborts before
            // anything is written. For 3 entries exactly 3 keys are needed.
            int numberOfRecKeys = assignedColumnToValueMappings.size();
            List<String> recKeys = getRecKeys(numberOfRecKeys);
            if (recKeys == null || recKeys.size() != numberOfRecKeys) {
                return;
            }
            List<BigDecimal> recKeysBackUp = new ArrayList<BigDecimal>();
            for (String recKey : recKeys) {
                BigDecimal recKeyBackUp = new BigDecimal(recKey);
                recKeysBackUp.add(recKeyBackUp);
            }

            List<SoPoolLog> soPoolLogs = new ArrayList<SoPoolLog>();
            // The first key handed out becomes the reference shared by the whole batch: with keys
            // 501, 502 and 503 the records get REC_KEY 501, 502 and 503 and all get REC_KEY_REF
            // 501.
            BigDecimal ReckKeyRef = null;//first recKey
            for (Map<String, Object> assignedColumnToValueMapping : assignedColumnToValueMappings) {
                // The shared site number string is parsed for each entry; a non-numeric value
                // throws and the outer catch reports it before anything is pushed.
                int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
                BigDecimal soMasRecKey = new BigDecimal(assignedColumnToValueMapping.get("SO_MAS_REC_KEY").toString());
                // remove(0) consumes the keys in order, pairing the n-th assigned entry with the
                // n-th key; the size check above ensures the list does not run out.
                BigDecimal recKey = new BigDecimal(recKeys.remove(0));
                ReckKeyRef = (ReckKeyRef == null) ? recKey : ReckKeyRef;

                SoPoolLog soPoolLog = new SoPoolLog();
                soPoolLog.setSiteNum(siteNum);
                soPoolLog.setRecKey(recKey);
                // Key columns go through toString so a BigDecimal, BigInteger or numeric string
                // all parse, and are then narrowed to BigInteger for the entity, dropping any
                // fractional part.
                soPoolLog.setSoMasRecKey(soMasRecKey.toBigInteger());
                soPoolLog.setSoRecKey(new BigDecimal(assignedColumnToValueMapping.get("SO_REC_KEY").toString()).toBigInteger());
                soPoolLog.setRecKeyRef(ReckKeyRef.toBigInteger());
                // COM_UOM_QTY stays null when the entry has none, instead of becoming zero.
                soPoolLog.setComUomQty(assignedColumnToValueMapping.get("COM_UOM_QTY") == null ? null : (BigDecimal) assignedColumnToValueMapping.get("COM_UOM_QTY"));
                soPoolLogs.add(soPoolLog);

            }

            List<Object> entitiesToPersist = new ArrayList<Object>();
            entitiesToPersist.addAll(soPoolLogs);

            // All records travel in one push with the home charset, app code, org, location and
            // user.
            Properties responseProperties = EPBRemoteFunctionCall.pushEntities(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeUserId(), entitiesToPersist);
            soPoolLogs.clear();

            // On no response or a negative one the method returns with tables, list and flags
            // unchanged, so the assigned rows remain on screen.
            if (!EPBRemoteFunctionCall.isResponsive(responseProperties) || !EPBRemoteFunctionCall.isPositiveResponse(responseProperties)) {
                return;
            }
            eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                    applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_6", "Generation succeeded", "Confirm");
            EpbSimpleMessenger.showSimpleMessage(eplMsg.getMsg(), eplMsg.getMsgTitle());

            // delete records after confirm.
            EpbTableModel epbTableModelForSoPoolLog = (EpbTableModel) soPoolLogTable.getModel();
            // After success both tables are emptied from the last row down, totals are reset, the
            // list is cleared, and both flags are set to true for the caller to read after
            // dispose.
            for (int i = epbTableModelForSoPoolLog.getRowCount() - 1; i >= 0; i--) {
                epbTableModelForSoPoolLog.removeRow(i);
            }

            EpbTableModel epbTableModel = (EpbTableModel) customerTable.getModel();
            for (int i = epbTableModel.getRowCount() - 1; i >= 0; i--) {
                epbTableModel.removeRow(i);
            }
            calculateTotal();
            assignedColumnToValueMappings.clear();

            modified = true;
            clearNeeded = true;
            this.dispose();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Does the same checks and key reservation as doOnlineConfirm but writes the rows itself in
     * one local transaction: a batch insert into SO_POOL_LOG followed by
     * TransferProcessHelper.prepareInsertForFlatTable, committed only when both succeed. The
     * screen cleanup and flags on success match the online path; any failure rolls back and leaves
     * the dialog as it was.
     */
    private void doOfflineConfirm() {
        try {
            EpbTableModel customerTableModel = (EpbTableModel) customerTable.getModel();
            if (customerTableModel.getRowCount() == 0) {
                EpMsg eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                        applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_4", "No records to confirm", "Confirm");
                EpbSimpleMessenger.showSimpleMessage(eplMsg.getMsg(), eplMsg.getMsgTitle());
                return;
            }
            EpMsg eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                    applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_5", "Confirm the current result?", "Confirm");
            int decision = EpbSimpleMessenger.showSimpleConfirmation(this, eplMsg.getMsg(), eplMsg.getMsgTitle(), 0);
            if (0 != decision) {
                return;
            }
            if (!EpbCommonSysUtility.checkGenDoc(applicationHomeVariable, new Date())) {
                return;
            }
            int numberOfRecKeys = assignedColumnToValueMappings.size();
            List<String> recKeys = getRecKeys(numberOfRecKeys);
            if (recKeys == null || recKeys.size() != numberOfRecKeys) {
                return;
            }
            // recKeysBackUp keeps a numeric copy of every key because the insert loop empties
            // recKeys with remove(0), while the transfer step afterwards still needs the full
            // list.
            List<BigDecimal> recKeysBackUp = new ArrayList<BigDecimal>();
            for (String recKey : recKeys) {
                BigDecimal recKeyBackUp = new BigDecimal(recKey);
                recKeysBackUp.add(recKeyBackUp);
            }
            //save record into offline db.
            Connection adHocConnection = null;
            PreparedStatement preparedStatement = null;
            try {
                adHocConnection = Engine.getAdHocConnection();
                // Auto-commit is switched off so the batch insert and the transfer step commit or
                // roll back as one unit.
                adHocConnection.setAutoCommit(false);
                // Parameter order is 1 REC_KEY, 2 SO_MAS_REC_KEY, 3 SO_REC_KEY, 4 COM_UOM_QTY, 5
                // SITE_NUM, 6 REC_KEY_REF; the setter indexes in the loop must keep to it.
                String sql = "INSERT INTO SO_POOL_LOG (REC_KEY, SO_MAS_REC_KEY, SO_REC_KEY, COM_UOM_QTY, SITE_NUM, REC_KEY_REF) VALUES (?,?,?,?,?,?)";
                preparedStatement = adHocConnection.prepareStatement(sql);
                BigDecimal ReckKeyRef = null;//first recKey
                for (Map<String, Object> assignedColumnToValueMapping : assignedColumnToValueMappings) {
                    BigDecimal soMasRecKey = new BigDecimal(assignedColumnToValueMapping.get("SO_MAS_REC_KEY").toString());
                    int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
                    BigDecimal recKey = new BigDecimal(recKeys.remove(0));
                    // As in the online path, the first key becomes REC_KEY_REF for every inserted
                    // row.
                    ReckKeyRef = (ReckKeyRef == null) ? recKey : ReckKeyRef;
                    preparedStatement.setBigDecimal(1, recKey);
                    preparedStatement.setBigDecimal(2, soMasRecKey);
                    preparedStatement.setBigDecimal(3, new BigDecimal(assignedColumnToValueMapping.get("SO_REC_KEY").toString()));
                    // setBigDecimal with null writes SQL NULL when the entry has no COM_UOM_QTY.
                    preparedStatement.setBigDecimal(4, assignedColumnToValueMapping.get("COM_UOM_QTY") == null ? null : (BigDecimal) assignedColumnToValueMapping.get("COM_UOM_QTY"));
                    preparedStatement.setInt(5, siteNum);
                    preparedStatement.setBigDecimal(6, ReckKeyRef);
                    preparedStatement.addBatch();
                }
                // executeBatch sends all rows at once; a failure raises an exception that the
                // inner catch turns into a rollback.
                preparedStatement.executeBatch();
                // The transfer step gets the full key list, the reference key and the same
                // connection, so its work belongs to this transaction; false means it failed and
                // the rollback undoes the batch insert too, with no message shown from this
                // method.
                boolean result = TransferProcessHelper.prepareInsertForFlatTable("SO_POOL_LOG", recKeysBackUp, ReckKeyRef, adHocConnection, true, applicationHomeVariable);
                if (!result) {
                    adHocConnection.rollback();
                    return;
                }
                // Commit happens only after both steps succeeded; only then is the success message
                // shown and the dialog cleared.
                adHocConnection.commit();
                eplMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                        applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_6", "Generation succeeded", "Confirm");
                EpbSimpleMessenger.showSimpleMessage(eplMsg.getMsg(), eplMsg.getMsgTitle());
                // delete records after confirm.
                EpbTableModel epbTableModelForSoPoolLog = (EpbTableModel) soPoolLogTable.getModel();
                for (int i = epbTableModelForSoPoolLog.getRowCount() - 1; i >= 0; i--) {
                    epbTableModelForSoPoolLog.removeRow(i);
                }

                EpbTableModel epbTableModel = (EpbTableModel) customerTable.getModel();
                for (int i = epbTableModel.getRowCount() - 1; i >= 0; i--) {
                    epbTableModel.removeRow(i);
                }
                calculateTotal();
                assignedColumnToValueMappings.clear();

                modified = true;
                clearNeeded = true;
                this.dispose();
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                // For a batch failure the chained next exception is printed as well, since
                // getNextException holds the further error JDBC attached to the batch failure.
                if (throwable instanceof BatchUpdateException && ((BatchUpdateException) throwable).getNextException() != null) {
                    ((BatchUpdateException) throwable).getNextException().printStackTrace();
                }
                // adHocConnection is still null when getAdHocConnection itself threw, so the
                // rollback is guarded.
                if (adHocConnection != null) {
                    adHocConnection.rollback();
                }
            } finally {
                // The statement is released before its connection; release reports its own errors
                // without throwing, so the connection is still closed if closing the statement
                // fails.
                release(preparedStatement);
                release(adHocConnection);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Closes a Statement or a Connection and ignores any other object, null included since
     * instanceof is false for null; close failures are logged and shown instead of thrown.
     */
    private void release(Object resource) {
        try {
            if (resource instanceof Statement) {
                ((Statement) resource).close();
            } else if (resource instanceof Connection) {
                ((Connection) resource).close();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Wires the two selections: choosing a customer rebuilds the item table from the assigned
     * list, and choosing an item refreshes the attribute matrix.
     */
    private void setupTriggers() {
        try {
            customerTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                public void valueChanged(ListSelectionEvent e) {
                    try {
                        // Events still adjusting are skipped, so the rebuild runs once per
                        // finished selection change rather than for each step of a mouse drag.
                        if (e.getValueIsAdjusting()) {
                            return;
                        }
                        EpbTableModel customerEpbTableModel = (EpbTableModel) customerTable.getModel();
                        EpbTableModel dpPoolLogEpbTableModel = (EpbTableModel) soPoolLogTable.getModel();
                        // The item table's metadata is captured before the restore and reused for
                        // it, so the rebuilt table keeps the same columns.
                        ResultSetMetaData metaData = dpPoolLogEpbTableModel.getDataModel().getMetaData();
                        int modelIndex = getModelIndex(customerTable);
                        // Unless exactly one customer row is selected, the item table is left as
                        // it was.
                        if (-1 == modelIndex) {
                            return;
                        }
                        // Restoring with no rows clears the item table first, and the attribute
                        // pane collapses because no item is selected after the rebuild.
                        dpPoolLogEpbTableModel.restore(metaData, null);
                        attributeTaskPane.setCollapsed(true);
                        // Indexes are 0-based positions in the row vectors; a label missing from
                        // the metadata gives -1, which never equals a loop index below, so that
                        // column is filled with null.
                        int stkIdIndex = getColumnIndex(metaData, "STK_ID");
                        int nameIndex = getColumnIndex(metaData, "NAME");

                        int custIdIndex = getColumnIndex(metaData, "CUST_ID");
                        int custNameIndex = getColumnIndex(metaData, "CUST_NAME");
                        int currIdIndex = getColumnIndex(metaData, "CURR_ID");

                        int uomIndex = getColumnIndex(metaData, "UOM");
                        int uomQtyIndex = getColumnIndex(metaData, "UOM_QTY");
                        int uomRatioIndex = getColumnIndex(metaData, "UOM_RATIO");
                        int stkQtyIndex = getColumnIndex(metaData, "STK_QTY");
                        int uomIdIndex = getColumnIndex(metaData, "UOM_ID");

                        int listPriceIndex = getColumnIndex(metaData, "LIST_PRICE");
                        int discChrIndex = getColumnIndex(metaData, "DISC_CHR");
                        int discNumIndex = getColumnIndex(metaData, "DISC_NUM");
                        int netPriceIndex = getColumnIndex(metaData, "NET_PRICE");

                        int comUomQtyIndex = getColumnIndex(metaData, "COM_UOM_QTY");

                        Map<String, Object> selectedRow = customerEpbTableModel.getColumnToValueMapping(modelIndex);
                        // The customer's NAME is compared with each entry's CUST_NAME. Values are
                        // turned into text by concatenating EMPTY on both sides, so a CUST_ID held
                        // as the number 42 and as the string "42" compare equal.
                        String selectedCustId = selectedRow.get("CUST_ID") == null ? EMPTY : selectedRow.get("CUST_ID") + EMPTY;
                        String selectedCustName = selectedRow.get("NAME") == null ? EMPTY : selectedRow.get("NAME") + EMPTY;
                        String selectedCurrId = selectedRow.get("CURR_ID") == null ? EMPTY : selectedRow.get("CURR_ID") + EMPTY;

                        Vector<Vector> lineVectors = new Vector<Vector>();

                        for (Map<String, Object> assignedColumnToValueMapping : assignedColumnToValueMappings) {
                            String custId = assignedColumnToValueMapping.get("CUST_ID") == null ? EMPTY : assignedColumnToValueMapping.get("CUST_ID") + EMPTY;
                            String custName = assignedColumnToValueMapping.get("CUST_NAME") == null ? EMPTY : assignedColumnToValueMapping.get("CUST_NAME") + EMPTY;
                            String currId = assignedColumnToValueMapping.get("CURR_ID") == null ? EMPTY : assignedColumnToValueMapping.get("CURR_ID") + EMPTY;
                            // check for all records with that customer.
                            if (selectedCustId.equals(custId) && selectedCustName.equals(custName) && selectedCurrId.equals(currId)) {
                                // merges the similar record.
                                String stkId = assignedColumnToValueMapping.get("STK_ID") == null ? EMPTY : (String) assignedColumnToValueMapping.get("STK_ID");
                                // Missing assigned values fall back to empty text, zero quantities
                                // and prices, and a UOM ratio of one; these defaults are what the
                                // merge key below compares.
                                String name = assignedColumnToValueMapping.get("NAME") == null ? EMPTY : (String) assignedColumnToValueMapping.get("NAME");
                                
                                String uom = assignedColumnToValueMapping.get("UOM") == null ? EMPTY : (String) assignedColumnToValueMapping.get("UOM");
                                BigDecimal uomQty = assignedColumnToValueMapping.get("UOM_QTY") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("UOM_QTY");
                                BigDecimal uomRatio = assignedColumnToValueMapping.get("UOM_RATIO") == null ? BigDecimal.ONE: (BigDecimal) assignedColumnToValueMapping.get("UOM_RATIO");
                                BigDecimal stkQty = assignedColumnToValueMapping.get("STK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("STK_QTY");
                                String uomId = assignedColumnToValueMapping.get("UOM_ID") == null ?  EMPTY : (String) assignedColumnToValueMapping.get("UOM_ID");
                                BigDecimal listPrice = assignedColumnToValueMapping.get("LIST_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("LIST_PRICE");
                                String discChr = assignedColumnToValueMapping.get("DISC_CHR") == null ? EMPTY : (String) assignedColumnToValueMapping.get("DISC_CHR");
                                BigDecimal discNum = assignedColumnToValueMapping.get("DISC_NUM") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("DISC_NUM");
                                BigDecimal netPrice = assignedColumnToValueMapping.get("NET_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("NET_PRICE");
                                
                                BigDecimal comUomQty = assignedColumnToValueMapping.get("COM_UOM_QTY") == null ? BigDecimal.ZERO : (BigDecimal) assignedColumnToValueMapping.get("COM_UOM_QTY");

                                // check for similar records.
                                boolean isFind = false;
                                // Linear search over the lines built so far, keyed by item,
                                // customer id, customer name, currency, list and net price,
                                // discount number and text, and UOM. NAME, UOM_ID and UOM_RATIO
                                // are not part of the key, so a merged line keeps the values of
                                // the first entry.
                                for (Vector lineVector : lineVectors) {
                                    
                                    String vectorCustId = (String) lineVector.get(custIdIndex);
                                    String vectorCustName = (String) lineVector.get(custNameIndex);
                                    String vectorCurrId = (String) lineVector.get(currIdIndex);
                                    String vectorStkId = (String) lineVector.get(stkIdIndex);
                                    String vectorUom = (String) lineVector.get(uomIndex);
                                    BigDecimal vectorListPrice = (BigDecimal) lineVector.get(listPriceIndex);
                                    BigDecimal vectorNetPrice = (BigDecimal) lineVector.get(netPriceIndex);
                                    String vectorDiscChr = (String) lineVector.get(discChrIndex);
                                    BigDecimal vectorDiscNum = (BigDecimal) lineVector.get(discNumIndex);
                                    BigDecimal vectorComUomQty = (BigDecimal) lineVector.get(comUomQtyIndex);

                                    if (vectorStkId.equals(stkId) && 
                                            vectorCustId.equals(custId) && 
                                            vectorCustName.equals(custName) && 
                                            vectorCurrId.equals(currId) && 
                                            vectorListPrice.compareTo(listPrice) == 0 && 
                                            vectorNetPrice.compareTo(netPrice) == 0 && 
                                            vectorDiscNum.compareTo(discNum) == 0 && 
                                            vectorDiscChr.equals(discChr) && vectorUom.equals(uom)) {
                                        // merges the similars.
                                        BigDecimal vectorUomQty = (BigDecimal) lineVector.get(uomQtyIndex);
                                        BigDecimal vectorStkQty = (BigDecimal) lineVector.get(stkQtyIndex);
                                        lineVector.set(uomQtyIndex, vectorUomQty.add(uomQty));
                                        lineVector.set(stkQtyIndex, vectorStkQty.add(stkQty));
                                        lineVector.set(comUomQtyIndex, vectorComUomQty.add(comUomQty));
                                        
                                        isFind = true;
                                        break;
                                    }
                                }
                                // No match: a row vector is built in metadata column order, each
                                // known value at its index and null elsewhere, so its size always
                                // equals the column count the restore expects.
                                if (!isFind) {
                                    Vector lineVector = new Vector();
                                    for (int i = 0; i < metaData.getColumnCount(); i++) {
                                        if (i == custIdIndex) {
                                            lineVector.add(custId);
                                        } else if (i == custNameIndex) {
                                            lineVector.add(custName);
                                        } else if (i == currIdIndex) {
                                            lineVector.add(currId);
                                        } else if (i == stkIdIndex) {
                                            lineVector.add(stkId);
                                        } else if (i == nameIndex) {
                                            lineVector.add(name);
                                        } else if (i == uomIndex) {
                                            lineVector.add(uom);
                                        } else if (i == uomIdIndex) {
                                            lineVector.add(uomId);
                                        } else if (i == uomQtyIndex) {
                                            lineVector.add(uomQty);
                                        } else if (i == uomRatioIndex) {
                                            lineVector.add(uomRatio);
                                        } else if (i == stkQtyIndex ) {
                                            lineVector.add(stkQty);
                                        } else if (i == listPriceIndex) {
                                            lineVector.add(listPrice);
                                        } else if (i == discChrIndex) {
                                            lineVector.add(discChr);
                                        } else if (i == discNumIndex) {
                                            lineVector.add(discNum);
                                        } else if (i == netPriceIndex) {
                                            lineVector.add(netPrice);
                                        } else if (i == comUomQtyIndex) {
                                            lineVector.add(comUomQty);
                                        } else {
                                            lineVector.add(null);
                                        }
                                    }
                                    lineVectors.add(lineVector);
                                }
                            }
                        }
                        // The merged lines replace the table content in one restore, using the
                        // metadata captured above.
                        dpPoolLogEpbTableModel.restore(metaData, lineVectors);
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            // Choosing a row in the item table refreshes the attribute matrix for that row;
            // adjusting events are skipped as in the customer listener.
            soPoolLogTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                public void valueChanged(ListSelectionEvent e) {
                    try {
                        if (e.getValueIsAdjusting()) {
                            return;
                        }
                        setupAttributeMatrixPanel();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Returns the model row for exactly one selected view row, and -1 for none, several or an
     * error. The conversion matters when the table is sorted: view row 0 may be model row 4, and
     * the column-to-value maps are read by model index.
     */
    private int getModelIndex(JTable jTable) {
        try {
            if (jTable.getSelectedRowCount() != 1) {
                return -1;
            }
            int rowIndex = jTable.getSelectedRows()[0];
            return jTable.convertRowIndexToModel(rowIndex);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return -1;
        }
    }

    /**
     * Finds a column by label, ignoring case and surrounding spaces, and turns the 1-based JDBC
     * position into a 0-based vector index, so a label at position 3 returns 2. Returns -1 when
     * the metadata is null, no label matches, or reading the metadata fails.
     */
    private int getColumnIndex(ResultSetMetaData metaData, String columnName) {
        try {
            if (metaData == null) {
                return -1;
            }
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                String label = metaData.getColumnLabel(i);
                label = label == null ? EMPTY : label.trim().toUpperCase();
                columnName = columnName == null ? EMPTY : columnName.trim().toUpperCase();
                if (label.equals(columnName)) {
                    return i - 1;
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return -1;
        }
        return -1;
    }

    /**
     * Sums TOTAL_QTY and TOTAL_NET over every customer row and shows them in the shared quantity
     * and amount formats. Any value that is not a BigDecimal, null included, counts as zero; with
     * rows holding 2 and 3 the quantity field shows 5.
     */
    @SuppressWarnings("unchecked")
    public void calculateTotal() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) customerTable.getModel();
            BigDecimal totalQty = BigDecimal.ZERO;
            BigDecimal totalNet = BigDecimal.ZERO;
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                BigDecimal qty = columnToValueMapping.get("TOTAL_QTY") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get("TOTAL_QTY") : BigDecimal.ZERO;
                BigDecimal net = columnToValueMapping.get("TOTAL_NET") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get("TOTAL_NET") : BigDecimal.ZERO;
                totalQty = totalQty.add(qty);
                totalNet = totalNet.add(net);
            }
            totalQtyTextField.setText(EpbSharedObjects.getQuantityFormat().format(totalQty));
            totalNetTextField.setText(EpbSharedObjects.getAmountFormat().format(totalNet));
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Refresh the attribute part on the task pane.
     */
    @SuppressWarnings("unchecked")
    private void setupAttributeMatrixPanel() {
        // Finds the item's STKMAS record, and when it has an attribute flag set, gathers all
        // assigned entries behind the selected item line into attribute cells for the matrix
        // panel. Missing records, unflagged items or an empty item id collapse the pane instead.
        try {
            EpbTableModel epbTableModel = (EpbTableModel) soPoolLogTable.getModel();
            // Only a single selected item row leads to a refresh; otherwise the pane keeps its
            // current state.
            int modelIndex = getModelIndex(soPoolLogTable);
            if (-1 == modelIndex) {
                return;
            }
            Map<String, Object> selectRow = epbTableModel.getColumnToValueMapping(modelIndex);
            String orgId = applicationHomeVariable.getHomeOrgId();
            String stkId = selectRow.get("STK_ID") == null ? EMPTY : (String) selectRow.get("STK_ID");
            String custId = selectRow.get("CUST_ID") == null ? EMPTY : (String) selectRow.get("CUST_ID");
            String custName = selectRow.get("CUST_NAME") == null ? EMPTY : (String) selectRow.get("CUST_NAME");
            String currId = selectRow.get("CURR_ID") == null ? EMPTY : (String) selectRow.get("CURR_ID");
            BigDecimal listPrice = selectRow.get("LIST_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) selectRow.get("LIST_PRICE");
            BigDecimal netPrice = selectRow.get("NET_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) selectRow.get("NET_PRICE");
            String discChr = selectRow.get("DISC_CHR") == null ? EMPTY : (String) selectRow.get("DISC_CHR");
            BigDecimal discNum = selectRow.get("DISC_NUM") == null ? BigDecimal.ZERO : (BigDecimal) selectRow.get("DISC_NUM");
            String uom = selectRow.get("UOM") == null ? EMPTY : (String) selectRow.get("UOM");


            // Without an item id there is nothing to look up, so the pane collapses.
            if (stkId == null || EMPTY.equals(stkId)) {
                attributeTaskPane.setCollapsed(true);
                return;
            }
            // The item is found with an org fallback: a STKMAS row with no org, an empty org, the
            // home org, or the master org that EP_ORG lists for the home org all qualify.
            Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(
                    Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))",
                    Arrays.asList(new Object[]{stkId, orgId, orgId}));
            // The matrix appears only when the item exists and at least one of its first two
            // attribute flags is Y; in every other case the pane stays collapsed.
            if (null == stkmas) {
                attributeTaskPane.setCollapsed(true);
            } else if ((!stkmas.getStkattr1Flg().equals(new Character('Y'))) &&
                       (!stkmas.getStkattr2Flg().equals(new Character('Y')))) {
                attributeTaskPane.setCollapsed(true);
            } else {
                attributeTaskPane.setCollapsed(false);
                List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<AttributeMatrixPanel.AttributeMatrixBean>();
                // Picks the assigned entries matching the selected line on the same nine fields
                // the customer listener merges by, so the matrix covers exactly the entries behind
                // that line.
                for (Map<String, Object> columnToValueMapping : assignedColumnToValueMappings) {
                    // check for all records with that item.
                    String attrStkId = columnToValueMapping.get("STK_ID") == null ? EMPTY : (String) columnToValueMapping.get("STK_ID");
                    String attrCustId = columnToValueMapping.get("CUST_ID") == null ? EMPTY : (String) columnToValueMapping.get("CUST_ID");
                    String attrCustName = columnToValueMapping.get("CUST_NAME") == null ? EMPTY : (String) columnToValueMapping.get("CUST_NAME");
                    String attrCurrId = columnToValueMapping.get("CURR_ID") == null ? EMPTY : (String) columnToValueMapping.get("CURR_ID");
                    BigDecimal attrListPrice = columnToValueMapping.get("LIST_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("LIST_PRICE");
                    BigDecimal attrNetPrice = columnToValueMapping.get("NET_PRICE") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("NET_PRICE");
                    String attrDiscChr = columnToValueMapping.get("DISC_CHR") == null ? EMPTY : (String) columnToValueMapping.get("DISC_CHR");
                    BigDecimal attrDiscNum = columnToValueMapping.get("DISC_NUM") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("DISC_NUM");
                    String attrUom = columnToValueMapping.get("UOM") == null ? EMPTY : (String) columnToValueMapping.get("UOM");

                    if (attrStkId.equals(stkId)
                            && attrCustId.equals(custId)
                            && attrCustName.equals(custName)
                            && attrCurrId.equals(currId)
                            && attrListPrice.compareTo(listPrice) == 0
                            && attrNetPrice.compareTo(netPrice) == 0
                            && attrDiscNum.compareTo(discNum) == 0
                            && attrDiscChr.equals(discChr)
                            && uom.equals(attrUom)) {
                        // A missing or empty attribute becomes STAR so blank values compare equal
                        // to each other; STAR is turned back into empty text when a cell is
                        // created.
                        String rowAttr1 = columnToValueMapping.get("STKATTR1") != null && !EMPTY.equals(columnToValueMapping.get("STKATTR1").toString()) ? (String) columnToValueMapping.get("STKATTR1") : STAR;
                        String rowAttr2 = columnToValueMapping.get("STKATTR2") != null && !EMPTY.equals(columnToValueMapping.get("STKATTR2").toString()) ? (String) columnToValueMapping.get("STKATTR2") : STAR;
                        String rowAttr3 = columnToValueMapping.get("STKATTR3") != null && !EMPTY.equals(columnToValueMapping.get("STKATTR3").toString()) ? (String) columnToValueMapping.get("STKATTR3") : STAR;
                        String rowAttr4 = columnToValueMapping.get("STKATTR4") != null && !EMPTY.equals(columnToValueMapping.get("STKATTR4").toString()) ? (String) columnToValueMapping.get("STKATTR4") : STAR;
                        String rowAttr5 = columnToValueMapping.get("STKATTR5") != null && !EMPTY.equals(columnToValueMapping.get("STKATTR5").toString()) ? (String) columnToValueMapping.get("STKATTR5") : STAR;
                        BigDecimal comUomQty = columnToValueMapping.get("COM_UOM_QTY") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("COM_UOM_QTY");
                        // SO_REC_KEY may be held as BigInteger or BigDecimal; both become
                        // BigDecimal for the cell, and null stays null.
                        BigDecimal recKey = columnToValueMapping.get("SO_REC_KEY") == null ? null : (columnToValueMapping.get("SO_REC_KEY") instanceof BigInteger) ? new BigDecimal((BigInteger)columnToValueMapping.get("SO_REC_KEY")) : (BigDecimal) columnToValueMapping.get("SO_REC_KEY");

                        // check for similar attributes.
                        boolean isFindAttributeMatrix = false;
                        // Cells are keyed by the first two attributes only, so attributes three to
                        // five of later entries are dropped once a cell exists. Quantities add as
                        // ints, so COM_UOM_QTY 2.7 adds 2; entries RED/blank with 2 and RED/blank
                        // with 3 give one RED cell of 5.
                        for (AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans) {
                            // A cell whose quantity is null counts as 0 when a later entry is
                            // added to it.
                            int matrixUomQty = attributeMatrixBean.getQuantity() == null ? 0 : attributeMatrixBean.getQuantity().intValue();
                            String matrixAttr1 = attributeMatrixBean.getStkattr1() == null || EMPTY.equals(attributeMatrixBean.getStkattr1()) ? STAR : attributeMatrixBean.getStkattr1();
                            String matrixAttr2 = attributeMatrixBean.getStkattr2() == null || EMPTY.equals(attributeMatrixBean.getStkattr2()) ? STAR : attributeMatrixBean.getStkattr2();
                            if (matrixAttr1.equals(rowAttr1) && matrixAttr2.equals(rowAttr2)) {
                                // adds COM_UOM_QTY
                                attributeMatrixBean.setQuantity(matrixUomQty + comUomQty.intValue());
                                isFindAttributeMatrix = true;
                            }
                        }

                        if (!isFindAttributeMatrix) {
                            // adds the attribute matrix record.
                            AttributeMatrixPanel.AttributeMatrixBean newAttributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                            newAttributeMatrixBean.setRecKey(recKey);
                            newAttributeMatrixBean.setStkattr1(rowAttr1.equals(STAR) ? EMPTY : rowAttr1);
                            newAttributeMatrixBean.setStkattr2(rowAttr2.equals(STAR) ? EMPTY : rowAttr2);
                            newAttributeMatrixBean.setStkattr3(rowAttr3.equals(STAR) ? EMPTY : rowAttr3);
                            newAttributeMatrixBean.setStkattr4(rowAttr4.equals(STAR) ? EMPTY : rowAttr4);
                            newAttributeMatrixBean.setStkattr5(rowAttr5.equals(STAR) ? EMPTY : rowAttr5);
                            // A zero quantity is stored as null instead of 0, so the cell starts
                            // with no quantity.
                            newAttributeMatrixBean.setQuantity(comUomQty.compareTo(BigDecimal.ZERO) == 0 ? null : Integer.valueOf(comUomQty.intValue()));
                            attributeMatrixBeans.add(newAttributeMatrixBean);
                        }
                    }
                }
                attributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    /*
     * Application variables
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Holds caller parameters copied in by setParameters.
     */
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * Returned as is by getOutputs for the framework to read.
     */
    private final Map<String, Object> outputMap = new HashMap<String, Object>();
    /*
     * Operation variables
     */
    private boolean modified = false;
    /**
     * clearNeeded becomes true only after a successful confirm, while modified is also set by
     * delete and purge; opening the window and Continue Assigning reset both.
     */
    private boolean clearNeeded = false;
    public String genType = "B";
    /**
     * The shared list of assigned entries, each a map from column name to value; it drives the
     * item table, the attribute matrix, delete and confirm. initialize creates it, delete removes
     * matching entries, and purge and a successful confirm clear it.
     */
    public List<Map<String, Object>> assignedColumnToValueMappings;
    /**
     * These texts match the literals passed to getMessage alongside the same message IDs.
     */
    public static final String MSG_ID_1 = "Are you sure to purge the current result?";
    public static final String MSG_ID_2 = "Please select some records to delete";
    public static final String MSG_ID_3 = "Are you sure to delete the selected records?";
    public static final String MSG_ID_4 = "No records to confirm";
    public static final String MSG_ID_5 = "Confirm the current result?";
    public static final String MSG_ID_6 = "Generation succeeded";
    /**
     * EMPTY is the default for missing text values, and STAR marks a missing attribute while
     * attribute cells are grouped.
     */
    private static final String EMPTY = "";
    private static final String STAR = "*";

    /** Creates new form AssignedDialog */
    public AssignedDialog() {
        // The dialog is modal and owned by the shell frame, so setVisible(true) blocks the caller
        // until dispose. preInit must run before initComponents, and postInit after it because it
        // works on the created components.
        super(EpbSharedObjects.getShellFrame(), true);
        preInit();
        initComponents();
        postInit();
    }

    /**
     * Returns the customer table, the upper one: its rows are what calculateTotal sums and what
     * both confirm paths check for emptiness.
     */
    public JTable getAssignedTable() {
        return customerTable;
    }

    /**
     * Read by the caller after the modal dialog has been disposed.
     */
    public boolean isModified() {
        return modified;
    }

    public boolean isClearNeeded() {
        return clearNeeded;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        splitPane = new javax.swing.JSplitPane();
        customerPanel = new javax.swing.JPanel();
        dualLabel3 = new javax.swing.JLabel();
        customerLabel = new javax.swing.JLabel();
        customerScrollPane = new javax.swing.JScrollPane();
        customerTable = new javax.swing.JTable();
        customerEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        totalQtyLabel = new javax.swing.JLabel();
        totalQtyTextField = new javax.swing.JTextField();
        totalNetLabel = new javax.swing.JLabel();
        totalNetTextField = new javax.swing.JTextField();
        soPoolLogPanel = new javax.swing.JPanel();
        dualLabel4 = new javax.swing.JLabel();
        itemLabel = new javax.swing.JLabel();
        dualLabel5 = new javax.swing.JLabel();
        soPoolLogScrollPane = new javax.swing.JScrollPane();
        soPoolLogTable = new javax.swing.JTable();
        soPoolLogEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        attributeTaskPaneContainer = new org.jdesktop.swingx.JXTaskPaneContainer();
        attributeTaskPane = new org.jdesktop.swingx.JXTaskPane();
        attributePanel = new javax.swing.JPanel();
        attributeMatrixPanel = new com.solrolin.epbrui.AttributeMatrixPanel();
        functionPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        deleteButton = new javax.swing.JButton();
        purgeButton = new javax.swing.JButton();
        continueAssigningButton = new javax.swing.JButton();
        confirmButton = new javax.swing.JButton();
        dualLabel2 = new javax.swing.JLabel();

        // The default close action is turned off and the windowClosing handler disposes instead,
        // so closing the window leaves the flags as the last action set them.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Confirm");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        mainPanel.setName("mainPanel"); // NOI18N

        splitPane.setBorder(null);
        // The customer table gets the upper 200 pixels, with the item table below it.
        splitPane.setDividerLocation(200);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        splitPane.setName("splitPane"); // NOI18N

        customerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        customerPanel.setName("customerPanel"); // NOI18N

        dualLabel3.setName("dualLabel3"); // NOI18N

        customerLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        customerLabel.setText("Customer");
        customerLabel.setName("customerLabel"); // NOI18N

        customerScrollPane.setName("customerScrollPane"); // NOI18N

        // A placeholder model; postInit gives the table its EpbTableModel and initAssignedTable
        // its columns.
        customerTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        customerTable.setName("customerTable"); // NOI18N

        customerScrollPane.setViewportView(customerTable);

        customerEpbTableToolBar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255), 0));
        customerEpbTableToolBar.setName("customerEpbTableToolBar"); // NOI18N

        totalQtyLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalQtyLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalQtyLabel.setText("Total Qty:");
        totalQtyLabel.setName("totalQtyLabel"); // NOI18N

        // Read-only yellow fields showing the totals that calculateTotal writes.
        totalQtyTextField.setBackground(new java.awt.Color(255, 255, 0));
        totalQtyTextField.setEditable(false);
        totalQtyTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalQtyTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalQtyTextField.setName("totalQtyTextField"); // NOI18N

        totalNetLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalNetLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalNetLabel.setText("Total Net:");
        totalNetLabel.setName("totalNetLabel"); // NOI18N

        totalNetTextField.setBackground(new java.awt.Color(255, 255, 0));
        totalNetTextField.setEditable(false);
        totalNetTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalNetTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalNetTextField.setName("totalNetTextField"); // NOI18N

        javax.swing.GroupLayout customerPanelLayout = new javax.swing.GroupLayout(customerPanel);
        customerPanel.setLayout(customerPanelLayout);
        customerPanelLayout.setHorizontalGroup(
            customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 983, Short.MAX_VALUE)
            .addGroup(customerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(customerLabel)
                .addGap(2, 2, 2)
                .addComponent(customerEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 915, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(customerPanelLayout.createSequentialGroup()
                .addComponent(customerScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 983, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, customerPanelLayout.createSequentialGroup()
                .addContainerGap(615, Short.MAX_VALUE)
                .addComponent(totalQtyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalQtyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(totalNetLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalNetTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
        customerPanelLayout.setVerticalGroup(
            customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(customerPanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addGap(0, 0, 0)
                .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(customerLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(customerEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(customerScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(totalQtyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalQtyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalNetLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalNetTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        splitPane.setTopComponent(customerPanel);

        soPoolLogPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        soPoolLogPanel.setName("soPoolLogPanel"); // NOI18N

        dualLabel4.setName("dualLabel4"); // NOI18N

        itemLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        itemLabel.setText("Item");
        itemLabel.setName("itemLabel"); // NOI18N

        dualLabel5.setName("dualLabel5"); // NOI18N

        soPoolLogScrollPane.setName("soPoolLogScrollPane"); // NOI18N

        soPoolLogTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        soPoolLogTable.setName("soPoolLogTable"); // NOI18N

        soPoolLogScrollPane.setViewportView(soPoolLogTable);

        soPoolLogEpbTableToolBar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255), 0));
        soPoolLogEpbTableToolBar.setName("soPoolLogEpbTableToolBar"); // NOI18N

        attributeTaskPaneContainer.setBorder(null);
        attributeTaskPaneContainer.setName("attributeTaskPaneContainer"); // NOI18N

        // The attribute pane starts collapsed and opens only when setupAttributeMatrixPanel finds
        // an item with attribute flags.
        attributeTaskPane.setCollapsed(true);
        attributeTaskPane.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        attributeTaskPane.setName("attributeTaskPane"); // NOI18N
        attributeTaskPane.setTitle("Attributes");
        attributeTaskPaneContainer.add(attributeTaskPane);

        attributePanel.setName("attributePanel"); // NOI18N
        attributePanel.setPreferredSize(new java.awt.Dimension(100, 130));

        attributeMatrixPanel.setName("attributeMatrixPanel"); // NOI18N

        javax.swing.GroupLayout attributePanelLayout = new javax.swing.GroupLayout(attributePanel);
        attributePanel.setLayout(attributePanelLayout);
        attributePanelLayout.setHorizontalGroup(
            attributePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 996, Short.MAX_VALUE)
            .addGroup(attributePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(attributeMatrixPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE))
        );
        attributePanelLayout.setVerticalGroup(
            attributePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
            .addGroup(attributePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(attributeMatrixPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
        );

        attributeTaskPaneContainer.add(attributePanel);

        javax.swing.GroupLayout soPoolLogPanelLayout = new javax.swing.GroupLayout(soPoolLogPanel);
        soPoolLogPanel.setLayout(soPoolLogPanelLayout);
        soPoolLogPanelLayout.setHorizontalGroup(
            soPoolLogPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE)
            .addGroup(soPoolLogPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(itemLabel)
                .addGap(2, 2, 2)
                .addComponent(soPoolLogEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 959, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(soPoolLogPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(soPoolLogScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE))
            .addGroup(soPoolLogPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(soPoolLogPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(soPoolLogPanelLayout.createSequentialGroup()
                        .addComponent(attributeTaskPaneContainer, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE)
                        .addGap(0, 0, 0))
                    .addComponent(dualLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE)))
        );
        soPoolLogPanelLayout.setVerticalGroup(
            soPoolLogPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(soPoolLogPanelLayout.createSequentialGroup()
                .addComponent(dualLabel4)
                .addGroup(soPoolLogPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(soPoolLogPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(itemLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(soPoolLogEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(soPoolLogScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(dualLabel5)
                .addGap(2, 2, 2)
                .addComponent(attributeTaskPaneContainer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        splitPane.setBottomComponent(soPoolLogPanel);

        functionPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        functionPanel.setName("functionPanel"); // NOI18N

        dualLabel1.setName("dualLabel1"); // NOI18N

        deleteButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        deleteButton.setText("Delete");
        deleteButton.setFocusable(false);
        deleteButton.setName("deleteButton"); // NOI18N
        // Each button forwards to a do...ActionPerformed method, which holds the logic and its own
        // error handling.
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        purgeButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        purgeButton.setText("Purge");
        purgeButton.setFocusable(false);
        purgeButton.setName("purgeButton"); // NOI18N
        purgeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purgeButtonActionPerformed(evt);
            }
        });

        continueAssigningButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        continueAssigningButton.setText("Continue Assigning");
        continueAssigningButton.setFocusable(false);
        continueAssigningButton.setName("continueAssigningButton"); // NOI18N
        continueAssigningButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                continueAssigningButtonActionPerformed(evt);
            }
        });

        confirmButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        confirmButton.setText("Confirm");
        confirmButton.setFocusable(false);
        confirmButton.setName("confirmButton"); // NOI18N
        confirmButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmButtonActionPerformed(evt);
            }
        });

        dualLabel2.setName("dualLabel2"); // NOI18N

        javax.swing.GroupLayout functionPanelLayout = new javax.swing.GroupLayout(functionPanel);
        functionPanel.setLayout(functionPanelLayout);
        functionPanelLayout.setHorizontalGroup(
            functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 996, Short.MAX_VALUE)
            .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(functionPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE)
                        .addComponent(dualLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE)
                        .addGroup(functionPanelLayout.createSequentialGroup()
                            .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(purgeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 595, Short.MAX_VALUE)
                            .addComponent(continueAssigningButton)
                            .addGap(18, 18, 18)
                            .addComponent(confirmButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGap(0, 0, 0)))
        );
        functionPanelLayout.setVerticalGroup(
            functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
            .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(functionPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(dualLabel1)
                    .addGap(8, 8, 8)
                    .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                        .addComponent(confirmButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(purgeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(continueAssigningButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGap(5, 5, 5)
                    .addComponent(dualLabel2)
                    .addGap(0, 0, 0)))
        );

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
                    .addComponent(functionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 658, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(functionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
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
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the dialog to the preferred sizes set in the layouts above.
        pack();
    }

    /**
     * Disposes without touching modified or clearNeeded, so they keep whatever the last action
     * set.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        dispose();
    }

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doDeleteButtonActionPerformed();
    }

    private void purgeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doPurgeButtonActionPerformed();
    }

    private void continueAssigningButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doContinueAssigningButtonActionPerformed();
    }

    private void confirmButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doConfirmButtonActionPerformed();
    }
    /**
     * The form's components are public, so other code can reach the tables, panels and buttons
     * directly.
     */
    public com.solrolin.epbrui.AttributeMatrixPanel attributeMatrixPanel;
    public javax.swing.JPanel attributePanel;
    public org.jdesktop.swingx.JXTaskPane attributeTaskPane;
    public org.jdesktop.swingx.JXTaskPaneContainer attributeTaskPaneContainer;
    public javax.swing.JButton confirmButton;
    public javax.swing.JButton continueAssigningButton;
    public com.solrolin.epbdtm.util.EpbTableToolBar customerEpbTableToolBar;
    public javax.swing.JLabel customerLabel;
    public javax.swing.JPanel customerPanel;
    public javax.swing.JScrollPane customerScrollPane;
    public javax.swing.JTable customerTable;
    public javax.swing.JButton deleteButton;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JLabel dualLabel3;
    public javax.swing.JLabel dualLabel4;
    public javax.swing.JLabel dualLabel5;
    public javax.swing.JPanel functionPanel;
    public javax.swing.JLabel itemLabel;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JButton purgeButton;
    public com.solrolin.epbdtm.util.EpbTableToolBar soPoolLogEpbTableToolBar;
    public javax.swing.JPanel soPoolLogPanel;
    public javax.swing.JScrollPane soPoolLogScrollPane;
    public javax.swing.JTable soPoolLogTable;
    public javax.swing.JSplitPane splitPane;
    public javax.swing.JLabel totalNetLabel;
    public javax.swing.JTextField totalNetTextField;
    public javax.swing.JLabel totalQtyLabel;
    public javax.swing.JTextField totalQtyTextField;
}
