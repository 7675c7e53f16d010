/*
 * Exports the rows of the shared form context (FormGlobal.formContext) to Excel workbooks with the
 * jxl library, splitting them into files of at most ROWS_LIMIT rows each. export() works out the
 * row range of each part and hands it to writeBook. writeBook opens the file, rebuilds the cell
 * formats, and then fills a single sheet in a fixed order: writeLog, writeHeader, writeContent.
 * Each of these writers starts at sheet.getRows(), so each block lands below the one before it.
 * The formats, the shared calendar and the progress bar are instance state used by all the
 * writers. Once every part has been written, the progress bar is filled and the user is offered
 * the first file to open.
 */
package com.solrolin.app.form;

import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Formatting;
import com.epb.framework.UISetting;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Desktop;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.biff.DisplayFormat;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.Blank;
import jxl.write.DateFormat;
import jxl.write.DateFormats;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exports the form data array to one or more Excel workbooks.
 */
@SuppressWarnings("BroadCatchBlock")
class FormExporter {

    private static final Log LOG = LogFactory.getLog(FormExporter.class); // Log
    private static final String SHEET_NAME = "Sheet"; // Constants
    private static final String LEFT_P = " ("; // Constants
    private static final String WAVE = "~"; // Constants
    private static final String RIGHT_P = ")"; // Constants
    private static final String COMMA = ", "; // Constants
    /**
     * Passed to WorkbookSettings.setArrayGrowSize for every workbook this class creates.
     */
    private static final int ARRAY_GROW_SIZE = 0; // Constants
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, passed to WorkbookSettings.setInitialFileSize.
     */
    private static final int INITIAL_FILE_SIZE = 10 * 1024 * 1024; // Constants
    /**
     * Read once at class load from the current look-and-feel's "Table.font"; EXCEL_FONT_SIZE is
     * three points smaller, so a 12-point table font gives 9-point cells.
     */
    private static final int JRE_FONT_SIZE = UIManager.getDefaults().getFont("Table.font").getSize(); // Constants
    private static final int EXCEL_FONT_SIZE = JRE_FONT_SIZE - 3; // Constants
    /**
     * Reference size for the column-width scaling in writeContent; when EXCEL_FONT_SIZE differs
     * from it, widths are multiplied by EXCEL_FONT_SIZE / 8.
     */
    private static final int DEFAULT_EXCEL_FONT_SIZE = 8; // Constants
    /**
     * Maximum number of data rows per file; export() divides blockSize by it to count the parts,
     * and promptOpening compares blockSize with it to tell whether more than one file was written.
     */
    private static final int ROWS_LIMIT = UISetting.getExportExcelRowsLimit(); // Constants
    private static final WritableFont.FontName DEFAULT_FONT_NAME = WritableFont.TAHOMA; // Constants
    private static final DisplayFormat DEFAULT_DECIMAL_DISPLAY_FORMAT = NumberFormats.THOUSANDS_FLOAT; // Constants
    private static final DisplayFormat DEFAULT_INTEGER_DISPLAY_FORMAT = NumberFormats.THOUSANDS_INTEGER; // Constants
    private static final DisplayFormat DEFAULT_DATE_DISPLAY_FORMAT = DateFormats.FORMAT1; // Constants, date
    private static final DisplayFormat DEFAULT_TIMESTAMP_DISPLAY_FORMAT = DateFormats.FORMAT9; // Constants, date and time
    private static final Colour HEADER_COLOUR = Colour.ICE_BLUE; // Constants
    private static final Colour ALTERNATIVE_COLOUR = Colour.GREY_25_PERCENT; // Constants
    private static final Colour BORDER_COLOUR = Colour.GREY_50_PERCENT; // Constants
    private static final int MIN_COLUMN_VIEW_NOC = 11; // Constants
    private static final String SPACE = " "; // Constants
    /**
     * Backspace separator that joins a column name and a raw cell value into the lookup key of
     * masColToConstantMapping, e.g. "status" + "\b" + "A".
     */
    private static final String TOKEN = "\b"; // Constants
    private static final String EMPTY = ""; // Constants
    private final ResourceBundle bundle = ResourceBundle.getBundle("form", BundleControl.getAppBundleControl()); // Variables
    /**
     * Shared by buildConditionContentString and getCellFormat; each use calls setTime first, so no
     * state carries over between calls.
     */
    private final Calendar calendar = Calendar.getInstance(); // Variables
    private final Format dateFormat = Formatting.getDateFormatInstance(); // Variables
    private final Format timestampFormat = Formatting.getTimestampFormatInstance(); // Variables
    private final Format integerFormat = Formatting.getIntegerFormatInstance(); // Variables
    private final Format decimalFormat = Formatting.getDecimalFormatInstance(); // Variables
    private final File exportFile; // Variables
    private final JProgressBar progressBar; // Variables
    /**
     * The list is copied into a set, so items that are equal collapse into one, and the log rows
     * follow the set's iteration order rather than the list's order.
     */
    private final Set<CriteriaItem> criteriaItems = new HashSet<>(); // Variables
    /**
     * Total number of data rows to export, i.e. indexes 0 to blockSize - 1 of masDataArray; it
     * also serves as the denominator of the progress value.
     */
    private final int blockSize; // Variables
    private final String description; // Variables
    private final String stringDescription = bundle.getString("STRING_DESCRIPTION"); // Variables
    private final String stringUnhideToShowConditions = bundle.getString("STRING_UNHIDE_TO_SHOW_CONDITIONS"); // Variables
    private final String stringExportedBy = bundle.getString("STRING_EXPORTED_BY"); // Variables
    private final String stringExportedAt = bundle.getString("STRING_EXPORTED_AT"); // Variables
    private final String stringExport = bundle.getString("STRING_EXPORT"); // Variables
    private final String messageOpenExportedFile = bundle.getString("MESSAGE_OPEN_EXPORTED_FILE"); // Variables
    private final String messageFileOccupied = bundle.getString("MESSAGE_FILE_OCCUPIED"); // Variables
    private final String messageExportedMoreThanOneFiles = bundle.getString("MESSAGE_EXPORTED_MORE_THAN_ONE_FILES"); // Variables
    private final String stringYes = bundle.getString("STRING_YES"); // Variables
    private final String stringNo = bundle.getString("STRING_NO"); // Variables
    /**
     * Per-column format overrides that getCellFormat consults before any type-based choice;
     * clearFormats empties both maps after each workbook.
     */
    private final Map<String, WritableCellFormat> columnNameToCellFormat = new HashMap<>(); // Variables
    private final Map<String, WritableCellFormat> columnNameToAlternativeCellFormat = new HashMap<>(); // Variables
    /**
     * These formats stay null until initializeFormats runs and are created anew for each workbook,
     * so writeLog, writeHeader and writeContent must only run after it.
     */
    private WritableCellFormat logTitleCellFormat;
    private WritableCellFormat logContentCellFormat;
    private WritableCellFormat headerCellFormat;
    private WritableCellFormat stringCellFormat;
    private WritableCellFormat alternativeStringCellFormat;
    private WritableCellFormat decimalCellFormat;
    private WritableCellFormat alternativeDecimalCellFormat;
    private WritableCellFormat integerCellFormat;
    private WritableCellFormat alternativeIntegerCellFormat;
    private WritableCellFormat dateCellFormat;
    private WritableCellFormat alternativeDateCellFormat;
    private WritableCellFormat timestampCellFormat;
    private WritableCellFormat alternativeTimestampCellFormat;

    /**
     * Copies the criteria into the set; the list passed in must not be null, since addAll
     * dereferences it.
     */
    public FormExporter(File exportFile,
            JProgressBar progressBar,
            List<CriteriaItem> criteriaItems,
            int blockSize,
            String description) {
        this.exportFile = exportFile;
        this.progressBar = progressBar;
        this.criteriaItems.addAll(criteriaItems);
        this.blockSize = blockSize;
        this.description = description; // Set fields.
    }

    /**
     * Export.
     */
    public void export() {
        // Becomes true only after every part is written, so a part that fails, or an exception,
        // skips the progress fill and the open prompt in the finally block.
        boolean succeeded = false;
        try {
            /*
             * Split the export into files of at most ROWS_LIMIT rows each.
             */
            int parts = blockSize / ROWS_LIMIT + ((blockSize % ROWS_LIMIT == 0) ? 0 : 1);
            // parts is a ceiling division. For blockSize 25000 and ROWS_LIMIT 10000 it is 2 + 1 =
            // 3; for blockSize 0 it is 0, the loop is skipped and the export still counts as
            // succeeded.
            for (int i = 0; i < parts; i++) {
                int startIndex = i * ROWS_LIMIT; // Start index.
                // Both indexes are inclusive. Part 1 of the example above covers 10000 to
                // min(20000, 25000) - 1 = 19999, and the last part ends at 24999.
                int endIndex = Math.min((i + 1) * ROWS_LIMIT, blockSize) - 1; // End index.
                File file;
                if (i == 0) {
                    /*
                     * The first part has the original file name.
                     */
                    file = exportFile;
                } else {
                    // The range is shown one-based, e.g. " (10001~20000)" for the second part
                    // above.
                    String rowInfo = LEFT_P + (startIndex + 1) + WAVE + (endIndex + 1) + RIGHT_P;
                    String originalFileName = exportFile.getName();
                    // The range is inserted before the last dot, so "report.xls" becomes "report
                    // (10001~20000).xls"; a name with no dot just gets the range appended.
                    int suffixIndex = originalFileName.lastIndexOf('.');
                    String newFileName;
                    if (suffixIndex < 0) {
                        newFileName = originalFileName + rowInfo;
                    } else {
                        newFileName = originalFileName.substring(0, suffixIndex) + rowInfo + originalFileName.substring(suffixIndex);
                    }
                    // Each later part is placed in the same directory as the first file.
                    file = new File(exportFile.getParent(), newFileName);
                }
                // writeBook has already reported or logged the failure, and returning here leaves
                // succeeded false.
                if (!writeBook(startIndex, endIndex, file)) {
                    return; // If failed to write one of the part, the export process is terminated.
                }
            }
            succeeded = true; // Succeeded.
        } catch (Throwable t) {
            // Any exception or error in the loop is logged; the user sees no prompt.
            LOG.error("error exporting", t); // Log.
        } finally {
            if (succeeded) {
                progressBar.setValue(progressBar.getMaximum()); // Fill progress bar to maximum.
                // Only the first file (exportFile) is offered for opening, even when several parts
                // were written.
                promptOpening(); // Prompt to open the export file.
            }
        }
    }

    /**
     * Writes the rows from startIndex to endIndex into the given file.
     * @return true if the workbook was written, false otherwise.
    */
    private boolean writeBook(int startIndex, int endIndex, File file) {
        // Writes one part into one file. It returns false, after a message, when the file cannot
        // be opened for writing, and false when any later step throws, including an
        // IllegalStateException from writeContent.
        WritableWorkbook book = null;
        BufferedOutputStream bos = null;
        try {
            // Opening the stream has its own catch so that a file the system will not let us open,
            // for example one held by another program, gets the "file occupied" message instead of
            // only a log entry.
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file, false));
            } catch (Throwable t) {
                LOG.debug(t.getMessage()); // Log.
                JOptionPane.showMessageDialog(null, messageFileOccupied, stringExport, JOptionPane.INFORMATION_MESSAGE); // Message.
                return false; // Failure is returned if the output stream cannot be created.
            }
            // Rebuilds every cell format before the sheet is written; the writers below read these
            // fields.
            initializeFormats(); // Configure formats, including cell formats and fonts formats.
            WorkbookSettings workbookSettings = new WorkbookSettings();
            workbookSettings.setArrayGrowSize(ARRAY_GROW_SIZE);
            workbookSettings.setInitialFileSize(INITIAL_FILE_SIZE); // Initial file size in bytes.
            // Tells jxl to use a temporary file while writing rather than building the whole
            // workbook in memory.
            workbookSettings.setUseTemporaryFileDuringWrite(true);
            book = Workbook.createWorkbook(bos, workbookSettings); // Create a workbook with the settings.
            WritableSheet sheet = book.createSheet(SHEET_NAME, 0); // Create a sheet.

            // Set values.
            writeLog(sheet); // Write log.
            // Log, header and content each append below whatever is already on the sheet, so the
            // order of these calls sets the layout.
            writeHeader(sheet); // Write header.
            writeContent(sheet, startIndex, endIndex); // Write content.

            // The cells are only written out to the stream here; closeBook in the finally block
            // then completes the workbook.
            book.write(); // Write.

            return true;
        } catch (Throwable t) {
            LOG.error("error exporting", t); // Log.
            return false;
        } finally {
            // The workbook is closed before the stream it writes into, and both close helpers
            // swallow their own errors so clearFormats always runs.
            closeBook(book); // Close book if ever it is open.
            closeIO(bos); // Close output stream if ever it is open.
            clearFormats(); // Clear registered cell formats.
        }
    }

    /**
     * Writes the log block: description, user and time rows, then, if there are criteria, a blank
     * row, a title row and one hidden row for each exportable condition. Any exception is only
     * logged, so the header and content are still written.
     */
    private void writeLog(WritableSheet sheet) {
        try {
            String exportedBy = EpbSharedObjects.getUserId(); // Exported by.
            String exportedAt = timestampFormat.format(new Date()); // Exported at.
            // The sheet is new, so this starts at row 0. Title cells go in column 0 and values in
            // column 1, and row is advanced after each value.
            int row = sheet.getRows(); // Get the row number of next blank line.
            sheet.addCell(new Label(0, (row), stringDescription, logTitleCellFormat)); // Description.
            sheet.addCell(new Label(1, row++, description, logContentCellFormat)); // Description.
            sheet.addCell(new Label(0, row, stringExportedBy, logTitleCellFormat)); // Exported by.
            sheet.addCell(new Label(1, row++, exportedBy, logContentCellFormat)); // Exported by.
            sheet.addCell(new Label(0, row, stringExportedAt, logTitleCellFormat)); // Exported at.
            sheet.addCell(new Label(1, row++, exportedAt, logContentCellFormat)); // Exported at.
            if (!criteriaItems.isEmpty()) {
                // The blank separator row is skipped, not written.
                row++; // A blank line.
                sheet.addCell(new Label(0, row++, stringUnhideToShowConditions, logTitleCellFormat)); // Title.
                for (CriteriaItem criteriaItem : criteriaItems) {
                    if (shouldExportCondition(criteriaItem)) { // Check if the condition should be exported.
                        // Each condition row is hidden. The title row above tells the user to
                        // unhide the rows to see the conditions.
                        CellView cellView = new CellView(sheet.getRowView(row)); // Get row view.
                        cellView.setHidden(true); // Hide the row.
                        sheet.setRowView(row, cellView); // Override the original row view.
                        String columnTitle = criteriaItem.getDisplayName(); // Column title.
                        sheet.addCell(new Label(0, row, columnTitle, headerCellFormat)); // Column title.
                        sheet.addCell(new Label(1, row, criteriaItem.getKeyWord(), stringCellFormat)); // Key word.
                        sheet.addCell(new Label(2, row++, getConditionContent(criteriaItem), stringCellFormat)); // Condition content.
                    }
                }
            }
            // An empty label at the current row makes sheet.getRows() count it. With no criteria,
            // the log fills rows 0 to 2, this cell is at row 3, and writeHeader then starts at row
            // 4, leaving row 3 as a gap.
            sheet.addCell(new Label(0, row, null)); // Has to have this while each row must contain at least one cell.
        } catch (Exception ex) {
            LOG.error("error writing log", ex); // Log.
        }
    }

    /**
     * Writes one bold, shaded header row whose column count comes from the first data row. Errors
     * are logged and swallowed, so the content is still written.
     */
    private void writeHeader(WritableSheet sheet) {
        try {
            // A null or empty data array gives zero columns, so no header cells are written; this
            // formula is repeated in writeContent.
            int columnSize = FormGlobal.formContext.masDataArray == null ? 0 : FormGlobal.formContext.masDataArray.length == 0 ? 0 : FormGlobal.formContext.masDataArray[0].length;
            int row = sheet.getRows(); // Get the row number of next blank line.
            for ( int column = 0; column < columnSize; column++) {
                int cellColumn = column;
                String headerValue = "";
                // Columns that have no entry in masTableColumnNames get a single-space header.
                if ( FormGlobal.formContext.masTableColumnNames == null || column >= FormGlobal.formContext.masTableColumnNames.length) {
                    headerValue = " ";
                } else {
                    // Uses the display name from masTableColToNameMapping when there is one,
                    // otherwise the raw column name.
                    headerValue = FormGlobal.formContext.masTableColToNameMapping.containsKey(FormGlobal.formContext.masTableColumnNames[column]) ? FormGlobal.formContext.masTableColToNameMapping.get(FormGlobal.formContext.masTableColumnNames[column]) : FormGlobal.formContext.masTableColumnNames[column];
                }
                sheet.addCell(new Label(cellColumn, row, headerValue, headerCellFormat)); // Header.
            }
        } catch (Exception ex) {
            LOG.error("error writing header", ex); // Log.
        }
    }

    /**
     * Writes the data rows from startIndex to endIndex, then sets the column widths.
     */
    private void writeContent(WritableSheet sheet, int startIndex, int endIndex) {
        try {
            Set<String> concealedColumnNames = new HashSet<>(); // Concealed columns which should not be exported.
            // Every row is written with the width of the first row; rows with fewer values get
            // blank cells for the missing positions.
            int columnSize = FormGlobal.formContext.masDataArray == null ? 0 : FormGlobal.formContext.masDataArray.length == 0 ? 0 : FormGlobal.formContext.masDataArray[0].length;
            for (int blockIndex = startIndex; blockIndex <= endIndex; blockIndex++) {
                // Each data row goes on the next free row, directly below the header.
                int row = sheet.getRows(); // Get the row number of next blank line.
                for (int i = 0; i < columnSize; i++) {
                    String columnName = FormGlobal.formContext.masTableColumnNames != null && i < FormGlobal.formContext.masTableColumnNames.length ?
                            FormGlobal.formContext.masTableColumnNames[i] : EMPTY; // Column name, taken from masTableColumnNames[].
                    // Shading follows the absolute row index, so even rows are plain and odd rows
                    // grey, and the pattern carries on across part files; a part starting at row
                    // 10000 begins plain.
                    boolean normal = (blockIndex % 2 == 0);
                    Object value;
                    int cellColumn = i;
                    if (FormGlobal.formContext.masDataArray != null && FormGlobal.formContext.masDataArray.length > blockIndex &&
                            FormGlobal.formContext.masDataArray[blockIndex].length > i) {
                        value = FormGlobal.formContext.masDataArray[blockIndex][i];
                    } else {
                        value = null;
                    }
                    if (value == null) {
                        // A null or missing value becomes a blank cell that still carries the
                        // border and shading.
                        sheet.addCell(new Blank(cellColumn, row, normal ? stringCellFormat : alternativeStringCellFormat));
                    } else {
                        /*
                         * Deal with drop-down list value.
                         */
                        if (FormGlobal.formContext.masColToConstantMapping.containsKey(columnName + TOKEN + value)) {
                            // Select and radio components show only the mapped text. Other
                            // components show both, e.g. value "A" mapped to "Active" becomes "A -
                            // Active". A value whose text is empty becomes null.
                            if (FormConstants.COMPONET_SELECT.equals(FormGlobal.formContext.colToComponettypeMapping.get(columnName)) ||
                                    FormConstants.COMPONET_RADIO_BUTTON.equals(FormGlobal.formContext.colToComponettypeMapping.get(columnName))) {
                                value = ((value == null) || ((value + EMPTY).length() == 0) ? null : FormGlobal.formContext.masColToConstantMapping.containsKey(columnName + TOKEN + value) ?
                                        FormGlobal.formContext.masColToConstantMapping.get(columnName + TOKEN + value) : value + EMPTY);
                            } else {
                                value = ((value == null) || ((value + EMPTY).length() == 0) ? null : FormGlobal.formContext.masColToConstantMapping.containsKey(columnName + TOKEN + value) ?
                                        (value + " - " + FormGlobal.formContext.masColToConstantMapping.get(columnName + TOKEN + value)) : value + EMPTY);
                            }
                        } else if (FormConstants.COMPONET_CHECKBOX.equals(FormGlobal.formContext.colToComponettypeMapping.get(columnName))) {
                            // Checkbox values "Y" and "N" become the localized yes and no strings;
                            // any other value is left as it is.
                            if ("Y".equals(value + EMPTY)) {
                                value = stringYes;
                            } else if ("N".equals(value + EMPTY)) {
                                value = stringNo;
                            }
                        }

                        if (value == null) {
                            // A null label gives an empty but formatted cell.
                            sheet.addCell(new Label(cellColumn, row, null, normal ? stringCellFormat : alternativeStringCellFormat));
                        } else {
                            /*
                             * The recKey (an internal database unique key) normally is not a numerical data.
                             */
                            if ((value instanceof Number)) {
                                CellFormat cellFormat = getCellFormat(columnName, value, normal); // Get cell format according to column name.
                                if (cellFormat != null) {
                                    sheet.addCell(new jxl.write.Number(cellColumn, row, ((Number) value).doubleValue(), cellFormat)); // Add number.
                                    // continue skips the text fallback below for this cell.
                                    continue;
                                }
                            }
                            if ((value instanceof Date)) {
                                CellFormat cellFormat = getCellFormat(columnName, value, normal); // Get cell format according to column name.
                                if (cellFormat != null) {
                                    sheet.addCell(new DateTime(cellColumn, row, (Date) value, cellFormat)); // Add date.
                                    continue;
                                }
                            }
                            // Text fallback for any other value type, and for a number or date
                            // when getCellFormat returns null.
                            sheet.addCell(new Label(cellColumn, row, value.toString(), normal ? stringCellFormat : alternativeStringCellFormat)); // Add content.
                        }
                    }
                }
                // Scales the absolute row index to the bar's range. With min 0, max 100, blockSize
                // 250 and blockIndex 125, this gives 100 * 125 / 250 = 50, capped at max.
                progressBar.setValue(Math.min((progressBar.getMaximum() - progressBar.getMinimum()) * blockIndex / blockSize, progressBar.getMaximum())); // Set value, progress bar should never exceed its maximum.
            }
            // Column widths are set only for columns that exist both in the data and in
            // masTableColumnNames.
            for (int i = 0; i < columnSize && FormGlobal.formContext.masTableColumnNames != null && i < FormGlobal.formContext.masTableColumnNames.length; i++ ) {
                String columnName = FormGlobal.formContext.masTableColumnNames[i];
                // masColToWidthMapping must have an entry for each such column. A missing entry
                // throws, the exception is rethrown below, and the workbook fails.
                int columnWidth = FormGlobal.formContext.masColToWidthMapping.get(columnName).intValue() * 15;
                double columnWidthChars;
                /*
                 * Excel column width in characters: at least MIN_COLUMN_VIEW_NOC,
                 * otherwise scaled by MIN_COLUMN_VIEW_NOC per 75 units of width.
                 */
                if (columnWidth <= 75) {
                    columnWidthChars = MIN_COLUMN_VIEW_NOC;
                } else {
                    // Example: a mapped width of 10 gives 150 units, so 150 / 75 * 11 = 22
                    // characters; a mapped width of 5 gives 75, which stays at the minimum of 11.
                    columnWidthChars = (columnWidth / 75D) * MIN_COLUMN_VIEW_NOC;
                }
                if (EXCEL_FONT_SIZE != DEFAULT_EXCEL_FONT_SIZE) {
                    // With a 9-point Excel font, 22 characters become 22 * 9 / 8 = 24.75, which
                    // the int cast below truncates to 24.
                    columnWidthChars = columnWidthChars * EXCEL_FONT_SIZE / DEFAULT_EXCEL_FONT_SIZE; // Calculate changed width if the font size is not the default font size.
                }
                sheet.setColumnView(i, (int) columnWidthChars); // Set column width.
            }
            concealedColumnNames.clear(); // Clear concealed column names if the instance is not garbage collected.
        } catch (Exception ex) {
            LOG.error("error writing content", ex); // Log.
            // Unlike the log and header writers, content errors are rethrown, so writeBook returns
            // false and export() stops.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Check if the condition should be exported.
     * Composed conditions are not exported!!!
     */
    private boolean shouldExportCondition(CriteriaItem criteriaItem) {
        // Keywords are compared with their surrounding spaces. BETWEEN needs exactly two values,
        // IN and NOT IN need at least one, and other keywords need a non-null single value.
        if (criteriaItem.isComposed()) {
            return false;
        }
        if (" IS NOT NULL ".equals(criteriaItem.getKeyWord()) || " IS NULL ".equals(criteriaItem.getKeyWord())) {
            return true;
        }
        if (" BETWEEN ".equals(criteriaItem.getKeyWord())) {
            return criteriaItem.getValuesCopy().length == 2;
        }
        if (" IN ".equals(criteriaItem.getKeyWord()) || " NOT IN ".equals(criteriaItem.getKeyWord())) {
            return criteriaItem.getValuesCopy().length != 0;
        }
        return criteriaItem.getValue() != null; // Return true when the value of the condition is not null; otherwise return false.
    }

    /**
     * Retrieve the string format of certain condition.
     */
    private String getConditionContent(CriteriaItem criteriaItem) {
        // IS NULL and IS NOT NULL have no operand, so the content cell is written as an empty
        // label.
        if (" IS NOT NULL ".equals(criteriaItem.getKeyWord()) || " IS NULL ".equals(criteriaItem.getKeyWord())) {
            return null;
        }
        if (" BETWEEN ".equals(criteriaItem.getKeyWord()) || " IN ".equals(criteriaItem.getKeyWord()) || " NOT IN ".equals(criteriaItem.getKeyWord())) {
            return buildConditionContentString(criteriaItem.getValuesCopy()); // Return the formatted objects of values copy.
        }
        return buildConditionContentString(new Object[]{criteriaItem.getValue()}); // Return the formatted objects of single value.
    }

    /**
     * Build the condition content according to single object or array of objects.
     */
    private String buildConditionContentString(Object[] objects) {
        // Joins the values with ", ", formatting each one by type; a null in the array is appended
        // as the text "null".
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : objects) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(COMMA); // Append comma.
            }
            if (object instanceof Date) {
                calendar.setTime((Date) object);
                // Only an exact midnight (00:00:00.000) uses the date format; a time even one
                // millisecond later uses the timestamp format.
                if ((calendar.get(Calendar.AM_PM) == Calendar.AM) && (calendar.get(Calendar.HOUR) == 0) &&
                        (calendar.get(Calendar.MINUTE) == 0) && (calendar.get(Calendar.SECOND) == 0) && (calendar.get(Calendar.MILLISECOND) == 0)) {
                    stringBuilder.append(dateFormat.format(object));
                } else {
                    stringBuilder.append(timestampFormat.format(object));
                }
            } else if (object instanceof Number) {
                // Integer, Short, Long and BigInteger use the integer format; every other Number,
                // such as Double or BigDecimal, uses the decimal format.
                if ((object instanceof Integer) || (object instanceof Short) || (object instanceof Long) || (object instanceof BigInteger)) {
                    stringBuilder.append(integerFormat.format(object));
                } else {
                    stringBuilder.append(decimalFormat.format(object));
                }
            } else {
                stringBuilder.append(object);
            }
        }
        return stringBuilder.toString(); // Return the final result string.
    }

    /**
     * Closes the workbook and logs, rather than throws, any error, so the remaining cleanup in
     * writeBook still runs.
     */
    private void closeBook(WritableWorkbook book) {
        if (book != null) {
            try {
                book.close();
            } catch (Exception ex) {
                LOG.error("error closing book", ex); // Log.
            }
        }
    }

    /**
     * Null-tolerant close whose errors are logged and swallowed, for the same reason as closeBook.
     */
    private void closeIO(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {
                LOG.error("error closing IO", ex); // Log.
            }
        }
    }

    private void promptOpening() {
        // The prompt appears only when the platform can open files through Desktop; otherwise the
        // export ends silently.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            // When blockSize exceeds ROWS_LIMIT, which is exactly when more than one part was
            // written, the multiple-files note is appended in parentheses.
            int decision = JOptionPane.showConfirmDialog(null, blockSize > ROWS_LIMIT ? messageOpenExportedFile + LEFT_P + messageExportedMoreThanOneFiles + RIGHT_P : messageOpenExportedFile, stringExport, JOptionPane.YES_NO_OPTION); // Ask if the user wants to open the exported file.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            try {
                Desktop.getDesktop().open(exportFile);
            } catch (IOException ex) {
                LOG.error("error opening file", ex); // Log.
            }
        }
    }

    /**
     * Turns the application's number and date patterns into jxl display formats and builds the
     * thirteen cell formats. Each alternative format matches its normal one except for the grey
     * background. Any exception is logged and leaves the remaining format fields as they were.
     */
    private void initializeFormats() {
        try {
            WritableFont.FontName fontName = DEFAULT_FONT_NAME;
            // The casts assume Formatting returns a DecimalFormat and a SimpleDateFormat; any
            // other type throws, and the exception is caught below.
            DisplayFormat decimalDisplayFormat = createNumberFormat(((DecimalFormat) decimalFormat).toPattern(), DEFAULT_DECIMAL_DISPLAY_FORMAT);
            DisplayFormat integerDisplayFormat = createNumberFormat(((DecimalFormat) integerFormat).toPattern(), DEFAULT_INTEGER_DISPLAY_FORMAT);
            DisplayFormat dateDisplayFormat = createDateFormat(((SimpleDateFormat) dateFormat).toPattern(), DEFAULT_DATE_DISPLAY_FORMAT);
            DisplayFormat timestampDisplayFormat = createDateFormat(((SimpleDateFormat) timestampFormat).toPattern(), DEFAULT_TIMESTAMP_DISPLAY_FORMAT);
            logTitleCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.BOLD, false));
            // Log values are underlined and have no border, which sets them apart from the table
            // cells.
            logContentCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false, UnderlineStyle.SINGLE));
            headerCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.BOLD, false));
            stringCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false));
            alternativeStringCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false));
            decimalCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), decimalDisplayFormat);
            alternativeDecimalCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), decimalDisplayFormat);
            integerCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), integerDisplayFormat);
            alternativeIntegerCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), integerDisplayFormat);
            dateCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), dateDisplayFormat);
            alternativeDateCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), dateDisplayFormat);
            timestampCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), timestampDisplayFormat);
            alternativeTimestampCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.NO_BOLD, false), timestampDisplayFormat);
            // All header and data formats get a thin 50%-grey border on every side; the two log
            // formats do not.
            headerCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            stringCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            alternativeStringCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            decimalCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            alternativeDecimalCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            integerCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            alternativeIntegerCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            dateCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            alternativeDateCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            timestampCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            alternativeTimestampCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, BORDER_COLOUR);
            // Only the header and the alternative formats get a background, so normal rows keep
            // the default fill.
            headerCellFormat.setBackground(HEADER_COLOUR);
            alternativeStringCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeDecimalCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeIntegerCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeDateCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeTimestampCellFormat.setBackground(ALTERNATIVE_COLOUR);
        } catch (Exception ex) {
            LOG.error("error initializing formats", ex); // Log.
        }
    }

    /**
     * Returns a jxl number format built from the pattern, or the given default if construction
     * throws. The outer empty catch also absorbs any error raised while logging.
     */
    private DisplayFormat createNumberFormat(String formatPattern, DisplayFormat defaultDisplayFormat) {
        DisplayFormat displayFormat = defaultDisplayFormat;
        try {
            try {
                displayFormat = new NumberFormat(formatPattern);
            } catch (Throwable t) {
                LOG.debug("using default number display format: " + defaultDisplayFormat); // Log.
            }
        } catch (Throwable t) {
            // No body.
        }
        return displayFormat;
    }

    /**
     * Same fallback scheme as createNumberFormat, here for date patterns.
     */
    private DisplayFormat createDateFormat(String formatPattern, DisplayFormat defaultDisplayFormat) {
        DisplayFormat displayFormat = defaultDisplayFormat;
        try {
            try {
                displayFormat = new DateFormat(formatPattern);
            } catch (Throwable ex) {
                LOG.debug("using default date display format: " + defaultDisplayFormat); // Log.
            }
        } catch (Throwable ex) {
            // No body.
        }
        return displayFormat;
    }

    /**
     * Picks a format in this order: a per-column override, then the value type, then null for any
     * other type. Numbers in columns ending in "recKey" get the string format, integer types get
     * the integer format, and other numbers get the decimal format.
     */
    private CellFormat getCellFormat(String columnName, Object value, boolean normal) {
        CellFormat columnFormat = normal ? columnNameToCellFormat.get(columnName) : columnNameToAlternativeCellFormat.get(columnName);
        if (columnFormat != null) {
            return columnFormat;
        }
        if (value instanceof Number) {
            return columnName.endsWith("recKey") ? (normal ? stringCellFormat : alternativeStringCellFormat) : ((value instanceof Integer) || (value instanceof Short) || (value instanceof Long) || (value instanceof BigInteger) ?
                   (normal ? integerCellFormat : alternativeIntegerCellFormat) : (normal ? decimalCellFormat : alternativeDecimalCellFormat));
        }
        if (value instanceof Date) {
            calendar.setTime((Date) value);
            // As in buildConditionContentString, only exact midnight counts as a date; any other
            // time gets the timestamp format.
            return (calendar.get(Calendar.AM_PM) == Calendar.AM) && (calendar.get(Calendar.HOUR) == 0) && (calendar.get(Calendar.MINUTE) == 0) &&
                    (calendar.get(Calendar.SECOND) == 0) && (calendar.get(Calendar.MILLISECOND) == 0) ? (normal ? dateCellFormat : alternativeDateCellFormat) : (normal ? timestampCellFormat : alternativeTimestampCellFormat);
        }
        return null;
    }

    /**
     * Empties the per-column overrides so the next workbook starts without them; the format fields
     * themselves are replaced by initializeFormats.
     */
    private void clearFormats() {
        columnNameToCellFormat.clear();
        columnNameToAlternativeCellFormat.clear();
    }
}
