/* Stand-in for the maker's view renderer (EPB): the list-of-values dialog. It runs the list's query
 * (each ? takes the value of the list's parameter name found in the value contexts, or the
 * organisation where the list names none), shows the rows, and returns the key column's values of
 * the rows chosen, as text (null when cancelled). Headless (tests), no dialog can show: the chooser
 * set with setHeadlessChooser plays the user on the keys listed, else the dialog counts as cancelled. */
package com.epb.framework;

import com.epb.persistence.LocalPersistence;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class LOVViewBuilder {

    public static Object[] showLOVDialog(String title, LOVBean lovBean, ValueContext[] valueContexts, boolean allowMultiSelection, String initialFilterString, Object[] recoveringSelectionKeys) {
        Vector<String> columns = new Vector<>();
        Vector<Vector<Object>> rows = new Vector<>();
        List<String> keys = new ArrayList<>();
        String sql = lovBean.getSql();
        try (Connection connection = LocalPersistence.getSharedConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < statement.getParameterMetaData().getParameterCount(); i++) {
                String name = lovBean.getParameterNames() == null ? "orgId" : lovBean.getParameterNames()[i];
                statement.setObject(i + 1, ValueContextUtility.findValue(valueContexts, name));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    columns.add(resultSet.getMetaData().getColumnLabel(i));
                }
                while (resultSet.next()) {
                    Vector<Object> row = new Vector<>();
                    for (int i = 1; i <= columns.size(); i++) {
                        row.add(resultSet.getObject(i));
                    }
                    rows.add(row);
                    Object key = resultSet.getObject(lovBean.getKeyColumn());
                    keys.add(key == null ? null : key instanceof BigDecimal ? ((BigDecimal) key).stripTrailingZeros().toPlainString() : key.toString());
                }
            }
        } catch (SQLException ex) {
            throw new IllegalStateException("cannot list " + lovBean.getLovId(), ex);
        }
        if (GraphicsEnvironment.isHeadless()) {
            return headlessChooser == null ? null : headlessChooser.apply(keys);
        }
        DefaultTableModel model = new DefaultTableModel(rows, columns) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        JTable table = new JTable(model);
        table.setSelectionMode(allowMultiSelection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        for (int i = 0; i < keys.size(); i++) {
            if (recoveringSelectionKeys != null && Arrays.asList(recoveringSelectionKeys).contains(keys.get(i))) {
                table.addRowSelectionInterval(i, i);
            }
        }
        JDialog dialog = new JDialog((Window) null, title == null || title.isEmpty() ? lovBean.getLovId() : title, JDialog.DEFAULT_MODALITY_TYPE);
        List<Object> chosen = new ArrayList<>();
        boolean[] confirmed = new boolean[1];
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            for (int row : table.getSelectedRows()) {
                chosen.add(keys.get(table.convertRowIndexToModel(row)));
            }
            confirmed[0] = true;
            dialog.dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(600, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return confirmed[0] ? chosen.toArray() : null;
    }

    // headless (tests): the chooser gets the keys listed and returns those chosen (null cancels)
    public static void setHeadlessChooser(Function<List<String>, Object[]> chooser) {
        headlessChooser = chooser;
    }

    private static Function<List<String>, Object[]> headlessChooser;
}
