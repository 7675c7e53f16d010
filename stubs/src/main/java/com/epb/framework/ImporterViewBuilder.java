/* Stand-in for the maker's view renderer (EPB): the importer dialogs.
 * showImporterDialog imports a text file that the user picks (the setting epb.importFile names it
 * instead, e.g. when headless): a first line of field names (orgId) or column names (ORG_ID), then a
 * row a line, separated by tabs, or by commas where the first line has no tab. Each row becomes a bean
 * of the block's template class; the block's automators of the fields given then run, in the order
 * they are registered; the committing thread stores the beans that pass the block's validators.
 * showSimplifiedImporterDialog does the same with the rows the block's loader finds, once the user
 * confirms them (at once when headless). Each tells the user what was stored and what was refused. */
package com.epb.framework;

import com.epb.persistence.EntityPersistence;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImporterViewBuilder {

    public static void showImporterDialog(Block block, Class<?> committingThreadClass, Properties config) {
        File file = chooseFile();
        if (file == null) {
            return;
        }
        try {
            List<Object> beans = readFile(block, file);
            tell(commit(block, committingThreadClass, beans), beans.size());
        } catch (IOException | ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot import " + file, ex);
        }
    }

    public static void showSimplifiedImporterDialog(Importer importer, Block block, Properties config) {
        List<Object> beans = new ArrayList<>(block.load(new CriteriaItem[0]));
        if (beans.isEmpty() || !confirm(block, beans)) {
            return;
        }
        try {
            tell(commit(block, importer.getCommittingThreadClass(), beans), beans.size());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the beans of a file's rows, with the block's automators of the given fields run on each
    public static List<Object> readFile(Block block, File file) throws IOException, ReflectiveOperationException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        List<Object> beans = new ArrayList<>();
        if (lines.isEmpty()) {
            return beans;
        }
        String separator = lines.get(0).contains("\t") ? "\t" : ",";
        String[] names = lines.get(0).split(separator, -1);
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim().replace("\uFEFF", "");
            names[i] = name.equals(name.toUpperCase()) ? EntityPersistence.toPropertyName(name) : name;
        }
        List<Automator> automators = new ArrayList<>();
        for (Automator automator : block.getAutomators()) {
            automator.initialize(block.getValueContexts());
            automators.add(automator);
        }
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] values = line.split(separator, -1);
            Object bean = block.getTemplateClass().getDeclaredConstructor().newInstance();
            List<String> given = new ArrayList<>();
            for (int i = 0; i < names.length && i < values.length; i++) {
                String value = values[i].trim();
                if (!value.isEmpty() && PropertyUtils.isWriteable(bean, names[i])) {
                    PropertyUtils.setProperty(bean, names[i], EntityPersistence.convert(value, PropertyUtils.getPropertyType(bean, names[i])));
                    given.add(names[i]);
                }
            }
            for (Automator automator : automators) {
                if (given.contains(automator.getSourceFieldName())) {
                    automator.action(bean, block.getValueContexts());
                }
            }
            beans.add(bean);
        }
        return beans;
    }

    private static CommittingThread commit(Block block, Class<?> committingThreadClass, List<Object> beans) throws ReflectiveOperationException {
        CommittingThread committingThread = committingThreadClass == null ? new CommittingThread()
                : (CommittingThread) committingThreadClass.getDeclaredConstructor().newInstance();
        committingThread.commit(block, beans);
        return committingThread;
    }

    private static File chooseFile() {
        String setting = System.getProperty("epb.importFile");
        if (setting != null && !setting.isEmpty()) {
            return new File(setting);
        }
        if (GraphicsEnvironment.isHeadless()) {
            LOG.info("no file to import: set epb.importFile");
            return null;
        }
        JFileChooser chooser = new JFileChooser();
        return chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    private static boolean confirm(Block block, List<Object> beans) {
        if (GraphicsEnvironment.isHeadless()) {
            return true;
        }
        List<String> names = block.getFieldNames();
        Object[][] cells = new Object[beans.size()][names.size()];
        for (int row = 0; row < beans.size(); row++) {
            for (int column = 0; column < names.size(); column++) {
                try {
                    cells[row][column] = PropertyUtils.getProperty(beans.get(row), names.get(column));
                } catch (ReflectiveOperationException ex) {
                    cells[row][column] = null;
                }
            }
        }
        JScrollPane pane = new JScrollPane(new JTable(cells, names.toArray()));
        return JOptionPane.showConfirmDialog(null, pane, "Import " + beans.size() + " rows?", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

    private static void tell(CommittingThread committingThread, int count) {
        StringBuilder message = new StringBuilder(committingThread.getCommitted().size() + " of " + count + " rows imported");
        for (Validation failure : committingThread.getFailures()) {
            message.append("\n").append(failure.getResultDescription());
        }
        com.solrolin.epbmsg.EpbSimpleMessenger.showSimpleMessage(message.toString());
    }

    private static final Log LOG = LogFactory.getLog(ImporterViewBuilder.class);
}
