/*
 * Renders the three columns of a criteria table: the field name with a trailing colon, the
 * localized comparison keyword in a one-item combo box, and the criterion value in a combo box,
 * date chooser or CriteriaCompoundCell. Which value component is used depends on the item's
 * keyword, its type and the column's component code in FormGlobal.formContext. The same combo box,
 * date chooser and compound cell are reused for every cell, so each call reconfigures one before
 * returning it. Value formats are resolved per field name and cached until cleanup is called.
 */
package com.solrolin.app.enqform;

import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaCompoundCell;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Formatting;
import com.epb.framework.LOVBean;
import com.epb.persistence.StyleConvertor;
import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** A renderer for the criteria view. */
class CriteriaViewRenderer extends DefaultTableCellRenderer {

    /**
     * Bundle used by getTransformedValue for the yes and no labels of checkbox columns.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("form", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(CriteriaViewRenderer.class);
    private static final String CLIENT_PROPERTY = "JComboBox.isTableCellEditor";
    private static final String SUFFIX = ":";
    private static final String EMPTY = "";
    private static final Icon DRAG_ICON = new ImageIcon(CriteriaViewRenderer.class.getResource("/com/epb/framework/resource/drag16_3.png"));
    private static final int COLUMN_COUNT = 3;
    /**
     * Compared against the view column index JTable passes in, so moving columns in the view
     * changes which branch a cell takes.
     */
    private static final int COLUMN_DISPLAY_NAME = 0;
    private static final int COLUMN_KEY_WORD = 1;
    private static final int COLUMN_VALUE = 2;

    private final String stringKwEqualsTo; // "="
    private final String stringKwNotEqualsTo; // "<>"
    private final String stringKwGreaterThan; // ">"
    private final String stringKwGreaterEqualsTo; // ">="
    private final String stringKwLessThan; // "<"
    private final String stringKwLessEqualsTo; // "<="

    private final String stringKwLike; // "LIKE"
    private final String stringKwIsNull; // "IS NULL"
    private final String stringKwIsNotNull; // "IS NOT NULL"
    private final String stringKwIn; // "IN"
    private final String stringKwNotIn; // "NOT IN"
    private final String stringKwBetween; // "BETWEEN"

    /**
     * Swing only paints the component a renderer returns, so one instance of each serves every
     * cell as long as it is reconfigured on each call.
     */
    private final JComboBox comboBox = new JComboBox();
    private final JDateChooser dateChooser = new JDateChooser();
    private final CriteriaCompoundCell criteriaCompoundCell = new CriteriaCompoundCell(null);

    // formats
    private final Format defaultDateFormat = Formatting.getDateFormatInstance();
    private final Format defaultIntegerFormat = Formatting.getIntegerFormatInstance();
    private final Format defaultDecimalFormat = Formatting.getDecimalFormatInstance();
    /**
     * Keyed by field name only, so a field's type is not part of the key; null formats are never
     * stored.
     */
    private final Map<String, Format> fieldNameToFormat = new HashMap();

    /** Creates a CriteriaViewRenderer. */
    public CriteriaViewRenderer() {
        ResourceBundle bundle = ResourceBundle.getBundle("form", BundleControl.getAppBundleControl());
        stringKwEqualsTo = bundle.getString("STRING_KW_EQUALS_TO");
        stringKwNotEqualsTo = bundle.getString("STRING_KW_NOT_EQUALS_TO");
        stringKwGreaterThan = bundle.getString("STRING_KW_GREATER_THAN");
        stringKwGreaterEqualsTo = bundle.getString("STRING_KW_GREATER_EQUALS_TO");
        stringKwLessThan = bundle.getString("STRING_KW_LESS_THAN");
        stringKwLessEqualsTo = bundle.getString("STRING_KW_LESS_EQUALS_TO");

        stringKwLike = bundle.getString("STRING_KW_LIKE");
        stringKwIsNull = bundle.getString("STRING_KW_IS_NULL");
        stringKwIsNotNull = bundle.getString("STRING_KW_IS_NOT_NULL");
        stringKwIn = bundle.getString("STRING_KW_IN");
        stringKwNotIn = bundle.getString("STRING_KW_NOT_IN");
        stringKwBetween = bundle.getString("STRING_KW_BETWEEN");
        postInit();
    }

    /**
     * Drag-enabled tables show a drag icon on every non-null cell but a selection background only
     * on the selected, non-null name column; other tables ignore selection entirely. Focus is
     * never passed on, so no focus border is painted.
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
        // set up drag & drop support
        if (table.getDragEnabled()) {
            super.getTableCellRendererComponent(table, value, isSelected, false, rowIndex, vColIndex);
            // drag & drop support
            setOpaque(isSelected && vColIndex == COLUMN_DISPLAY_NAME && value != null);
            setIcon(value != null ? DRAG_ICON : null);
        } else {
            super.getTableCellRendererComponent(table, value, false, false, rowIndex, vColIndex);
            setOpaque(false);
            setIcon(null);
        }
        // Every cell uses the look-and-feel label font rather than the table's font.
        setFont(UIManager.getDefaults().getFont("Label.font"));
        
        switch (vColIndex) {
            case COLUMN_DISPLAY_NAME: {
                if (value instanceof String) {
                    // For example "Customer" is shown as "Customer:"; non-String values keep the
                    // text the superclass set.
                    setText(value + SUFFIX);
                }
                break;
            }
            case COLUMN_KEY_WORD: {
                if (value == null) {
                    break;
                }

                Object localizedValue;

                // localize the key word
                if ("=".equals(value)) {
                    localizedValue = stringKwEqualsTo;
                } else if ("<>".equals(value)) {
                    localizedValue = stringKwNotEqualsTo;
                } else if (">".equals(value)) {
                    localizedValue = stringKwGreaterThan;
                } else if (">=".equals(value)) {
                    localizedValue = stringKwGreaterEqualsTo;
                } else if ("<".equals(value)) {
                    localizedValue = stringKwLessThan;
                } else if ("<=".equals(value)) {
                    localizedValue = stringKwLessEqualsTo;
                } else if (" LIKE ".equals(value)) {
                    localizedValue = stringKwLike;
                } else if (" IS NULL ".equals(value)) {
                    localizedValue = stringKwIsNull;
                } else if (" IS NOT NULL ".equals(value)) {
                    localizedValue = stringKwIsNotNull;
                } else if (" IN ".equals(value)) {
                    localizedValue = stringKwIn;
                } else if (" NOT IN ".equals(value)) {
                    localizedValue = stringKwNotIn;
                } else if (" BETWEEN ".equals(value)) {
                    localizedValue = stringKwBetween;
                } else {
                    localizedValue = value;
                }

                // use the combo box
                comboBox.removeAllItems();
                comboBox.addItem(localizedValue);
                comboBox.setEnabled(true);
                ((JLabel) comboBox.getRenderer()).setHorizontalAlignment(CENTER);
                return comboBox;
            }
            case COLUMN_VALUE: {
                // A row without a CriteriaItem renders as an empty label.
                final CriteriaItem criteriaItem = getCriteriaItem(table, rowIndex);
                if (criteriaItem == null) {
                    setText(null);
                    break;
                }
                
                final String fieldName = criteriaItem.getFieldName();
                final Format format = getFormat(fieldName, criteriaItem.getType());
                final String keyWord = criteriaItem.getKeyWord();
                // IN and NOT IN take the compound cell along with BETWEEN because all three can
                // hold several values, read from getValuesCopy.
                final boolean between = " BETWEEN ".equals(keyWord) || " IN ".equals(keyWord) || " NOT IN ".equals(keyWord);

                if (between) {
                    final Object[] values = criteriaItem.getValuesCopy();
                    criteriaCompoundCell.setup(criteriaItem, format, null, values);
                    Arrays.fill(values, null); // sanitize
                    return criteriaCompoundCell;

                } else {
                    final boolean nullability = " IS NULL ".equals(keyWord) || " IS NOT NULL ".equals(keyWord);
                    // Lookups in formContext use the database-style column name, not the field
                    // name.
                    final String column = StyleConvertor.toDatabaseStyle(criteriaItem.getFieldName());
                    // Checkbox, select and radio columns show display text; with IS NULL or IS NOT
                    // NULL the combo stays empty and disabled since no value applies.
                    if (FormConstants.COMPONET_CHECKBOX.equals(FormGlobal.formContext.colToComponettypeMapping.get(column)) || FormConstants.COMPONET_SELECT.equals(FormGlobal.formContext.colToComponettypeMapping.get(column)) || FormConstants.COMPONET_RADIO_BUTTON.equals(FormGlobal.formContext.colToComponettypeMapping.get(column))) {
                        comboBox.removeAllItems();
                        if (!nullability) {
                            comboBox.addItem(getTransformedValue(value, column));
                        }
                        comboBox.setEnabled(!nullability);
                        ((JLabel) comboBox.getRenderer()).setHorizontalAlignment(LEADING);
                        return comboBox;
                    } else if (Date.class.isAssignableFrom(criteriaItem.getType())) {
                        // A null check on a date has no value, so the compound cell is set up with
                        // none instead of showing the chooser.
                        if (nullability) {
                            criteriaCompoundCell.setup(criteriaItem, format, null, null);
                            return criteriaCompoundCell;
                        } else {
                            dateChooser.setDate((Date) value);
                            dateChooser.setEnabled(true);
                            return dateChooser;
                        }
                    } else {
                        // Columns with an LOV id get the matching LOVBean; unmapped columns or
                        // unknown ids give null.
                        final LOVBean lovBean = FormGlobal.formContext.colToLovMapping.containsKey(column) ? FormUtility.getLovBean(FormGlobal.formContext.colToLovMapping.get(column)) : null;
                        final Object[] values = new Object[]{value};
                        criteriaCompoundCell.setup(criteriaItem, format, lovBean, values);
                        Arrays.fill(values, null); // sanitize
                        return criteriaCompoundCell;
                    }
                }
            }
            default: {
            }
        }
        // Reached for the name column, an absent keyword, a null item and any other column index.
        return this;
    }

    /** Cleans up resources. */
    public void cleanup() {
        // Clearing the cache lets the next render pick up newly registered formats.
        fieldNameToFormat.clear();
        dateChooser.cleanup();
    }

    /** Gets the corresponding CriteriaItem. */
    protected CriteriaItem getCriteriaItem(JTable table, int rowIndex) {
        // Relies on the table model returning the whole CriteriaItem for column -1; null is
        // allowed, any other object fails the cast.
        return (CriteriaItem) table.getValueAt(rowIndex, -1);
    }

    private void postInit() {
        setOpaque(false);
        // Plain labels right-align; keyword combos are centred and option combos set to leading on
        // each call.
        setHorizontalAlignment(TRAILING);
        comboBox.setFocusable(false);
        // Marks the combo as a table-cell editor so look-and-feels that honour this property draw
        // it in table-cell style.
        comboBox.putClientProperty(CLIENT_PROPERTY, Boolean.TRUE);
        comboBox.setBorder(null);
        // Requires Formatting's date format to be a SimpleDateFormat, so the chooser shows dates
        // with the same pattern as the rest of the form.
        dateChooser.setDateFormatString(((SimpleDateFormat) Formatting.getDateFormatInstance()).toPattern());
    }

    /**
     * Maps a stored option value to its display text; null in gives null out.
     */
    private Object getTransformedValue(Object value, String column) {
        Object val;
        if (value == null) {
            val = null;
        } else {
            if (FormConstants.COMPONET_CHECKBOX.equals(FormGlobal.formContext.colToComponettypeMapping.get(column))) {
                // Appending "" lets a Character or a String 'Y' or 'N' match; any other value,
                // such as "X", yields null.
                if ("Y".equals(value + "")) {
                    val = bundle.getString("STRING_YES");
                } else if ("N".equals(value + "")) {
                    val = bundle.getString("STRING_NO");
                } else {
                    val = null;
                }
            } else {
                // For select and radio columns the value must be a String; it is looked up in the
                // column's ordered value-to-text map, giving null when the column or value is
                // missing.
                val = FormGlobal.formContext.colToConstantsMapping.containsKey(column) ? FormGlobal.formContext.colToConstantsMapping.get(column).get((String) value) : null;
            }
        }
        return val;
    }

    /** Obtains the format for the specified field name. */
    private Format getFormat(String fieldName, Class type) {
        // get the cached format if any
        final Format cachedFormat = fieldNameToFormat.get(fieldName);
        // A cached format wins even if the type passed now differs.
        if (cachedFormat != null) {
            return cachedFormat;
        }

        // get a new format if necessary
        final Format format;
        // A date field with a registered pattern gets its own SimpleDateFormat; without one it
        // shares the default date format.
        if (Date.class.isAssignableFrom(type)) {
            // date
            final DateFormat registeredDateFormat = getRegisteredDateFormat(fieldName);
            if (registeredDateFormat != null) {
                format = registeredDateFormat;
            } else {
                format = defaultDateFormat;
            }
        } else if (Number.class.isAssignableFrom(type)) {
            // number
            final NumberFormat registeredNumberFormat = getRegisteredNumberFormat(fieldName);
            if (registeredNumberFormat != null) {
                format = registeredNumberFormat;
            } else if (BigInteger.class.isAssignableFrom(type) || Integer.class.isAssignableFrom(type)
                    || Long.class.isAssignableFrom(type) || Short.class.isAssignableFrom(type)) {
                format = defaultIntegerFormat;
            } else if (BigDecimal.class.isAssignableFrom(type) || Double.class.isAssignableFrom(type)
                    || Float.class.isAssignableFrom(type)) {
                format = defaultDecimalFormat;
            } else {
                format = null;
            }
        } else {
            // Non-date, non-number types such as String render without a format.
            format = null;
        }

        // cache the format if necessary
        if (format != null) {
            fieldNameToFormat.put(fieldName, format);
        }
        return format;
    }

    /** Gets the registered date format if any. */
    private DateFormat getRegisteredDateFormat(String fieldName) {
        // A null or empty pattern means no registration; any error, such as an invalid pattern, is
        // logged at debug level and also returns null so the default format applies.
        try {
            final String formatPattern =
                Formatting.getRegisteredFormat(fieldName);
            return formatPattern != null && !formatPattern.isEmpty() ?
                new SimpleDateFormat(formatPattern) :
                null;
        } catch (Throwable t) {
            LOG.debug("error getting registered date format");
            return null;
        }
    }

    /** Gets the registered number format if any. */
    private NumberFormat getRegisteredNumberFormat(String fieldName) {
        // Same rule as getRegisteredDateFormat, but the pattern is parsed as a DecimalFormat.
        try {
            final String formatPattern =
                Formatting.getRegisteredFormat(fieldName);
            return formatPattern != null && !formatPattern.isEmpty() ?
                new DecimalFormat(formatPattern) :
                null;
        } catch (Throwable t) {
            LOG.debug("error getting registered date format");
            return null;
        }
    }
}
