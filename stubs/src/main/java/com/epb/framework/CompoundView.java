/* Stand-in for the maker's view renderer (EPB): the view of a document, a panel with a toolbar
 * (New, Save, Query and the installed actions) and a table per block whose columns are the
 * template's properties that the security control lets the user see and the names its
 * post-queries find, with its calculators' totals under it; a line block has "New <block>" and
 * "Duplicate <block>". Editing a cell goes through Block.editField. The view builder's settings
 * switch off New, a block's New or Duplicate, and changes to a stored document (editing, Edit
 * on/off, a block's New and Duplicate). Layout settings are not rendered. */
package com.epb.framework;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;


public class CompoundView extends View {

    public CompoundView(Document document) {
        setLayout(new BorderLayout());
        this.document = document;
        toolBar.setFloatable(false);
        Action newDocument = new AbstractAction("New") {
            public void actionPerformed(ActionEvent e) {
                document.newDocument();
                setEditing(true);
                refresh();
            }
        };
        installAction(newDocument);
        switches.put("createDocumentActionAvailable", newDocument);
        installAction(new AbstractAction("Save") {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        installAction(new AbstractAction("Query") {
            public void actionPerformed(ActionEvent e) {
                query();
            }
        });
        // the document's editing mode (New opens it, Save and Query close it); not an installed action
        Action editOnOff = new AbstractAction("Edit on/off") {
            public void actionPerformed(ActionEvent e) {
                setEditing(!editing);
                showMessage(editing ? "Editing" : "Viewing");
            }
        };
        toolBar.add(new JButton(editOnOff));
        switches.put("modifyDocumentActionAvailable", editOnOff);
        // a setting of the view builder (a client property) enables or disables the action it names
        addPropertyChangeListener(e -> {
            Action action = switches.get(e.getPropertyName());
            if (action != null) {
                action.setEnabled(!Boolean.FALSE.equals(e.getNewValue()));
            }
        });
        add(toolBar, BorderLayout.NORTH);
        List<Block> blocks = new ArrayList<>();
        collect(document.getMasterBlock(), blocks);
        JPanel tables = new JPanel(new GridLayout(blocks.size(), 1));
        for (Block block : blocks) {
            tables.add(createBlockPanel(block));
        }
        add(tables, BorderLayout.CENTER);
    }

    public Document getDocument() {
        return document;
    }

    @Override
    public void installAction(Action action) {
        toolBar.add(new JButton(action));
        installedActions.add(action);
    }

    // the actions installed into the toolbar (New, Save, Query first), in their order
    public List<Action> getInstalledActions() {
        return installedActions;
    }

    // the installed action of the class given (an application's transfer action, say), or null
    public <T extends Action> T getInstalledAction(Class<T> actionClass) {
        for (Action action : installedActions) {
            if (actionClass.isInstance(action)) {
                return actionClass.cast(action);
            }
        }
        return null;
    }

    // the action of that name (as its button shows it): installed, Edit on/off or a block's New or Duplicate
    public Action getAction(String name) {
        List<Action> actions = new ArrayList<>(installedActions);
        actions.addAll(switches.values());
        for (Action action : actions) {
            if (name.equals(action.getValue(Action.NAME))) {
                return action;
            }
        }
        return null;
    }

    // the columns of the block's table: the fields the security control's privileges do not hide
    public List<String> getVisibleFieldNames(Block block) {
        List<String> names = new ArrayList<>(block.getFieldNames());
        names.removeIf(fieldName -> isHidden(block, document.getSecurityControl(), fieldName));
        return names;
    }

    public String getTotalsText(Block block) {
        for (BlockTableModel model : models) {
            if (model.block == block) {
                return model.totals.getText();
            }
        }
        return null;
    }

    // what the user may edit: what the block allows, unless the document is stored and may not be modified
    public boolean isFieldEditable(Block block, Object row, String fieldName) {
        return !isLocked() && block.isUpdateFieldAllowed(row, fieldName);
    }

    private boolean isLocked() {
        Object head = document.getMasterBlock().getSelectedRow();
        return Boolean.FALSE.equals(getClientProperty("modifyDocumentActionAvailable")) && head != null && !document.getMasterBlock().isNew(head);
    }

    // open for editing: the document actions that change a stored document ask for it
    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public List<Validation> save() {
        if (document.getMasterBlock().getSelectedRow() == null) {
            showMessage("Nothing to save");
            return java.util.Collections.emptyList();
        }
        List<Validation> failures;
        try {
            failures = document.save();
        } catch (IllegalStateException ex) {
            // the database refuses the record (a key already taken): shown as the other refusals are
            Validation refusal = new Validation();
            refusal.setResultLevel(1);
            refusal.setResultDescription(ex.getMessage() + (ex.getCause() == null ? "" : ": " + ex.getCause().getMessage()));
            failures = java.util.Collections.singletonList(refusal);
        }
        editing = editing && !failures.isEmpty();
        refresh();
        showMessage(failures.isEmpty() ? "Saved" : "Not saved:\n" + failures.stream().map(Validation::getResultDescription).collect(java.util.stream.Collectors.joining("\n")));
        return failures;
    }

    private void query() {
        String criteria = GraphicsEnvironment.isHeadless() ? null
                : JOptionPane.showInputDialog(this, "Criteria (field=value), blank for all");
        List<CriteriaItem> items = new ArrayList<>();
        if (criteria != null && criteria.contains("=")) {
            CriteriaItem item = new CriteriaItem(criteria.substring(0, criteria.indexOf('=')).trim(), String.class);
            item.setValue(criteria.substring(criteria.indexOf('=') + 1).trim());
            items.add(item);
        }
        document.query(items.toArray(new CriteriaItem[0]));
        editing = false;
        refresh();
    }

    public void refresh() {
        for (BlockTableModel model : models) {
            model.fireTableDataChanged();
            for (Calculator calculator : model.block.getCalculators()) {
                calculator.recalculate(model.block.getRows());
            }
            model.totals.setText(totalsText(model.block, document.getSecurityControl()));
        }
    }

    @Override
    public void cleanup() {
        models.clear();
    }

    private static void collect(Block block, List<Block> blocks) {
        blocks.add(block);
        for (Block subBlock : block.getSubBlocks()) {
            collect(subBlock, blocks);
        }
    }

    private JPanel createBlockPanel(Block block) {
        BlockTableModel model = new BlockTableModel(block);
        models.add(model);
        JTable table = new JTable(model);
        if (block.getIndicationSwitch() != null) {
            table.setDefaultRenderer(Object.class, new IndicationRenderer(block));
        }
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            if (!e.getValueIsAdjusting() && row >= 0 && row < block.getRows().size() && block.getRows().get(row) != block.getSelectedRow()) {
                block.select(block.getRows().get(row));
                refresh();
            }
        });
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(block.getTemplateClass().getSimpleName()));
        if (block.getParentBlock() != null) {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
            buttons.add(new JButton(blockAction("New ", "insertLineActionAvailable.", block, block::newRecord)));
            buttons.add(new JButton(blockAction("Duplicate ", "duplicateLineActionAvailable.", block, () -> {
                if (block.getSelectedRow() == null) {
                    throw new IllegalStateException("no " + block.getTemplateClass().getSimpleName() + " is selected");
                }
                return block.duplicateRecord(block.getSelectedRow());
            })));
            panel.add(buttons, BorderLayout.NORTH);
        }
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(model.totals, BorderLayout.SOUTH);
        return panel;
    }

    // a line block's New or Duplicate: the setting of that name switches it; a document that may not be modified refuses it
    private Action blockAction(String verb, String setting, Block block, java.util.function.Supplier<Object> job) {
        Action action = new AbstractAction(verb + block.getTemplateClass().getSimpleName()) {
            public void actionPerformed(ActionEvent e) {
                try {
                    if (isLocked()) {
                        throw new IllegalStateException("This document cannot be modified");
                    }
                    job.get();
                } catch (IllegalStateException ex) {
                    showMessage(ex.getMessage());
                }
                refresh();
            }
        };
        switches.put(setting + block.getTemplateClass().getSimpleName(), action);
        return action;
    }

    // each row in the colour its block's indication switch gives it, with the switch's hint
    private static class IndicationRenderer extends javax.swing.table.DefaultTableCellRenderer {

        IndicationRenderer(Block block) {
            this.block = block;
        }

        @Override
        public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            Object bean = row < block.getRows().size() ? block.getRows().get(row) : null;
            IndicationSwitch indicationSwitch = block.getIndicationSwitch();
            java.awt.Color color = bean == null ? null : indicationSwitch.getIndicationColor(bean, block.getValueContexts(), block.getTransformSupports().toArray(new TransformSupport[0]));
            if (!isSelected) {
                setBackground(color == null ? table.getBackground() : color);
            }
            setToolTipText(bean == null ? null : indicationSwitch.getIndicationHint(bean, block.getValueContexts(), block.getTransformSupports().toArray(new TransformSupport[0])));
            return this;
        }

        private final Block block;
    }

    private class BlockTableModel extends AbstractTableModel {

        BlockTableModel(Block block) {
            this.block = block;
            this.fieldNames = getVisibleFieldNames(block);
        }

        public int getRowCount() {
            return block.getRows().size();
        }

        public int getColumnCount() {
            return fieldNames.size() + block.getTransformSupports().size();
        }

        public String getColumnName(int column) {
            return columnName(block, fieldNames, column);
        }

        public Object getValueAt(int row, int column) {
            return cellValue(block, block.getRows().get(row), fieldNames, column);
        }

        public boolean isCellEditable(int row, int column) {
            return column < fieldNames.size() && isFieldEditable(block, block.getRows().get(row), fieldNames.get(column));
        }

        public void setValueAt(Object value, int row, int column) {
            try {
                block.editField(block.getRows().get(row), fieldNames.get(column), value);
            } catch (RuntimeException ex) {
                showMessage(fieldNames.get(column) + ": " + ex.getMessage());
            }
            refresh();
        }

        private final Block block;
        private final List<String> fieldNames;
        private final JLabel totals = new JLabel(" ");
    }

    private final Document document;
    private final JToolBar toolBar = new JToolBar();
    private final List<Action> installedActions = new ArrayList<>();
    private final List<BlockTableModel> models = new ArrayList<>();
    private final java.util.Map<String, Action> switches = new java.util.LinkedHashMap<>();
    private boolean editing;
}
