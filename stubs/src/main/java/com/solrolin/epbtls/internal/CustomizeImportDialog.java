/* Stand-in for the maker's tools (EPB): the customised import of an application. The user picks a
 * text file (first line the column names, then one row a line, values apart by commas); Import
 * reads it and sends each row to the application server (a stand-in: the requests are kept and
 * answered positively), which applies it to the application's documents; the rows read are shown.
 * Shown as a modal dialog by setVisible(true). */
package com.solrolin.epbtls.internal;

import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CustomizeImportDialog extends View {

    public CustomizeImportDialog(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        setLayout(new java.awt.BorderLayout());
        javax.swing.JPanel fileLine = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
        add(fileLine, java.awt.BorderLayout.NORTH);
        add(new javax.swing.JScrollPane(new javax.swing.JTable(rowsRead)), java.awt.BorderLayout.CENTER);
        add(statusLabel, java.awt.BorderLayout.SOUTH);
        fileLine.add(new JLabel("File:"));
        fileLine.add(fileField);
        fileLine.add(new JButton(new AbstractAction("Browse...") {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fileChooser = new JFileChooser();
                if (fileChooser.showOpenDialog(CustomizeImportDialog.this) == JFileChooser.APPROVE_OPTION) {
                    fileField.setText(fileChooser.getSelectedFile().getPath());
                }
            }
        }));
        fileLine.add(new JButton(new AbstractAction("Import") {
            public void actionPerformed(ActionEvent e) {
                importFile();
            }
        }));
        fileLine.add(new JButton(new AbstractAction("Close") {
            public void actionPerformed(ActionEvent e) {
                cleanUpAndDisposeContainer();
            }
        }));
        setPreferredSize(new java.awt.Dimension(700, 300));
    }

    public void setLocationRelativeTo(Component component) {
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible && !shown) {
            shown = true;
            View.showDialog(this, "Import (" + applicationHomeVariable.getHomeAppCode() + ")");
        }
    }

    // a check each row must pass (its values by column name) before it is sent; a row an error-level
    // check refuses is left out and its message shown
    public void addImportValidator(ImportValidator importValidator) {
        importValidators.add(importValidator);
    }

    public void setFile(File file) {
        fileField.setText(file.getPath());
    }

    // reads the file and sends its rows on; the number of rows sent, or -1 when the file cannot be read
    public int importFile() {
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(fileField.getText().trim()).toPath(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException ex) {
            statusLabel.setText("Cannot read the file: " + ex.getMessage());
            return -1;
        }
        String[] columns = lines.isEmpty() ? new String[0] : lines.get(0).split(",", -1);
        rowsRead.setDataVector(new Object[0][], columns);
        int sent = 0;
        List<String> refusals = new ArrayList<>();
        for (ImportValidator importValidator : importValidators) {
            importValidator.init();
        }
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] values = line.split(",", -1);
            rowsRead.addRow(values);
            java.util.Map<String, Object> columnToValueMapping = new java.util.HashMap<>();
            for (int i = 0; i < columns.length && i < values.length; i++) {
                columnToValueMapping.put(columns[i].trim().toUpperCase(), values[i].trim());
            }
            String refusal = null;
            for (ImportValidator importValidator : importValidators) {
                if (refusal == null && !importValidator.validationPassed(columnToValueMapping) && importValidator.isError()) {
                    refusal = "row " + rowsRead.getRowCount() + ": " + importValidator.getMessage();
                }
            }
            if (refusal != null) {
                refusals.add(refusal);
                continue;
            }
            List<String> pairs = new ArrayList<>();
            for (int i = 0; i < columns.length && i < values.length; i++) {
                pairs.add(columns[i].trim() + "^=^" + values[i].trim());
            }
            new EpbWebServiceConsumer().consumeCommonWsInterface(applicationHomeVariable.getHomeCharset(), "commonWsAction", "IMPORT",
                    applicationHomeVariable.getHomeAppCode(), EpbSharedObjects.getSiteNum(), applicationHomeVariable.getHomeOrgId(),
                    applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeUserId(), String.join("^", pairs),
                    null, null, null, null, null, null, null, null, null);
            sent++;
        }
        for (ImportValidator importValidator : importValidators) {
            importValidator.destroy();
        }
        statusLabel.setText(sent + " rows imported" + (refusals.isEmpty() ? "" : "; refused " + String.join("; ", refusals)));
        return sent;
    }

    public String getStatus() {
        return statusLabel.getText();
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private final JTextField fileField = new JTextField(30);
    private final JLabel statusLabel = new JLabel("Choose a file (first line the column names), then Import");
    private final javax.swing.table.DefaultTableModel rowsRead = new javax.swing.table.DefaultTableModel();
    private boolean shown;
    private final List<ImportValidator> importValidators = new ArrayList<>();
}
