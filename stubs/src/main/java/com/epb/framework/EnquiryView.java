/* Stand-in for the maker's view renderer (EPB): the view of an enquiry. A criteria panel (the
 * preloaded criteria with their values, plus a line for any other field), a toolbar (Query and
 * the installed actions), the block's table (columns: the template's properties the security
 * control lets the user see, then the names its post-queries find; a right click gives the
 * installed menu items), below it a tab for each block under it (the rows of the selected row
 * above, with its post-queries) and a line with the totals of the calculators on fields shown.
 * Rows show once Query has loaded the block with the criteria that have values. */
package com.epb.framework;

import com.epb.persistence.EntityPersistence;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.beanutils.PropertyUtils;

public class EnquiryView extends View {

    public EnquiryView(Enquiry enquiry) {
        super.setLayout(new BorderLayout());
        this.enquiry = enquiry;
        this.block = enquiry.getBlock();
        toolBar.setFloatable(false);
        toolBar.add(new JButton(new AbstractAction("Query") {
            public void actionPerformed(ActionEvent e) {
                try {
                    query();
                } catch (RuntimeException ex) {
                    showMessage("Cannot query: " + (ex.getCause() == null ? ex : ex.getCause()));
                }
            }
        }));
        JPanel north = new JPanel(new BorderLayout());
        north.add(toolBar, BorderLayout.NORTH);
        criteriaPanel.setBorder(BorderFactory.createTitledBorder("Criteria"));
        north.add(criteriaPanel, BorderLayout.CENTER);
        north.add(componentPanel, BorderLayout.SOUTH);
        add(north, BorderLayout.NORTH);
        for (String fieldName : block.getFieldNames()) {
            otherField.addItem(fieldName);
        }
        for (String keyWord : new String[]{"=", "LIKE", ">=", "<=", "<>"}) {
            otherKeyWord.addItem(keyWord);
        }
        model = new EnquiryTableModel();
        table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setComponentPopupMenu(popupMenu);
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            if (!e.getValueIsAdjusting() && row >= 0 && row < block.getRows().size()) {
                block.select(block.getRows().get(row));
                for (SubBlockTableModel subModel : subModels) {
                    subModel.fireTableDataChanged();
                }
            }
        });
        if (block.getSubBlocks().isEmpty()) {
            add(new JScrollPane(table), BorderLayout.CENTER);
        } else {
            javax.swing.JTabbedPane subBlockTabs = new javax.swing.JTabbedPane();
            addSubBlockTables(block, subBlockTabs);
            javax.swing.JSplitPane splitPane = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), subBlockTabs);
            splitPane.setResizeWeight(0.6);
            add(splitPane, BorderLayout.CENTER);
        }
        add(totalsLabel, BorderLayout.SOUTH);
        layoutCriteria();
    }

    public Enquiry getEnquiry() { return enquiry; }
    public Block getBlock() { return block; }
    public int getSearchStyle() { return searchStyle; }
    public void setSearchStyle(int searchStyle) { this.searchStyle = searchStyle; }
    public void setSwitchingSearchStyleVisible(boolean visible) { this.switchingSearchStyleVisible = visible; }
    public boolean isSwitchingSearchStyleVisible() { return switchingSearchStyleVisible; }

    // the criteria shown, each with the values it starts with
    public void setPreloadedCriteriaItems(Set<CriteriaItem> criteriaItems) {
        criteriaRows.clear();
        for (CriteriaItem item : criteriaItems) {
            if (item.getFieldName() != null) {
                enterCriteria(item.getFieldName(), item.getValueClass(), item.getKeyWord(), item.getValues().toArray());
            }
        }
        layoutCriteria();
    }

    // the user types a criterion's value(s) (several values: for BETWEEN two, for IN any, apart by commas)
    public void enterCriteria(String fieldName, String keyWord, String text) {
        enterCriteria(fieldName, null, keyWord, new Object[0]);
        criteriaRows.get(fieldName).valueField.setText(text == null ? "" : text);
        layoutCriteria();
    }

    // the criteria that have values, as Query uses them
    public Set<CriteriaItem> getCurrentCriteriaItems() {
        Set<CriteriaItem> items = new LinkedHashSet<>();
        for (CriteriaRow row : criteriaRows.values()) {
            CriteriaItem item = row.toCriteriaItem();
            if (item != null) {
                items.add(item);
            }
        }
        String otherText = otherValue.getText().trim();
        if (!otherText.isEmpty() && otherField.getSelectedItem() != null) {
            CriteriaItem item = new CriteriaRow((String) otherField.getSelectedItem(), null, (String) otherKeyWord.getSelectedItem()).parse(otherText);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    public List<Object> query() {
        return queryWith(getCurrentCriteriaItems());
    }

    public List<Object> queryWith(Set<CriteriaItem> criteriaItems) {
        lastCriteriaItems = new LinkedHashSet<>(criteriaItems);
        queried = true;
        List<Object> rows = block.load(criteriaItems.toArray(new CriteriaItem[0]));
        refresh();
        return rows;
    }

    // the last query again, keeping the selected position
    public void requery() {
        int position = block.getRows().indexOf(block.getSelectedRow());
        List<Object> rows = block.load(lastCriteriaItems.toArray(new CriteriaItem[0]));
        if (position >= 0 && position < rows.size()) {
            block.select(rows.get(position));
        }
        refresh();
    }

    public void refresh() {
        model.fireTableStructureChanged();
        for (SubBlockTableModel subModel : subModels) {
            subModel.fireTableDataChanged();
        }
        totalsLabel.setText(totalsText(block, enquiry.getSecurityControl()));
    }

    // the columns the user may see: the security control's privileges hide the others
    public List<String> getVisibleFieldNames() {
        List<String> names = new ArrayList<>();
        for (String fieldName : block.getFieldNames()) {
            if (!isHidden(block, enquiry.getSecurityControl(), fieldName)) {
                names.add(fieldName);
            }
        }
        return names;
    }

    public String getTotalsText() {
        return totalsLabel.getText();
    }

    @Override
    public void installAction(Action action) {
        toolBar.add(new JButton(action));
        actions.add(action);
    }

    // the installed action of that name (as its button shows it), or null
    public Action getAction(String name) {
        for (Action action : actions) {
            if (name.equals(action.getValue(Action.NAME))) {
                return action;
            }
        }
        return null;
    }

    public void installComponent(JComponent component) {
        componentPanel.add(component);
    }

    public void installCriteriaComponent(JComponent component) {
        criteriaComponents.add(component);
        layoutCriteria();
    }

    public void installMenuItem(Action action) {
        popupMenu.add(action);
    }

    @Override
    public void cleanup() {
        lastCriteriaItems.clear();
    }

    private void enterCriteria(String fieldName, Class<?> valueClass, String keyWord, Object[] values) {
        CriteriaRow row = criteriaRows.get(fieldName);
        if (row == null) {
            row = new CriteriaRow(fieldName, valueClass, keyWord);
            criteriaRows.put(fieldName, row);
        }
        List<String> texts = new ArrayList<>();
        for (Object value : values) {
            if (value != null) {
                texts.add(displayValue(value).toString());
            }
        }
        row.valueField.setText(String.join(",", texts));
    }

    private void layoutCriteria() {
        criteriaPanel.removeAll();
        criteriaPanel.setLayout(new GridLayout(0, 1));
        for (CriteriaRow row : criteriaRows.values()) {
            JPanel line = new JPanel(new FlowLayout(FlowLayout.LEFT));
            line.add(new JLabel(row.fieldName + " " + row.keyWord.trim()));
            line.add(row.valueField);
            criteriaPanel.add(line);
        }
        JPanel other = new JPanel(new FlowLayout(FlowLayout.LEFT));
        other.add(otherField);
        other.add(otherKeyWord);
        other.add(otherValue);
        criteriaPanel.add(other);
        for (JComponent component : criteriaComponents) {
            criteriaPanel.add(component);
        }
        criteriaPanel.revalidate();
    }

    private Class<?> propertyType(String fieldName) {
        for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(block.getTemplateClass())) {
            if (descriptor.getName().equals(fieldName)) {
                return descriptor.getPropertyType();
            }
        }
        return String.class;
    }

    private class CriteriaRow {

        CriteriaRow(String fieldName, Class<?> valueClass, String keyWord) {
            this.fieldName = fieldName;
            this.valueClass = valueClass == null ? propertyType(fieldName) : valueClass;
            this.keyWord = keyWord == null ? "=" : keyWord;
        }

        CriteriaItem toCriteriaItem() {
            return parse(valueField.getText().trim());
        }

        // the typed text as a criterion; LIKE without a wildcard matches the text anywhere
        CriteriaItem parse(String text) {
            if (text.isEmpty()) {
                return null;
            }
            String key = keyWord.trim().toUpperCase();
            CriteriaItem item = new CriteriaItem(fieldName, valueClass);
            item.setKeyWord(keyWord);
            item.getValues().clear();
            for (String part : "BETWEEN".equals(key) || "IN".equals(key) ? text.split(",") : new String[]{text}) {
                String value = "LIKE".equals(key) && !part.contains("%") ? "%" + part.trim() + "%" : part.trim();
                item.addValue("LIKE".equals(key) ? value : EntityPersistence.convert(value, valueClass));
            }
            return item;
        }

        private final String fieldName;
        private final Class<?> valueClass;
        private final String keyWord;
        private final JTextField valueField = new JTextField(12);
    }

    // a table for each block under the enquiry's block, showing the rows of the selected row above
    private void addSubBlockTables(Block parent, javax.swing.JTabbedPane tabs) {
        for (Block subBlock : parent.getSubBlocks()) {
            SubBlockTableModel subModel = new SubBlockTableModel(subBlock);
            subModels.add(subModel);
            JTable subTable = new JTable(subModel);
            subTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            subTable.getSelectionModel().addListSelectionListener(e -> {
                int row = subTable.getSelectedRow();
                if (!e.getValueIsAdjusting() && row >= 0 && row < subBlock.getRows().size()) {
                    subBlock.select(subBlock.getRows().get(row));
                    for (SubBlockTableModel other : subModels) {
                        if (other.subBlock.getParentBlock() == subBlock) {
                            other.fireTableDataChanged();
                        }
                    }
                }
            });
            tabs.addTab(subBlock.getTemplateClass().getSimpleName(), new JScrollPane(subTable));
            addSubBlockTables(subBlock, tabs);
        }
    }

    private class SubBlockTableModel extends AbstractTableModel {

        SubBlockTableModel(Block subBlock) {
            this.subBlock = subBlock;
            this.fieldNames = subBlock.getFieldNames();
        }

        public int getRowCount() {
            return queried ? subBlock.getRows().size() : 0;
        }

        public int getColumnCount() {
            return fieldNames.size() + subBlock.getTransformSupports().size();
        }

        public String getColumnName(int column) {
            return columnName(subBlock, fieldNames, column);
        }

        public Object getValueAt(int row, int column) {
            return cellValue(subBlock, subBlock.getRows().get(row), fieldNames, column);
        }

        private final Block subBlock;
        private final List<String> fieldNames;
    }

    private class EnquiryTableModel extends AbstractTableModel {

        public int getRowCount() {
            return queried ? block.getRows().size() : 0;
        }

        public int getColumnCount() {
            return getVisibleFieldNames().size() + block.getTransformSupports().size();
        }

        public String getColumnName(int column) {
            return columnName(block, getVisibleFieldNames(), column);
        }

        public Object getValueAt(int row, int column) {
            return cellValue(block, block.getRows().get(row), getVisibleFieldNames(), column);
        }
    }

    private final Enquiry enquiry;
    private final Block block;
    private final JToolBar toolBar = new JToolBar();
    private final JPanel criteriaPanel = new JPanel();
    private final JPanel componentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JComboBox<String> otherField = new JComboBox<>();
    private final JComboBox<String> otherKeyWord = new JComboBox<>();
    private final JTextField otherValue = new JTextField(12);
    private final List<JComponent> criteriaComponents = new ArrayList<>();
    private final Map<String, CriteriaRow> criteriaRows = new LinkedHashMap<>();
    private final JPopupMenu popupMenu = new JPopupMenu();
    private final List<Action> actions = new ArrayList<>();
    private final List<SubBlockTableModel> subModels = new ArrayList<>();
    private final JLabel totalsLabel = new JLabel(" ");
    private final JTable table;
    private final EnquiryTableModel model;
    private Set<CriteriaItem> lastCriteriaItems = new LinkedHashSet<>();
    private int searchStyle;
    private boolean queried;
    private boolean switchingSearchStyleVisible = true;
}
