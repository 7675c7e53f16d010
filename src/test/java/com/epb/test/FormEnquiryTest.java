/*
 * Shared JUnit tests for the form enquiry applications: each subclass supplies its own
 * application, wrapped in a FormApplication, together with its code. Before each test, setUp opens
 * a fresh test database named by that code and fills it with a three-row T_ORDER table and a form
 * ORD that describes five of its columns. One test drives the criteria table's renderers, editors
 * and selection against the field list and then runs a query. The other queries, exports the
 * result to an Excel file and reads the sheet back with jxl.
 */
package com.epb.test;

import com.epb.framework.CriteriaCompoundCell;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVViewBuilder;

import java.io.File;
import java.util.Locale;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;
import java.util.function.ObjIntConsumer;
import java.util.function.Supplier;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** The tests that every user-defined form enquiry application (ENQFORM, FORM) must pass; each folder's test class runs them against its own application. */
public abstract class FormEnquiryTest {

    /** What the tests use of a form application (ENQFORM and FORM have these methods but no common type for them); the exporter writes the rows found to an Excel file with the application's own package-private FormExporter and the given block size. */
    public record FormApplication(Supplier<JList<String>> fieldList, Supplier<JTable> criteriaTable, IntFunction<CriteriaItem> criteria, IntSupplier queryRunner, ObjIntConsumer<File> exporter) {

        /**
         * Each accessor calls its supplier on demand, so it returns whatever the application holds
         * at that moment.
         */
        public JList<String> getFieldList() {
            return fieldList.get();
        }

        public JTable getCriteriaTable() {
            return criteriaTable.get();
        }

        public CriteriaItem addCriteria(int fieldIndex) {
            return criteria.apply(fieldIndex);
        }

        public int query() {
            return queryRunner.getAsInt();
        }

        public void export(File file, int blockSize) {
            exporter.accept(file, blockSize);
        }
    }

    /** A new instance of the application under test. */
    protected abstract FormApplication newApplication();

    /** The application's code, e.g. "ENQFORM"; in lower case it names the test database and the exported file. */
    protected abstract String applicationCode();

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew(applicationCode().toLowerCase(Locale.ROOT));
        // The tests index fields in SORT_NUM order, so index 0 is DOC_ID, 1 QTY, 2 STATUS_FLG, 3
        // ORG_ID and 4 URGENT_FLG; CONSTANT_ID and LOV_ID give the status and organisation columns
        // their choices.
        TestDatabase.execute(
                "CREATE TABLE T_ORDER (DOC_ID VARCHAR2(16), QTY NUMBER, STATUS_FLG CHAR(1), ORG_ID VARCHAR2(8), URGENT_FLG CHAR(1))",
                "INSERT INTO T_ORDER VALUES ('D1', 3, 'A', '01', 'Y')",
                "INSERT INTO T_ORDER VALUES ('D2', 8, 'X', '01', 'N')",
                "INSERT INTO T_ORDER VALUES ('D3', 12, 'A', '01', 'N')",
                "INSERT INTO EP_FORM (FORM_ID, NAME, TABLE_NAME) VALUES ('ORD', 'Orders', 'T_ORDER')",
                "INSERT INTO EP_FORM_COL (FORM_ID, ENGLISH_NAME, MAINTENANCE_NAME, COMPONENT_TYPE, WIDTH, SORT_NUM) VALUES ('ORD', 'DOC_ID', 'Document', 'I', 8, 1)",
                "INSERT INTO EP_FORM_COL (FORM_ID, ENGLISH_NAME, MAINTENANCE_NAME, COMPONENT_TYPE, WIDTH, SORT_NUM) VALUES ('ORD', 'QTY', 'Quantity', 'N', 6, 2)",
                "INSERT INTO EP_FORM_COL (FORM_ID, ENGLISH_NAME, MAINTENANCE_NAME, COMPONENT_TYPE, CONSTANT_ID, WIDTH, SORT_NUM) VALUES ('ORD', 'STATUS_FLG', 'Status', 'S', 'STATUS', 6, 3)",
                "INSERT INTO EP_FORM_COL (FORM_ID, ENGLISH_NAME, MAINTENANCE_NAME, COMPONENT_TYPE, LOV_ID, WIDTH, SORT_NUM) VALUES ('ORD', 'ORG_ID', 'Organisation', 'L', 'ORG', 6, 4)",
                "INSERT INTO EP_FORM_COL (FORM_ID, ENGLISH_NAME, MAINTENANCE_NAME, COMPONENT_TYPE, WIDTH, SORT_NUM) VALUES ('ORD', 'URGENT_FLG', 'Urgent', 'C', 6, 5)",
                "INSERT INTO EP_FORM_CONSTANT (CONSTANT_ID, CONSTANT_VALUE, DESCRIPTION) VALUES ('STATUS', 'A', 'Active')",
                "INSERT INTO EP_FORM_CONSTANT (CONSTANT_ID, CONSTANT_VALUE, DESCRIPTION) VALUES ('STATUS', 'X', 'Cancelled')");
    }

    @Test
    public void criteriaViewRendersItsRowsAndKeepsOneSelection() {
        FormApplication application = newApplication();
        // All five form columns appear in the field list.
        assertEquals(5, application.getFieldList().getModel().getSize());
        application.addCriteria(1).setKeyWord(" BETWEEN ");
        JTable table = application.getCriteriaTable();
        // A BETWEEN value is typed as two comma-separated numbers and is rendered with two
        // decimals joined by a tilde.
        table.setValueAt("2, 9", 0, 2);
        assertEquals("Between", ((JComboBox<?>) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getItemAt(0));
        assertEquals("2.00 ~ 9.00", ((CriteriaCompoundCell) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)).getText());
        // A select column's stored value X renders as its constant's description.
        application.addCriteria(2).setValue("X");
        assertEquals("Cancelled", ((JComboBox<?>) table.prepareRenderer(table.getCellRenderer(1, 2), 1, 2)).getItemAt(0));

        // Only one selection is kept: selecting a field clears the criteria row selection, and
        // selecting a criteria row clears the field selection.
        table.setRowSelectionInterval(0, 0);
        application.getFieldList().setSelectedIndex(0);
        assertEquals(-1, table.getSelectedRow());
        table.setRowSelectionInterval(1, 1);
        assertTrue(application.getFieldList().isSelectionEmpty());

        // values chosen: a select column's from its constants, a check box column's Y or N, a list-of-values column's from its list; LIKE matches anywhere
        assertTrue(table.editCellAt(1, 2));
        // The editor offers the constant values themselves, A then X, and choosing one writes it
        // back to the cell.
        JComboBox<?> constants = (JComboBox<?>) table.getEditorComponent();
        assertEquals("A X", constants.getItemAt(0) + " " + constants.getItemAt(1));
        constants.setSelectedItem("A");
        assertEquals("A", table.getValueAt(1, 2));
        // Criteria rows are appended in order, so the check box criterion lands on row 2 and the
        // organisation criterion on row 3.
        application.addCriteria(4);
        assertTrue(table.editCellAt(2, 2));
        assertEquals("N", ((JComboBox<?>) table.getEditorComponent()).getItemAt(1));
        table.getCellEditor().cancelCellEditing();
        CriteriaItem organisation = application.addCriteria(3);
        // The headless chooser returns every key it is offered as the choice, so editing the
        // list-of-values cell sets 01 without leaving an editor open; it is reset to null so that
        // later tests do not inherit it.
        LOVViewBuilder.setHeadlessChooser(keys -> keys.toArray());
        assertFalse(table.editCellAt(3, 2));
        LOVViewBuilder.setHeadlessChooser(null);
        assertEquals("01", organisation.getValue());
        // With quantity between 2 and 9, status A, organisation 01 and a document containing 1,
        // only D1 (quantity 3) qualifies: D2 is cancelled and D3's quantity of 12 is out of range.
        application.addCriteria(0).setKeyWord(" LIKE ");
        table.setValueAt("1", 4, 2);
        assertEquals(1, application.query());
    }

    @Test
    public void exportWritesTheRowsFoundToAnExcelFile() throws Exception {
        FormApplication application = newApplication();
        // Status A with a non-null quantity leaves D1 and D3.
        CriteriaItem status = application.addCriteria(2);
        status.setValue("A");
        application.addCriteria(1).setKeyWord(" IS NOT NULL ");
        assertEquals(2, application.query());
        File file = File.createTempFile(applicationCode().toLowerCase(Locale.ROOT), ".xls");
        // The two rows found are exported in blocks of two.
        application.export(file, 2);

        // The form name sits in column 1 of the first row, and the header row is located by its
        // Document caption; data rows follow in query order, with the status shown by its
        // description.
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals("Orders", sheet.getCell(1, 0).getContents());
        int header = sheet.findCell("Document").getRow();
        assertEquals("Status", sheet.getCell(2, header).getContents());
        assertEquals("D1", sheet.getCell(0, header + 1).getContents());
        assertEquals(12, ((jxl.NumberCell) sheet.getCell(1, header + 2)).getValue(), 0);
        assertEquals("Active", sheet.getCell(2, header + 2).getContents());
        // Exactly the two rows found follow the header.
        assertEquals(header + 3, sheet.getRows());
        file.delete();
    }
}
