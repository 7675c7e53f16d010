/*
 * Runs an enquiry over any table that a form describes. The constructor lists the forms in EP_FORM
 * and opens the first one. openForm fills the shared FormGlobal.formContext from EP_FORM_COL and
 * EP_FORM_CONSTANT and lists the columns' display names. The user turns listed fields into
 * criteria rows with addCriteria and edits their condition and value in the criteria table. query
 * then selects the form's columns from its table, stores the rows in formContext.dataArray and
 * shows them in the result table. Two index rules hold throughout: columns matches the field list
 * position for position, and criteriaItems matches the criteria table row for row.
 */
package com.solrolin.app.enqform;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.EntityPersistence;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.StyleConvertor;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The form enquiry: a form (table EP_FORM) names a table and the columns of it to show (EP_FORM_COL:
 * name, component type, list of values, constants of EP_FORM_CONSTANT, width). Fields picked from the
 * form's columns become criteria, shown by the CriteriaViewRenderer; the query fills the form context
 * with the rows found, which the export writes to an Excel file.
 */
public class ENQFORM extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(ENQFORM.class);
    /**
     * These are the choices of the Condition column. Some carry surrounding spaces, and setValueAt
     * compares against " LIKE " with those spaces. query trims a key word before testing for IS,
     * so " IS NULL " and " IS NOT NULL " count without a value.
     */
    private static final String[] KEY_WORDS = {"=", "<>", ">", ">=", "<", "<=", " LIKE ", " IS NULL ", " IS NOT NULL ", " IN ", " NOT IN ", " BETWEEN "};
    private final ApplicationHome applicationHome;
    /**
     * Database column names of the open form, in EP_FORM_COL order. addCriteria treats a field
     * list index as an index into this list.
     */
    private final List<String> columns = new ArrayList<String>();
    /**
     * One item per criteria table row. This list is both the model's data and what query filters
     * on.
     */
    private final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
    private final DefaultListModel<String> fieldListModel = new DefaultListModel<String>();
    private final JList<String> fieldList = new JList<String>(fieldListModel);
    private final CriteriaTableModel criteriaTableModel = new CriteriaTableModel();
    private final JTable criteriaTable = new JTable(criteriaTableModel) {
        // the value of a list-of-values column is chosen from its list (several for IN and BETWEEN)
        public boolean editCellAt(int row, int column, java.util.EventObject event) {
            // The column is found again by turning the item's Java-style field name back to
            // database style, which is the key of the form context maps.
            CriteriaItem criteriaItem = criteriaItems.get(row);
            String lovId = FormGlobal.formContext.colToLovMapping.get(StyleConvertor.toDatabaseStyle(criteriaItem.getFieldName()));
            // Only the Value column of a column with a known list of values goes to the dialog.
            // Columns offering constants keep the combo box editor from getCellEditor.
            if (column != 2 || lovId == null || FormUtility.getLovBean(lovId) == null || getConstants(criteriaItem) != null) {
                return super.editCellAt(row, column, event);
            }
            // The item's current values are passed in as the starting selection. isMany allows
            // several picks for IN and BETWEEN.
            Object[] chosen = LOVViewBuilder.showLOVDialog(criteriaItem.getDisplayName(), FormUtility.getLovBean(lovId), new ValueContext[]{applicationHome}, isMany(criteriaItem), null, criteriaItem.getValuesCopy());
            if (chosen != null && chosen.length > 0) {
                // The picks are joined with commas. The model's setValueAt splits them again for
                // IN and BETWEEN, so two picks A and B become the values A and B.
                setValueAt(String.join(",", Arrays.copyOf(chosen, chosen.length, String[].class)), row, column);
            }
            // Returning false opens no in-place editor, because the dialog has already set the
            // value.
            return false;
        }

        // the value of a select or radio button column is one of its constants (shown by description), of a check box column Y or N
        public TableCellEditor getCellEditor(int row, int column) {
            // Only the Value column (2) can offer constants. Any other column, or a criterion
            // without constants, uses the default editor.
            Map<String, String> constants = column == 2 ? getConstants(criteriaItems.get(row)) : null;
            if (constants == null) {
                return super.getCellEditor(row, column);
            }
            // The combo box holds the constant values, while the renderer shows their
            // descriptions. The value written back is therefore the constant value, not the
            // description.
            JComboBox<String> comboBox = new JComboBox<String>(constants.keySet().toArray(new String[0]));
            comboBox.setRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    return super.getListCellRendererComponent(list, constants.get(value), index, isSelected, cellHasFocus);
                }
            });
            return new DefaultCellEditor(comboBox);
        }
    };
    private final CriteriaViewRenderer criteriaViewRenderer = new CriteriaViewRenderer();
    private final DefaultTableModel resultTableModel = new DefaultTableModel();
    private final JComboBox<String> formComboBox = new JComboBox<String>();
    private final View formView = new View();
    private String formName;
    private String tableName;

    public ENQFORM() {
        this(null);
    }

    public ENQFORM(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user come from the given home when there is one, and
        // otherwise from EpbSharedObjects.
        applicationHome = new ApplicationHome(ENQFORM.class.getSimpleName(), (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()), (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()), (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()), (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // The static form context is replaced each time an instance is built. Every later lookup
        // through FormGlobal.formContext uses this one.
        FormGlobal.formContext = new FormContext();
        criteriaTable.setDefaultRenderer(Object.class, criteriaViewRenderer);
        criteriaTable.setDefaultEditor(Object.class, new javax.swing.DefaultCellEditor(new javax.swing.JTextField()));
        criteriaTable.getColumnModel().getColumn(1).setCellEditor(new javax.swing.DefaultCellEditor(new JComboBox<String>(KEY_WORDS)));
        // One listener instance is registered on both the field list's and the criteria table's
        // selection models.
        ExclusiveSelectionListener exclusiveSelectionListener = new ExclusiveSelectionListener(fieldList.getSelectionModel(), criteriaTable.getSelectionModel());
        fieldList.getSelectionModel().addListSelectionListener(exclusiveSelectionListener);
        criteriaTable.getSelectionModel().addListSelectionListener(exclusiveSelectionListener);
        buildView();
        try {
            // An SQLException is logged and leaves the combo box with the forms added before the
            // failure.
            for (Object[] row : LocalPersistence.query("SELECT FORM_ID FROM EP_FORM ORDER BY FORM_ID")) {
                formComboBox.addItem((String) row[0]);
            }
        } catch (SQLException ex) {
            LOG.error("error listing forms", ex);
        }
        // The first form is opened before the action listener is added. Adding items therefore
        // never calls openForm through the listener.
        if (formComboBox.getItemCount() > 0) {
            openForm(formComboBox.getItemAt(0));
        }
        formComboBox.addActionListener(e -> openForm((String) formComboBox.getSelectedItem()));
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return formView;
    }

    @Override
    public Block[] getBlocks() {
        // No blocks: rows are read directly through LocalPersistence by query.
        return new Block[0];
    }

    @Override
    public int close(int closeCondition) {
        // The renderer is cleaned up on every close, and 0 is returned whatever the close
        // condition.
        criteriaViewRenderer.cleanup();
        return 0;
    }

    public JList<String> getFieldList() {
        return fieldList;
    }

    public JTable getCriteriaTable() {
        return criteriaTable;
    }

    /**
     * Returns the live list, so changes made through it affect the criteria table and query.
     */
    public List<CriteriaItem> getCriteriaItems() {
        return criteriaItems;
    }

    public String getFormName() {
        return formName;
    }

    // the form's columns become the fields offered, with their names, component types, lists of values, constants and widths
    public void openForm(String formId) {
        try {
            // An unknown form id returns at once and keeps the previous form's columns, criteria
            // and rows.
            List<Object[]> forms = LocalPersistence.query("SELECT NAME, TABLE_NAME FROM EP_FORM WHERE FORM_ID = ?", formId);
            if (forms.isEmpty()) {
                return;
            }
            formName = (String) forms.get(0)[0];
            tableName = (String) forms.get(0)[1];
            // The context is reset before its maps are refilled for the new form. The old criteria
            // are dropped as well, since they may name columns this form lacks.
            FormGlobal.formContext.formContextInit();
            FormContext formContext = FormGlobal.formContext;
            columns.clear();
            criteriaItems.clear();
            fieldListModel.clear();
            for (Object[] row : LocalPersistence.query("SELECT ENGLISH_NAME, MAINTENANCE_NAME, COMPONENT_TYPE, LOV_ID, CONSTANT_ID, WIDTH FROM EP_FORM_COL WHERE FORM_ID = ? ORDER BY SORT_NUM, ENGLISH_NAME", formId)) {
                String column = (String) row[0];
                columns.add(column);
                // The display name falls back to the column name when MAINTENANCE_NAME is null.
                formContext.tableColToNameMapping.put(column, row[1] == null ? column : (String) row[1]);
                // Only the first character of COMPONENT_TYPE is kept. A null type is shown as a
                // text field.
                formContext.colToComponettypeMapping.put(column, row[2] == null ? FormConstants.COMPONET_TEXT_FIELD : row[2].toString().charAt(0));
                if (row[3] != null) {
                    formContext.colToLovMapping.put(column, (String) row[3]);
                }
                // A null WIDTH becomes 5.
                formContext.colToWidthMapping.put(column, row[5] == null ? 5 : ((Number) row[5]).intValue());
                if (row[4] != null) {
                    LinkedHashMap<String, String> constants = new LinkedHashMap<String, String>();
                    for (Object[] constant : LocalPersistence.query("SELECT CONSTANT_VALUE, DESCRIPTION FROM EP_FORM_CONSTANT WHERE CONSTANT_ID = ? ORDER BY CONSTANT_VALUE", row[4])) {
                        constants.put((String) constant[0], (String) constant[1]);
                        // Each description is also stored under the column and the value joined by
                        // a backspace character, so column STATUS with value A gives the key
                        // STATUS followed by \b and A.
                        formContext.colToConstantMapping.put(column + "\b" + constant[0], (String) constant[1]);
                    }
                    formContext.colToConstantsMapping.put(column, constants);
                }
                fieldListModel.addElement(formContext.tableColToNameMapping.get(column));
            }
            formContext.tableColumnNames = columns.toArray(new String[0]);
            // Zero rows, one slot per column, so the result table shows only the headers until a
            // query runs.
            formContext.dataArray = new Object[0][columns.size()];
            criteriaTableModel.fireTableDataChanged();
            showResult();
        } catch (SQLException ex) {
            LOG.error("error opening form", ex);
        }
    }

    // the field at the position in the field list becomes a criteria row
    public CriteriaItem addCriteria(int fieldIndex) {
        // fieldIndex must be a valid index into columns. Number columns compare as BigDecimal,
        // date and datetime columns as Date, and all others as String. The same field may be added
        // more than once.
        String column = columns.get(fieldIndex);
        Character componentType = FormGlobal.formContext.colToComponettypeMapping.get(column);
        Class<?> type = FormConstants.COMPONET_NUMBER.equals(componentType) ? BigDecimal.class
                : FormConstants.COMPONET_DATE.equals(componentType) || FormConstants.COMPONET_DATETIME.equals(componentType) ? Date.class : String.class;
        CriteriaItem criteriaItem = new CriteriaItem(StyleConvertor.toJavaStyle(column), type);
        criteriaItem.setDisplayName(FormGlobal.formContext.tableColToNameMapping.get(column));
        criteriaItem.setValue(null);
        criteriaItems.add(criteriaItem);
        criteriaTableModel.fireTableDataChanged();
        return criteriaItem;
    }

    // the rows of the form's table that meet the criteria, into the form context; their number
    public int query() {
        if (tableName == null) {
            return 0;
        }
        List<CriteriaItem> effective = new ArrayList<CriteriaItem>();
        for (CriteriaItem criteriaItem : criteriaItems) {
            String keyWord = criteriaItem.getKeyWord().trim();
            // A criterion without a value is left out rather than compared with null, unless its
            // key word starts with IS.
            if (keyWord.startsWith("IS") || criteriaItem.getValue() != null) {
                effective.add(criteriaItem);
            }
        }
        List<Object> parameters = new ArrayList<Object>();
        String clause = SQLUtility.toClauseWithAnds(effective.toArray(new CriteriaItem[0]), parameters);
        // Column and table names come from EP_FORM and EP_FORM_COL and go into the text; only
        // criteria values are bound. With no usable criteria the clause is empty and every row is
        // read, so columns A and B of table T give SELECT A, B FROM T.
        String sql = "SELECT " + String.join(", ", columns) + " FROM " + tableName + (clause.isEmpty() ? "" : " WHERE " + clause);
        try {
            List<Object[]> rows = LocalPersistence.query(sql, parameters.toArray());
            FormGlobal.formContext.dataArray = rows.toArray(new Object[0][]);
        } catch (SQLException ex) {
            // On failure the message is shown and the rows are emptied, so the result table never
            // keeps rows from an earlier query.
            LOG.error("error querying", ex);
            formView.showMessage(ex.getMessage());
            FormGlobal.formContext.dataArray = new Object[0][columns.size()];
        }
        showResult();
        // Gives the number of rows now in the context, which is 0 after a failure.
        return FormGlobal.formContext.dataArray.length;
    }

    // writes the rows found to an Excel file
    public void export(File file) {
        // Hands over the criteria, the number of rows found and the form name.
        FormExportUtility.export(file, criteriaItems, FormGlobal.formContext.dataArray.length, formName);
    }

    // the values a criterion of one value is chosen from, with their descriptions: the constants of a select or radio button column, Y and N for a check box column
    private Map<String, String> getConstants(CriteriaItem criteriaItem) {
        // IN and BETWEEN take several values, so they get no constants and edit as text or through
        // the list-of-values dialog.
        String column = StyleConvertor.toDatabaseStyle(criteriaItem.getFieldName());
        Character componentType = FormGlobal.formContext.colToComponettypeMapping.get(column);
        if (isMany(criteriaItem)) {
            return null;
        } else if (FormConstants.COMPONET_CHECKBOX.equals(componentType)) {
            Map<String, String> yesNo = new LinkedHashMap<String, String>();
            yesNo.put("Y", "Y");
            yesNo.put("N", "N");
            return yesNo;
        }
        return FormConstants.COMPONET_SELECT.equals(componentType) || FormConstants.COMPONET_RADIO_BUTTON.equals(componentType) ? FormGlobal.formContext.colToConstantsMapping.get(column) : null;
    }

    private static boolean isMany(CriteriaItem criteriaItem) {
        // Matches by substring, so " NOT IN " counts as well as " IN " and " BETWEEN ".
        return criteriaItem.getKeyWord().contains("IN") || criteriaItem.getKeyWord().contains("BETWEEN");
    }

    private void showResult() {
        // Headers are the display names, in the same order as the selected columns. setDataVector
        // replaces both rows and headers.
        String[] names = new String[columns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = FormGlobal.formContext.tableColToNameMapping.get(columns.get(i));
        }
        resultTableModel.setDataVector(FormGlobal.formContext.dataArray, names);
    }

    private void buildView() {
        formView.setLayout(new BorderLayout());
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(formComboBox);
        toolBar.add(new JButton(new AbstractAction("Add criteria") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Each selected field becomes its own criteria row, in list order.
                for (int index : fieldList.getSelectedIndices()) {
                    addCriteria(index);
                }
            }
        }));
        toolBar.add(new JButton(new AbstractAction("Remove criteria") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Stopping the edit first commits a value still being typed. Without it, the
                // editor would write into a row index that the removal has shifted.
                if (criteriaTable.isEditing()) {
                    criteriaTable.getCellEditor().stopCellEditing();
                }
                int row = criteriaTable.getSelectedRow();
                // Nothing is removed when no row is selected.
                if (row >= 0) {
                    criteriaItems.remove(row);
                    criteriaTableModel.fireTableDataChanged();
                }
            }
        }));
        toolBar.add(new JButton(new AbstractAction("Query") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Commits a pending edit so the query sees the value just typed.
                if (criteriaTable.isEditing()) {
                    criteriaTable.getCellEditor().stopCellEditing();
                }
                query();
            }
        }));
        toolBar.add(new JButton(new AbstractAction("Export") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                // The file is named after the form, or "form" when none is open.
                chooser.setSelectedFile(new File((formName == null ? "form" : formName) + ".xls"));
                if (chooser.showSaveDialog(formView) == JFileChooser.APPROVE_OPTION) {
                    export(chooser.getSelectedFile());
                }
            }
        }));
        JPanel criteriaPanel = new JPanel(new GridLayout(1, 2));
        criteriaPanel.setPreferredSize(new java.awt.Dimension(800, 200));
        criteriaPanel.add(new JScrollPane(fieldList));
        criteriaPanel.add(new JScrollPane(criteriaTable));
        formView.add(toolBar, BorderLayout.NORTH);
        formView.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, criteriaPanel, new JScrollPane(new JTable(resultTableModel))), BorderLayout.CENTER);
    }

    // the criteria rows: display name, key word, value (several values, comma-separated, for BETWEEN and IN)
    private class CriteriaTableModel extends AbstractTableModel {

        public int getRowCount() {
            return criteriaItems.size();
        }

        public int getColumnCount() {
            return 3;
        }

        public String getColumnName(int column) {
            return new String[]{"Field", "Condition", "Value"}[column];
        }

        public Object getValueAt(int row, int column) {
            CriteriaItem criteriaItem = criteriaItems.get(row);
            // A negative column returns the CriteriaItem itself instead of a cell value.
            return column < 0 ? criteriaItem : column == 0 ? criteriaItem.getDisplayName() : column == 1 ? criteriaItem.getKeyWord() : criteriaItem.getValue();
        }

        public boolean isCellEditable(int row, int column) {
            // The field name (column 0) cannot be edited; condition and value can.
            return column > 0;
        }

        public void setValueAt(Object value, int row, int column) {
            CriteriaItem criteriaItem = criteriaItems.get(row);
            try {
                if (column == 1) {
                    // Changing the key word does not convert the existing values again.
                    criteriaItem.setKeyWord((String) value);
                } else if (value == null || value.toString().trim().isEmpty()) {
                    criteriaItem.setValue(null);
                } else {
                    // The old values are cleared before the new ones are added. Under IN or
                    // BETWEEN the text is split at commas and each part is trimmed, so "1, 5"
                    // gives two values.
                    criteriaItem.getValues().clear();
                    for (String part : isMany(criteriaItem) ? value.toString().split(",") : new String[]{value.toString()}) {
                        // LIKE matches the text anywhere unless it holds a wildcard
                        criteriaItem.addValue(" LIKE ".equals(criteriaItem.getKeyWord()) ? (part.contains("%") ? part.trim() : "%" + part.trim() + "%") : EntityPersistence.convert(part.trim(), criteriaItem.getType()));
                    }
                }
            } catch (RuntimeException ex) {
                formView.showMessage(ex.getMessage());
            }
            // The row is repainted even after a failure, so the table shows what the item now
            // holds.
            fireTableRowsUpdated(row, row);
        }
    }
}
