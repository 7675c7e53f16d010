/* Stand-in for the maker's tools (EPB): imports lines of a document from a text file. The file's
 * first row names the fields (comma-separated), each further row is a line: a new record of the
 * line block under the selected row of the parent block, its fields edited as a user would. */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.Block;
import com.epb.framework.View;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

public class PushImportDocumentLineAction extends AbstractAction {

    public PushImportDocumentLineAction(View view, Block parentBlock, Properties appConfig, String headTableName, Block masBlock, Block lineBlock) {
        super("Import " + lineBlock.getTemplateClass().getSimpleName());
        this.view = view;
        this.parentBlock = parentBlock;
        this.lineBlock = lineBlock;
    }

    public void actionPerformed(ActionEvent e) {
        if (parentBlock.getSelectedRow() == null) {
            view.showMessage("No " + parentBlock.getTemplateClass().getSimpleName() + " is selected");
            return;
        }
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(view) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(chooser.getSelectedFile().toPath(), StandardCharsets.UTF_8)) {
            view.showMessage(importLines(reader) + " line(s) imported");
        } catch (IOException | RuntimeException ex) {
            view.showMessage("Cannot import: " + ex.getMessage());
        }
        view.repaint();
        if (view instanceof com.epb.framework.CompoundView) {
            ((com.epb.framework.CompoundView) view).refresh();
        }
    }

    // the number of lines added
    public int importLines(Reader reader) throws IOException {
        BufferedReader lines = new BufferedReader(reader);
        String header = lines.readLine();
        if (header == null) {
            return 0;
        }
        String[] fieldNames = header.split(",", -1);
        int count = 0;
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            String[] values = line.split(",", -1);
            Object record = lineBlock.newRecord();
            for (int i = 0; i < fieldNames.length && i < values.length; i++) {
                if (!values[i].trim().isEmpty()) {
                    lineBlock.editField(record, fieldNames[i].trim(), values[i].trim());
                }
            }
            count++;
        }
        return count;
    }

    private final View view;
    private final Block parentBlock;
    private final Block lineBlock;
}
