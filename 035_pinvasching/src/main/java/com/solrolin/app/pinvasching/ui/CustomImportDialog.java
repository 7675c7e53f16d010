/*
 * Turns pasted spreadsheet text into entity objects for one table. The constructor reads the
 * table's column names and numeric columns from the table model's result-set metadata, then builds
 * the paste area, the preview table and the Read, OK and Cancel buttons. Callers register the
 * editable columns and validators before Read, because importText consults both for every row.
 * importText fills rows and the preview. confirm turns rows into importEntities and closes. The
 * caller then checks isCancelled and reads getImportEntities. Read may be pressed again, since
 * each call starts from empty rows.
 */
package com.solrolin.app.pinvasching.ui;

import com.epb.framework.View;
import com.epb.persistence.EntityPersistence;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbtls.internal.ImportValidator;
import com.solrolin.epbtls.internal.Trigger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The import of the lines of a table: rows pasted from a spreadsheet (a first line of column names,
 * then a row a line, values apart by tabs or commas). Each row starts from the trigger's defaults;
 * each editable column read is set and the trigger told of it (it fills what follows from it); the
 * validators check the row. OK keeps the rows read as entities of the class given (column STORE_ID1
 * to property storeId1); Cancel keeps nothing.
 */
public class CustomImportDialog extends View {

    /**
     * Column names are upper-cased so they match header cells, which importText also upper-cases.
     * A null metadata skips the loop and leaves a preview with no columns. Each numeric JDBC type
     * listed puts its column in numericColumnNames, so that column's cells are parsed as
     * BigDecimal. A SQLException from the metadata aborts construction as an
     * IllegalStateException.
     */
    public CustomImportDialog(EpbTableModel epbTableModel, Trigger trigger, String tableName, Class<?> entityClass) {
        this.trigger = trigger;
        this.tableName = tableName;
        this.entityClass = entityClass;
        ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();
        try {
            for (int i = 1; metaData != null && i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnLabel(i).toUpperCase();
                columnNames.add(columnName);
                int type = metaData.getColumnType(i);
                if (type == Types.NUMERIC || type == Types.DECIMAL || type == Types.INTEGER || type == Types.BIGINT || type == Types.DOUBLE || type == Types.FLOAT) {
                    numericColumnNames.add(columnName);
                }
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        rowsRead.setColumnIdentifiers(columnNames.toArray());
        setLayout(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new JButton(new AbstractAction("Read") {
            public void actionPerformed(ActionEvent e) {
                importText(pasteArea.getText());
            }
        }));
        buttons.add(new JButton(new AbstractAction("OK") {
            public void actionPerformed(ActionEvent e) {
                confirm();
            }
        }));
        buttons.add(new JButton(new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent e) {
                // Cancel only sets the flag and closes. Rows already read are not turned into
                // entities, so getImportEntities keeps what the last confirm left, which is empty
                // if there was none.
                cancelled = true;
                cleanUpAndDisposeContainer();
            }
        }));
        buttons.add(statusLabel);
        pasteArea.setRows(6);
        add(buttons, BorderLayout.NORTH);
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(pasteArea), new JScrollPane(new JTable(rowsRead)));
        splitPane.setDividerLocation(150);
        add(splitPane, BorderLayout.CENTER);
        setPreferredSize(new java.awt.Dimension(900, 450));
    }

    /**
     * Names are added, not replaced, so repeated calls accumulate. Names must be upper case to
     * match, because header cells are upper-cased before the contains check. Any other header
     * column is skipped and keeps the trigger's default.
     */
    public void registerEditableColumnNames(String[] editableColumnNames) {
        this.editableColumnNames.addAll(Arrays.asList(editableColumnNames));
    }

    public void addImportValidator(ImportValidator importValidator) {
        importValidators.add(importValidator);
    }

    /**
     * Does nothing, so a caller's request to place the dialog has no effect.
     */
    public void setLocationRelativeTo(Component component) {
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The shown flag lets only the first setVisible(true) open the dialog through
        // View.showDialog. Later calls only pass the visibility on to super.
        if (visible && !shown) {
            shown = true;
            View.showDialog(this, "Import " + tableName);
        }
    }

    // reads the rows of the text; returns the number of rows kept (a row a validator refuses is left out)
    public int importText(String text) {
        rows.clear();
        rowsRead.setRowCount(0);
        List<String> refusals = new ArrayList<>();
        // Splits on LF or CRLF. Null text gives no lines and returns 0 before the status label is
        // set or any validator is started; the rows and preview are already cleared by then.
        String[] lines = text == null ? new String[0] : text.split("\\r?\\n");
        if (lines.length == 0) {
            return 0;
        }
        // The separator is chosen once, from the header line: a tab anywhere in it means
        // tab-separated, otherwise commas. For example, a header of STK_ID, a tab, then QTY makes
        // every row split on tabs. The -1 limit keeps trailing empty cells, so a row ending in a
        // separator still lines up with the header.
        String separator = lines[0].contains("\t") ? "\t" : ",";
        String[] header = lines[0].split(separator, -1);
        // Each validator is initialised once per read, before any row, and destroyed after the
        // last row.
        for (ImportValidator importValidator : importValidators) {
            importValidator.init();
        }
        for (int lineIndex = 1; lineIndex < lines.length; lineIndex++) {
            if (lines[lineIndex].trim().isEmpty()) {
                continue;
            }
            String[] values = lines[lineIndex].split(separator, -1);
            // Each row starts from a fresh copy of the trigger's defaults, so one row's values
            // never carry into the next, and insertion order is kept.
            Map<String, Object> columnToValueMapping = new LinkedHashMap<>(trigger.getDefaults());
            // Cells are paired with header cells by position. Cells beyond the header are dropped,
            // and header columns with no cell keep their defaults.
            for (int i = 0; i < header.length && i < values.length; i++) {
                String columnName = header[i].trim().toUpperCase();
                if (!editableColumnNames.contains(columnName)) {
                    continue;
                }
                String text1 = values[i].trim();
                // A blank cell becomes null. In a numeric column, commas are removed before
                // parsing, so 1,200 reads as 1200 when the text is tab-separated; with commas as
                // the separator it would already be two cells. Text that is not a number makes
                // BigDecimal throw NumberFormatException, which ends the read.
                Object value = text1.isEmpty() ? null : numericColumnNames.contains(columnName) ? new BigDecimal(text1.replace(",", "")) : text1;
                columnToValueMapping.put(columnName, value);
                // The value is stored before the trigger is told, so the trigger sees it in the
                // map and may change other columns there. Later cells in the same row can
                // overwrite what the trigger filled.
                trigger.columnUpdated(columnName, value, columnToValueMapping);
            }
            String refusal = null;
            for (ImportValidator importValidator : importValidators) {
                if (refusal == null && !importValidator.validationPassed(columnToValueMapping) && importValidator.isError()) {
                    refusal = "line " + (lineIndex + 1) + ": " + importValidator.getMessage();
                }
            }
            if (refusal != null) {
                refusals.add(refusal);
                continue;
            }
            // Kept rows hold every key of the map, including columns not in the table. The preview
            // shows only the table's columns, in metadata order, with null for any column missing
            // from the map.
            rows.add(columnToValueMapping);
            Object[] shown = new Object[columnNames.size()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = columnToValueMapping.get(columnNames.get(i));
            }
            rowsRead.addRow(shown);
        }
        for (ImportValidator importValidator : importValidators) {
            importValidator.destroy();
        }
        // The status lists every refusal, so a caller can read them through getStatus.
        statusLabel.setText(rows.size() + " rows read" + (refusals.isEmpty() ? "" : "; refused " + String.join("; ", refusals)));
        return rows.size();
    }

    // keeps the rows read as entities and closes
    public void confirm() {
        // Rebuilds importEntities from the current rows on each call, so confirming after a second
        // Read gives only the latest rows. Each entity needs a no-argument constructor. Null
        // values, and keys with no writable property, are skipped, so those properties keep the
        // entity's own initial values. EntityPersistence.convert adapts each value to the
        // property's type. Any reflection failure is thrown as IllegalStateException before the
        // dialog closes.
        importEntities.clear();
        try {
            for (Map<String, Object> row : rows) {
                Object entity = entityClass.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Object> entry : row.entrySet()) {
                    String propertyName = EntityPersistence.toPropertyName(entry.getKey());
                    if (entry.getValue() != null && PropertyUtils.isWriteable(entity, propertyName)) {
                        PropertyUtils.setProperty(entity, propertyName, EntityPersistence.convert(entry.getValue(), PropertyUtils.getPropertyType(entity, propertyName)));
                    }
                }
                importEntities.add(entity);
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        cancelled = false;
        cleanUpAndDisposeContainer();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public List<Object> getImportEntities() {
        return importEntities;
    }

    public String getStatus() {
        return statusLabel.getText();
    }

    public JTextArea getPasteArea() {
        return pasteArea;
    }

    @Override
    public void cleanup() {
    }

    private final Trigger trigger;
    private final String tableName;
    private final Class<?> entityClass;
    private final List<String> columnNames = new ArrayList<>();
    private final List<String> numericColumnNames = new ArrayList<>();
    private final List<String> editableColumnNames = new ArrayList<>();
    private final List<ImportValidator> importValidators = new ArrayList<>();
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private final List<Object> importEntities = new ArrayList<>();
    private final DefaultTableModel rowsRead = new DefaultTableModel();
    private final JTextArea pasteArea = new JTextArea();
    private final JLabel statusLabel = new JLabel();
    /**
     * Starts true, so closing the dialog any way other than OK reports it as cancelled.
     */
    private boolean cancelled = true;
    private boolean shown;
}
