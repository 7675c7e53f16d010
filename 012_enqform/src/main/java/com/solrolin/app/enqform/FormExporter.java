/*
 * Writes the rows of the shared formContext grid to one or more Excel workbooks through JExcelAPI,
 * starting a new file every ROWS_LIMIT rows. export works out how many parts are needed and the
 * file name for each, then calls writeBook once per part. writeBook opens the output stream,
 * rebuilds the cell formats, and fills the sheet in a fixed order: the log block, then the header
 * row, then the content rows. The cell-format fields, the per-column format maps and the Calendar
 * are mutable instance state shared by these methods. When every part succeeds, the progress bar
 * is filled and the user is offered to open the first file.
 */
package com.solrolin.app.enqform;

import static com.solrolin.app.enqform.FormConstants.COMPONET_CHECKBOX;
import static com.solrolin.app.enqform.FormConstants.COMPONET_RADIO_BUTTON;
import static com.solrolin.app.enqform.FormConstants.COMPONET_SELECT;
import static com.solrolin.app.enqform.FormGlobal.formContext;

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
 * Each instance holds the settings for one export job: target file, progress bar, criteria, row
 * count and description; export runs the job.
 */
class FormExporter {
    
    private static final Log LOG = LogFactory.getLog(FormExporter.class);
    
    private static final String SHEET_NAME = "Sheet";
    private static final String LEFT_P = " (";
    private static final String WAVE = "~";
    private static final String RIGHT_P = ")";
    private static final String COMMA = ", ";
    
    /**
     * Both values go straight into the WorkbookSettings built in writeBook; 10485760 is 10 × 1024
     * × 1024.
     */
    private static final int ARRAY_GROW_SIZE = 0;
    private static final int INITIAL_FILE_SIZE = 10485760;
    
    /**
     * Read once at class load from the Swing look-and-feel table font; the Excel size is 3 points
     * smaller, so a 12-point table font gives 9-point cells. It sets every font and scales the
     * column widths in writeContent.
     */
    private static final int JRE_FONT_SIZE = UIManager.getDefaults().getFont("Table.font").getSize();
    private static final int EXCEL_FONT_SIZE = JRE_FONT_SIZE - 3;
    private static final int DEFAULT_EXCEL_FONT_SIZE = 8;
    /**
     * Read once at class load; each workbook holds at most this many content rows, and export
     * splits the data by it.
     */
    private static final int ROWS_LIMIT = UISetting.getExportExcelRowsLimit();
    
    /**
     * Fallback display formats, used when createNumberFormat or createDateFormat cannot turn the
     * application's Java pattern into a JExcelAPI format.
     */
    private static final WritableFont.FontName DEFAULT_FONT_NAME =
            WritableFont.TAHOMA;
    private static final DisplayFormat DEFAULT_DECIMAL_DISPLAY_FORMAT =
            NumberFormats.THOUSANDS_FLOAT;
    private static final DisplayFormat DEFAULT_INTEGER_DISPLAY_FORMAT =
            NumberFormats.THOUSANDS_INTEGER;
    private static final DisplayFormat DEFAULT_DATE_DISPLAY_FORMAT =
            DateFormats.FORMAT1;
    private static final DisplayFormat DEFAULT_TIMESTAMP_DISPLAY_FORMAT =
            DateFormats.FORMAT9;
    private static final Colour HEADER_COLOUR =
            Colour.ICE_BLUE;
    private static final Colour ALTERNATIVE_COLOUR =
            Colour.GREY_25_PERCENT;
    private static final Colour BORDER_COLOUR =
            Colour.GREY_50_PERCENT;
    /**
     * Base width in characters for any column whose scaled width is 75 or less; wider columns grow
     * in proportion, see writeContent.
     */
    private static final int MIN_COLUMN_VIEW_NOC = 11;
    
    private static final String SPACE = " ";
    /**
     * Placed between a column name and a cell value to build the lookup key for
     * colToConstantMapping.
     */
    private static final String TOKEN = "\b";
    private static final String EMPTY = "";
    
    /**
     * Labels come from the "form" bundle at construction; a missing key makes ResourceBundle throw
     * MissingResourceException from the constructor.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("form", BundleControl.getAppBundleControl());
    
    /**
     * Shared by buildConditionContentString and getCellFormat to test whether a Date falls exactly
     * at midnight; each use resets it with setTime.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * These Format instances format the condition values in the log, and initializeFormats reads
     * their patterns. It casts them to DecimalFormat and SimpleDateFormat, so other Format types
     * end up in its catch block.
     */
    private final Format dateFormat = Formatting.getDateFormatInstance();
    private final Format timestampFormat = Formatting.getTimestampFormatInstance();
    private final Format integerFormat = Formatting.getIntegerFormatInstance();
    private final Format decimalFormat = Formatting.getDecimalFormatInstance();
        
    private final File exportFile;
    private final JProgressBar progressBar;
    /**
     * A HashSet, so criteria that are equal collapse into one, and writeLog lists them in hash
     * order rather than in the order of the list passed in.
     */
    private final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
    /**
     * Total number of content rows to export; the rows are indexes 0 to blockSize - 1 of
     * formContext.dataArray.
     */
    private final int blockSize;
    private final String description;
    
    private final String stringDescription = bundle.getString("STRING_DESCRIPTION");
    private final String stringUnhideToShowConditions = bundle.getString("STRING_UNHIDE_TO_SHOW_CONDITIONS");
    private final String stringExportedBy = bundle.getString("STRING_EXPORTED_BY");
    private final String stringExportedAt = bundle.getString("STRING_EXPORTED_AT");
    private final String stringExport = bundle.getString("STRING_EXPORT");
    private final String messageOpenExportedFile = bundle.getString("MESSAGE_OPEN_EXPORTED_FILE");
    private final String messageFileOccupied = bundle.getString("MESSAGE_FILE_OCCUPIED");
    private final String messageExportedMoreThanOneFiles = bundle.getString("MESSAGE_EXPORTED_MORE_THAN_ONE_FILES");
    
    private final String stringYes = bundle.getString("STRING_YES");
    private final String stringNo = bundle.getString("STRING_NO");
    
    /**
     * Per-column formats that getCellFormat checks before the type-based defaults, one map for
     * even rows and one for odd rows; clearFormats empties both after each workbook.
     */
    private final Map<String, WritableCellFormat> columnNameToCellFormat = new HashMap<String, WritableCellFormat>();
    private final Map<String, WritableCellFormat> columnNameToAlternativeCellFormat = new HashMap<String, WritableCellFormat>();
    
    /**
     * Built by initializeFormats before each workbook. Each "alternative" format matches its plain
     * twin except for the grey background, which odd data rows use.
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
    
    public FormExporter(File exportFile, JProgressBar progressBar, List<CriteriaItem> criteriaItems, int blockSize, String description) {
        this.exportFile = exportFile;
        this.progressBar = progressBar;
        // The list is copied into the set; passing null makes addAll throw a NullPointerException.
        this.criteriaItems.addAll(criteriaItems);
        this.blockSize = blockSize;
        this.description = description;
    }
    
    /**
     * Runs every part in order and stops at the first one whose writeBook returns false. With
     * blockSize 0 no part runs, yet succeeded still becomes true and the open prompt appears.
     */
    public void export() {
        boolean succeeded = false;
        try {
            // Ceiling division: with a limit of 1000 and blockSize 2500 this gives 2 + 1 = 3
            // parts. With blockSize 2000 the remainder is 0, so it gives exactly 2.
            int parts = blockSize / ROWS_LIMIT + (blockSize % ROWS_LIMIT == 0 ? 0 : 1);
            for (int i = 0; i < parts; i++) {
                // Both indexes are inclusive. With a limit of 1000 and blockSize 2500, part 1
                // covers 1000..1999 and part 2 covers 2000..2499, because min caps the last end at
                // blockSize.
                int startIndex = i * ROWS_LIMIT;
                int endIndex = Math.min((i + 1) * ROWS_LIMIT, blockSize) - 1;
                File file;
                // The first part keeps the chosen file. Later parts insert the 1-based row range
                // before the last dot, so "report.xls" becomes "report (1001~2000).xls" and
                // "a.b.xls" becomes "a.b (1001~2000).xls". A name with no dot gets the range
                // appended.
                if (i == 0)
                    file = exportFile;
                else {
                    String rowInfo = LEFT_P + (startIndex + 1) + WAVE + (endIndex + 1) + RIGHT_P;
                    String originalFileName = exportFile.getName();
                    int suffixIndex = originalFileName.lastIndexOf('.');
                    String newFileName;
                    if (suffixIndex < 0)
                        newFileName = originalFileName + rowInfo;
                    else
                        newFileName = originalFileName.substring(0, suffixIndex) + rowInfo + originalFileName.substring(suffixIndex);
                    // The extra parts go into the same directory as the chosen file.
                    file = new File(exportFile.getParent(), newFileName);
                }
                // Returning here leaves succeeded false, so the bar is not filled and no prompt
                // appears; parts already written stay on disk.
                if (!writeBook(startIndex, endIndex, file))
                    return;
            }
            succeeded = true;
        } catch (Throwable throwable) {
            LOG.error("error exporting", throwable);
        } finally {
            if (succeeded) {
                progressBar.setValue(progressBar.getMaximum());
                promptOpening();
            }
        }
    }
    
    /**
     * Returns true only after book.write completes. Returns false if the file cannot be opened, in
     * which case the user sees the occupied-file dialog, or if anything later throws, in which
     * case it is only logged. The finally block runs on every path.
     */
    private boolean writeBook(int startIndex, int endIndex, File file) {
        WritableWorkbook book = null;
        BufferedOutputStream bos = null;
        try {
            try {
                // append is false, so an existing file is truncated. Any failure to open the
                // stream, whatever its cause, is reported with the file-occupied message.
                bos = new BufferedOutputStream(new FileOutputStream(file, false));
            } catch (Throwable throwable) {
                LOG.debug(throwable.getMessage());
                JOptionPane.showMessageDialog(null, messageFileOccupied, stringExport, JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            // The cell formats must exist before the write methods below use them, and they are
            // rebuilt for every workbook.
            initializeFormats();
            WorkbookSettings workbookSettings = new WorkbookSettings();
            workbookSettings.setArrayGrowSize(ARRAY_GROW_SIZE);
            workbookSettings.setInitialFileSize(INITIAL_FILE_SIZE);
            // Tells JExcelAPI to hold the data it writes in a temporary file rather than in
            // memory.
            workbookSettings.setUseTemporaryFileDuringWrite(true);
            book = Workbook.createWorkbook(bos, workbookSettings);
            WritableSheet sheet = book.createSheet(SHEET_NAME, 0);
            // The order matters: each writer starts at sheet.getRows(), so the log block comes
            // first, the header goes on the next free row, and the content follows the header.
            writeLog(sheet);
            writeHeader(sheet);
            writeContent(sheet, startIndex, endIndex);
            book.write();
            return true;
        } catch (Throwable throwable) {
            LOG.error("error exporting", throwable);
            return false;
        } finally {
            // The workbook is closed before the stream it writes to, on success and on failure
            // alike.
            closeBook(book);
            closeIO(bos);
            // Empties the per-column format maps so the next part starts without them.
            clearFormats();
        }
    }
    
    /**
     * Columns 0 and 1 hold three title/value lines: description, user id and timestamp. With
     * criteria, one empty row and a title row follow, then one hidden row for each exported
     * condition. Errors are logged and not rethrown, so the workbook is still written with
     * whatever log rows were added.
     */
    private void writeLog(WritableSheet sheet) {
        try {
            String exportedBy = EpbSharedObjects.getUserId();
            String exportedAt = timestampFormat.format(new Date());
            int row = sheet.getRows();
            sheet.addCell(new Label(0, row, stringDescription, logTitleCellFormat));
            sheet.addCell(new Label(1, row++, description, logContentCellFormat));
            sheet.addCell(new Label(0, row, stringExportedBy, logTitleCellFormat));
            sheet.addCell(new Label(1, row++, exportedBy, logContentCellFormat));
            sheet.addCell(new Label(0, row, stringExportedAt, logTitleCellFormat));
            sheet.addCell(new Label(1, row++, exportedAt, logContentCellFormat));
            if (!criteriaItems.isEmpty()) {
                // Skips a row, leaving an empty row between the export details and the conditions.
                row++;
                sheet.addCell(new Label(0, row++, stringUnhideToShowConditions, logTitleCellFormat));
                for (CriteriaItem criteriaItem : criteriaItems) {
                    if (shouldExportCondition(criteriaItem)) {
                        // Each condition row copies its current row view and marks it hidden, so
                        // the conditions appear only after the user unhides them, as the title row
                        // says.
                        CellView cellView = new CellView(sheet.getRowView(row));
                        cellView.setHidden(true);
                        sheet.setRowView(row, cellView);
                        String columnTitle = criteriaItem.getDisplayName();
                        sheet.addCell(new Label(0, row, columnTitle, headerCellFormat));
                        sheet.addCell(new Label(1, row, criteriaItem.getKeyWord(), stringCellFormat));
                        sheet.addCell(new Label(2, row++, getConditionContent(criteriaItem), stringCellFormat));
                    }
                }
            }
            // A content-free cell on the next row makes sheet.getRows() count it, so the header
            // starts one row lower. With no criteria the log fills rows 0 to 2, this cell sits on
            // row 3, and the header lands on row 4.
            sheet.addCell(new Label(0, row, null));
        } catch (Exception ex) {
            LOG.error("error writing log", ex);
        }
    }
    
    /**
     * The column count is the width of the first data row; a null or empty dataArray writes no
     * header. Errors are only logged.
     */
    private void writeHeader(WritableSheet sheet) {
        try {
            int columnSize = formContext.dataArray == null ? 0 :
                formContext.dataArray.length == 0 ? 0 :
                    formContext.dataArray[0].length;
            int row = sheet.getRows();
            for (int column = 0; column < columnSize; column++) {
                int cellColumn = column;
                String headerValue;
                if (formContext.tableColumnNames != null && column < formContext.tableColumnNames.length) {
                    // Uses the display name from tableColToNameMapping when one exists, otherwise
                    // the raw column name. Columns beyond tableColumnNames get a single space, so
                    // five data columns with three names give two blank header cells.
                    headerValue = formContext.tableColToNameMapping.containsKey(formContext.tableColumnNames[column]) ?
                        formContext.tableColToNameMapping.get(formContext.tableColumnNames[column]) :
                            formContext.tableColumnNames[column];
                } else
                    headerValue = SPACE;
                sheet.addCell(new Label(cellColumn, row, headerValue, headerCellFormat));
            }
        } catch (Exception ex) {
            LOG.error("error writing header", ex);
        }
    }
    
    /**
     * Appends one sheet row for each global index from startIndex to endIndex, then sets the
     * column widths. Unlike the other writers it rethrows errors as a RuntimeException, so
     * writeBook returns false and export stops.
     */
    private void writeContent(WritableSheet sheet, int startIndex, int endIndex) {
        try {
            Set<String> concealedColumnNames = new HashSet<String>();
            int columnSize = formContext.dataArray == null ? 0 :
                formContext.dataArray.length == 0 ? 0 :
                    formContext.dataArray[0].length;
            for (int blockIndex = startIndex; blockIndex <= endIndex; blockIndex++) {
                int row = sheet.getRows();
                for (int i = 0; i < columnSize; i++) {
                    String columnName = formContext.tableColumnNames != null && i < formContext.tableColumnNames.length ?
                        formContext.tableColumnNames[i] : EMPTY;
                    // Shading follows the parity of the global index, so the first data row of a
                    // part is shaded only when its startIndex is odd.
                    boolean normal = blockIndex % 2 == 0;
                    int cellColumn = i;
                    // Short or missing rows yield null, which is written as a blank cell in the
                    // string format.
                    Object value = formContext.dataArray != null && formContext.dataArray.length > blockIndex &&
                        formContext.dataArray[blockIndex].length > i ?
                            formContext.dataArray[blockIndex][i] :
                                null;
                    if (value == null) {
                        sheet.addCell(new Blank(cellColumn, row, normal ?
                            stringCellFormat :
                                alternativeStringCellFormat));
                    } else {
                        // The lookup key is the column name, TOKEN and the value. For a column
                        // "STATUS" with value "A" mapped to "Active", select and radio-button
                        // columns show "Active", and all other columns show "A - Active". A value
                        // whose text is empty becomes null here.
                        if (formContext.colToConstantMapping.containsKey(columnName + TOKEN + value)) {
                            if (!COMPONET_SELECT.equals(formContext.colToComponettypeMapping.get(columnName)) &&
                                !COMPONET_RADIO_BUTTON.equals(formContext.colToComponettypeMapping.get(columnName)))
                                value =
                                    value == null || (value + EMPTY).length() == 0 ?
                                        null :
                                            formContext.colToConstantMapping.containsKey(columnName + TOKEN + value) ?
                                                value + " - " + formContext.colToConstantMapping.get(columnName + TOKEN + value) :
                                                    value + EMPTY;
                            else
                                value =
                                    value == null || (value + EMPTY).length() == 0 ?
                                        null :
                                            formContext.colToConstantMapping.containsKey(columnName + TOKEN + value) ?
                                                formContext.colToConstantMapping.get(columnName + TOKEN + value) :
                                                    value + EMPTY;
                        } else if (COMPONET_CHECKBOX.equals(formContext.colToComponettypeMapping.get(columnName))) {
                            // Only checkbox columns without a constant mapping reach this branch;
                            // "Y" and "N" become the localized yes/no words, and any other value
                            // is kept as it is.
                            if ("Y".equals(value + EMPTY))
                                value = stringYes;
                            else if ("N".equals(value + EMPTY))
                                value = stringNo;
                        }
                        if (value == null)
                            sheet.addCell(new Label(cellColumn, row, null, normal ?
                                stringCellFormat :
                                    alternativeStringCellFormat));
                        else {
                            // Numbers and Dates become typed cells when getCellFormat returns a
                            // format, and continue skips the text fallback. Values already
                            // replaced by text above, and any other type, are written as strings
                            // via toString.
                            if (value instanceof Number) {
                                CellFormat cellFormat = getCellFormat(columnName, value, normal);
                                if (cellFormat != null) {
                                    sheet.addCell(new jxl.write.Number(cellColumn, row, ((Number)value).doubleValue(), cellFormat));
                                    continue;
                                }
                            } if (value instanceof Date) {
                                CellFormat cellFormat = getCellFormat(columnName, value, normal);
                                if (cellFormat != null) {
                                    sheet.addCell(new DateTime(cellColumn, row, (Date)value, cellFormat));
                                    continue;
                                }
                            }
                            sheet.addCell(new Label(cellColumn, row, value.toString(), normal ? stringCellFormat :
                                alternativeStringCellFormat));
                        }
                    }
                }
                // Progress is the bar's range × blockIndex / blockSize, capped at the maximum. For
                // a 0..100 bar, blockSize 2500 and blockIndex 1249, this gives 100 × 1249 / 2500 =
                // 49.
                progressBar.setValue(Math.min((progressBar.getMaximum() - progressBar.getMinimum()) * blockIndex / blockSize, progressBar.getMaximum()));
            }
            // The width from colToWidthMapping is multiplied by 15. At 75 or below the column gets
            // 11 characters; above that it grows in proportion. Width 10 gives 150 / 75 × 11 = 22,
            // and a 9-point font then scales this by 9 / 8 to 24.75, which truncates to 24.
            for (int i = 0; i < columnSize && formContext.tableColumnNames != null && i < formContext.tableColumnNames.length; i++) {
                String columnName = formContext.tableColumnNames[i];
                int columnWidth = formContext.colToWidthMapping.get(columnName) * 15;
                double noc;
                if (columnWidth <= 75)
                    noc = MIN_COLUMN_VIEW_NOC;
                else
                    noc = columnWidth / 75.0 * (double)MIN_COLUMN_VIEW_NOC;
                if (EXCEL_FONT_SIZE != DEFAULT_EXCEL_FONT_SIZE)
                    noc = noc * (double)EXCEL_FONT_SIZE / (double)DEFAULT_EXCEL_FONT_SIZE;
                sheet.setColumnView(i, (int)noc);
            }
            concealedColumnNames.clear();
        } catch (Exception ex) {
            LOG.error("error writing content", ex);
            // Rethrown so that writeBook treats a content failure as a failed part.
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Composed criteria are always skipped. IS NULL and IS NOT NULL are always shown. BETWEEN
     * needs exactly two values, IN and NOT IN need at least one, and any other keyword needs a
     * non-null single value. Keywords must match exactly, including their surrounding spaces.
     */
    private boolean shouldExportCondition(CriteriaItem criteriaItem) {
        if (criteriaItem.isComposed())
            return false;
        if (" IS NOT NULL ".equals(criteriaItem.getKeyWord()) || " IS NULL ".equals(criteriaItem.getKeyWord()))
            return true;
        if (" BETWEEN ".equals(criteriaItem.getKeyWord()))
            return criteriaItem.getValuesCopy().length == 2;
        if (" IN ".equals(criteriaItem.getKeyWord()) || " NOT IN ".equals(criteriaItem.getKeyWord()))
            return criteriaItem.getValuesCopy().length != 0;
        return criteriaItem.getValue() != null;
    }
    
    /**
     * The null checks carry no value, so their third cell gets null text. Multi-valued keywords
     * join every value, and all others format the single value.
     */
    private String getConditionContent(CriteriaItem criteriaItem) {
        if (" IS NOT NULL ".equals(criteriaItem.getKeyWord()) || " IS NULL ".equals(criteriaItem.getKeyWord()))
            return null;
        if (" BETWEEN ".equals(criteriaItem.getKeyWord()) || " IN ".equals(criteriaItem.getKeyWord()) || " NOT IN ".equals(criteriaItem.getKeyWord()))
            return buildConditionContentString(criteriaItem.getValuesCopy());
        return buildConditionContentString(new Object[] {criteriaItem.getValue()});
    }
    
    /**
     * Joins the values with ", " and formats each by type. A Date at exactly 00:00:00.000 in the
     * calendar's time zone uses the date format, and any other time uses the timestamp format.
     * Integer, Short, Long and BigInteger use the integer format, other Numbers use the decimal
     * format, and everything else is appended as is, so null becomes "null".
     */
    private String buildConditionContentString(Object[] objects) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : objects) {
            if (stringBuilder.length() != 0)
                stringBuilder.append(COMMA);
            if (object instanceof Date) {
                calendar.setTime((Date)object);
                // AM together with HOUR 0 means the 00:xx hour; the zero minute, second and
                // millisecond checks then pin the value to midnight.
                if (calendar.get(Calendar.AM_PM) == Calendar.AM &&
                    calendar.get(Calendar.HOUR) == 0 &&
                    calendar.get(Calendar.MINUTE) == 0 &&
                    calendar.get(Calendar.SECOND) == 0 &&
                    calendar.get(Calendar.MILLISECOND) == 0)
                    stringBuilder.append(dateFormat.format(object));
                else
                    stringBuilder.append(timestampFormat.format(object));
            } else if (object instanceof Number) {
                if (object instanceof Integer ||
                    object instanceof Short ||
                    object instanceof Long ||
                    object instanceof BigInteger)
                    stringBuilder.append(integerFormat.format(object));
                else
                    stringBuilder.append(decimalFormat.format(object));
            } else {
                stringBuilder.append(object);
            }
        }
        return stringBuilder.toString();
    }
    
    /**
     * Close failures are only logged, so closeIO and clearFormats in writeBook's finally block
     * still run.
     */
    private void closeBook(WritableWorkbook book) {
        if (book != null) {
            try {
                book.close();
            } catch (Exception ex) {
                LOG.error("error closing book", ex);
            }
        }
    }
    
    private void closeIO(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {
                LOG.error("error closing IO", ex);
            }
        }
    }
    
    /**
     * Offered only when the desktop supports OPEN. When blockSize exceeds ROWS_LIMIT the message
     * notes that there are several files, which matches export producing more than one part; in
     * every case only the first file, exportFile, is opened.
     */
    private void promptOpening() {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            int decision = JOptionPane.showConfirmDialog(null, blockSize > ROWS_LIMIT ?
                messageOpenExportedFile + " (" + messageExportedMoreThanOneFiles + ")" :
                    messageOpenExportedFile, stringExport, JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION == decision) {
                try {
                    Desktop.getDesktop().open(exportFile);
                } catch (IOException ex) {
                    LOG.error("error opening file", ex);
                }
            }
        }
    }
    
    /**
     * Converts the application's Java number and date patterns into JExcelAPI display formats,
     * then builds every font, border and background. Any exception is logged and leaves the format
     * fields holding the values they had before.
     */
    private void initializeFormats() {
        try {
            WritableFont.FontName fontName = DEFAULT_FONT_NAME;
            DisplayFormat decimalDisplayFormat = createNumberFormat(((DecimalFormat)decimalFormat).toPattern(),
                DEFAULT_DECIMAL_DISPLAY_FORMAT);
            DisplayFormat integerDisplayFormat = createNumberFormat(((DecimalFormat)integerFormat).toPattern(),
                DEFAULT_INTEGER_DISPLAY_FORMAT);
            DisplayFormat dateDisplayFormat = createDateFormat(((SimpleDateFormat)dateFormat).toPattern(),
                DEFAULT_DATE_DISPLAY_FORMAT);
            DisplayFormat timestampDisplayFormat = createDateFormat(((SimpleDateFormat)timestampFormat).toPattern(),
                DEFAULT_TIMESTAMP_DISPLAY_FORMAT);
            // The log title and header use bold type and the log values are underlined; the data
            // formats are plain, and only header and data formats get the grey thin border.
            logTitleCellFormat = new WritableCellFormat(new WritableFont(fontName, EXCEL_FONT_SIZE, WritableFont.BOLD, false));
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
            // The header gets the ice-blue fill, and every alternative data format gets the 25%
            // grey fill; that fill is the only difference from its twin.
            headerCellFormat.setBackground(HEADER_COLOUR);
            alternativeStringCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeDecimalCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeIntegerCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeDateCellFormat.setBackground(ALTERNATIVE_COLOUR);
            alternativeTimestampCellFormat.setBackground(ALTERNATIVE_COLOUR);
        } catch (Exception ex) {
            LOG.error("error initializing formats", ex);
        }
    }
    
    /**
     * Tries to build a JExcelAPI NumberFormat from the pattern and falls back to the given default
     * on any Throwable; the outer catch also swallows anything thrown while logging.
     */
    private DisplayFormat createNumberFormat(String formatPattern, DisplayFormat defaultDisplayFormat) {
        DisplayFormat displayFormat = defaultDisplayFormat;
        try {
            try {
                displayFormat = new NumberFormat(formatPattern);
            } catch (Throwable throwable) {
                LOG.debug("using default number display format: " + defaultDisplayFormat);
            }
        } catch (Throwable e) {}
        return displayFormat;
    }
    
    /**
     * Same fallback scheme as createNumberFormat, but for JExcelAPI DateFormat.
     */
    private DisplayFormat createDateFormat(String formatPattern, DisplayFormat defaultDisplayFormat) {
        DisplayFormat displayFormat = defaultDisplayFormat;
        try {
            try {
                displayFormat = new DateFormat(formatPattern);
            } catch (Throwable throwable) {
                LOG.debug("using default date display format: " + defaultDisplayFormat);
            }
        } catch (Throwable e) {}
        return displayFormat;
    }
    
    /**
     * Checks the per-column map for the row's parity first. Numbers in a column whose name ends in
     * "recKey" get the string format. Integer, Short, Long and BigInteger values get the integer
     * format, and any other Number, such as a Byte or Double, gets the decimal format. Dates at
     * midnight get the date format and other Dates the timestamp format. Any other type returns
     * null, which sends writeContent to a text cell.
     */
    private CellFormat getCellFormat(String columnName, Object value, boolean normal) {
        WritableCellFormat columnFormat = normal ?
            columnNameToCellFormat.get(columnName) :
                columnNameToAlternativeCellFormat.get(columnName);
        if (columnFormat != null)
            return columnFormat;
        if (value instanceof Number)
            return columnName.endsWith("recKey") ? normal ? stringCellFormat : 
                alternativeStringCellFormat : value instanceof Integer ||
                    value instanceof Short ||
                    value instanceof Long ||
                    value instanceof BigInteger ? normal ? integerCellFormat : 
                        alternativeIntegerCellFormat : normal ? decimalCellFormat : 
                            alternativeDecimalCellFormat;
        if (value instanceof Date) {
            calendar.setTime((Date)value);
            return calendar.get(Calendar.AM_PM) == Calendar.AM &&
                calendar.get(Calendar.HOUR) == 0 &&
                calendar.get(Calendar.MINUTE) == 0 &&
                calendar.get(Calendar.SECOND) == 0 &&
                calendar.get(Calendar.MILLISECOND) == 0 ?
                    normal ? dateCellFormat : alternativeDateCellFormat :
                        normal ? timestampCellFormat : alternativeTimestampCellFormat;
        }
        return null;
    }
    
    /**
     * Only the per-column maps are cleared; the shared format fields are replaced at the next
     * initializeFormats.
     */
    private void clearFormats() {
        columnNameToCellFormat.clear();
        columnNameToAlternativeCellFormat.clear();
    }
    
}
