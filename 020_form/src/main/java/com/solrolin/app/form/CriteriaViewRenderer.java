/*
 * Renders a criteria table row from its CriteriaItem. Column 0 shows a display name with a colon
 * appended. Column 1 shows the operator token as a localized label in a one-item combo box. Column
 * 2 shows the value in a combo box, a date chooser or a CriteriaCompoundCell, chosen by the
 * keyword, the value type and the field's component type in FormGlobal.formContext. One label,
 * combo box, date chooser and compound cell serve every cell, so each call resets what it returns.
 * Formats are cached per field name until cleanup().
 */
package com.solrolin.app.form;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CriteriaViewRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // In drag mode, selection passes through. A selected, non-null name cell then paints
        // opaque in selection colours, and each non-null cell carries the drag icon. Otherwise
        // selection and focus are forced off, and opacity and icon are reset, because this label
        // still holds the previous cell's state.
        if (table.getDragEnabled()) {
            /* set the rendered dragged cell's interactive appearances */
            super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
            setOpaque(isSelected && column == COLUMN_DISPLAY_NAME /* for dragging cell */ && value != null);
            setIcon(value == null ? null : DRAG_ICON);
        } else {
            super.getTableCellRendererComponent(table, value, false, false, row, column);
            setOpaque(false);
            setIcon(null);
        }
        // The shared label's font is reset on every call to the current look and feel's label
        // font.
        setFont(UIManager.getDefaults().getFont("Label.font"));

        /* display name column */
        if (column == COLUMN_DISPLAY_NAME) {
            // Only String names get the suffix, so "Name" becomes "Name:"; other values keep the
            // superclass's text.
            if (value instanceof String) {
                setText(value + SUFFIX);
            }

            return this;

            /* keyword cell */
        } else if (column == COLUMN_KEY_WORD) {
            // A null keyword returns the label with the superclass's empty text instead of the
            // combo box.
            if (value == null) {
                return this;
            }

            Object displayValue;

            /* set display key word */
            if ("=".equals(value)) {
                displayValue = stringKwEqualsTo;
            } else if ("<>".equals(value)) {
                displayValue = stringKwNotEqualsTo;
            } else if (">".equals(value)) {
                displayValue = stringKwGreaterThan;
            } else if (">=".equals(value)) {
                displayValue = stringKwGreaterEqualsTo;
            } else if ("<".equals(value)) {
                displayValue = stringKwLessThan;
            } else if ("<=".equals(value)) {
                displayValue = stringKwLessEqualsTo;
            } else if (" LIKE ".equals(value)) {
                displayValue = stringKwLike;
            } else if (" IS NULL ".equals(value)) {
                displayValue = stringKwIsNull;
            } else if (" IS NOT NULL ".equals(value)) {
                displayValue = stringKwIsNotNull;
            } else if (" IN ".equals(value)) {
                displayValue = stringKwIn;
            } else if (" NOT IN ".equals(value)) {
                displayValue = stringKwNotIn;
            } else if (" BETWEEN ".equals(value)) {
                displayValue = stringKwBetween;
            } else {
                displayValue = value;
            }

            /* set model */
            comboBox.removeAllItems();
            comboBox.addItem(displayValue);
            comboBox.setEnabled(true);
            ((JLabel) comboBox.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
            return comboBox;

            /* value cell */
        } else if (column == COLUMN_VALUE) {
            CriteriaItem criteriaItem = this.getCriteriaItem(table, row);

            // Without a CriteriaItem the value cell is an empty label.
            if (criteriaItem == null) {
                setText(null);
                return this;
            }

            /* obtain display field name */
            String fieldName = criteriaItem.getFieldName();

            /* setup format */
            Format format = getFormat(fieldName, criteriaItem.getType());

            /* obtain display key word */
            String keyWord = criteriaItem.getKeyWord();

            /* for between, in and not in key words */
            if (" BETWEEN ".equals(keyWord) || " IN ".equals(keyWord) || " NOT IN ".equals(keyWord)) {
                /* prepare items */
                Object[] items = criteriaItem.getValuesCopy();
                // BETWEEN, IN and NOT IN always use the compound cell with all the item's values
                // and no LOV; the local array is emptied after setup returns.
                criteriaCompoundCell.setup(criteriaItem, format, null, items);
                Arrays.fill(items, null);

                return criteriaCompoundCell;
            }

            /* check whether is nullability key word */
            boolean isNullabilityKeyWord = " IS NULL ".equals(keyWord) || " IS NOT NULL ".equals(keyWord);

            /* for db style field name */
            String dbFieldName = StyleConvertor.toDatabaseStyle(criteriaItem.getFieldName());

            // Checkbox, select and radio button fields show their value as a translated label in
            // the combo box. The type is looked up under the database-style field name.
            if (FormConstants.COMPONET_CHECKBOX.equals(FormGlobal.formContext.colToComponettypeMapping.get(dbFieldName)) || FormConstants.COMPONET_SELECT.equals(FormGlobal.formContext.colToComponettypeMapping.get(dbFieldName)) || FormConstants.COMPONET_RADIO_BUTTON.equals(FormGlobal.formContext.colToComponettypeMapping.get(dbFieldName))) {

                /* set model */
                comboBox.removeAllItems();

                // For IS NULL and IS NOT NULL the box stays empty and disabled.
                if (!isNullabilityKeyWord) {
                    /* transformed value */
                    comboBox.addItem(getTransformedValue(value, dbFieldName));
                }

                comboBox.setEnabled(!isNullabilityKeyWord);
                ((JLabel) comboBox.getRenderer()).setHorizontalAlignment(JLabel.LEADING);
                return comboBox;
            }

            /* for date field */
            if (Date.class.isAssignableFrom(criteriaItem.getType())) {
                /* for nullability key word */
                if (isNullabilityKeyWord) {
                    // A date field with IS NULL or IS NOT NULL gets the compound cell with no LOV
                    // and no items, not the date chooser.
                    criteriaCompoundCell.setup(criteriaItem, format, null, null);
                    return criteriaCompoundCell;
                }

                /* for general key words */
                dateChooser.setDate((Date) value);
                // Other keywords show the value in the shared date chooser; the value must be a
                // Date or null for the cast.
                dateChooser.setEnabled(true);
                return dateChooser;
            }

            /* obtain lov bean */
            LOVBean lovBean = FormGlobal.formContext.colToLovMapping.containsKey(dbFieldName) ? FormUtility.getLovBean(FormGlobal.formContext.colToLovMapping.get(dbFieldName)) : null;

            /* prepare item */
            Object[] items = new Object[]{value};

            // Remaining fields get the compound cell with the single value. An LOV bean is
            // attached only when the field has an LOV id that FormUtility.getLovBean recognises.
            criteriaCompoundCell.setup(criteriaItem, format, lovBean, items);
            Arrays.fill(items, null);

            return criteriaCompoundCell;

        } else {
            /* should never come here */
            return this;
        }
    }

    /**
     * Clearing the cache makes getFormat rebuild each format on its next use, so registered
     * patterns are read again.
     */
    public void cleanup() {
        fieldNameToFormat.clear();
        dateChooser.cleanup();
    }

    /**
     * The table model must answer column -1 with the row's CriteriaItem.
     */
    protected CriteriaItem getCriteriaItem(JTable table, int row) {
        return (CriteriaItem) table.getValueAt(row, -1);
    }

    /**
     * Runs last in the constructor. The combo box gets the "JComboBox.isTableCellEditor" client
     * property, which Swing look and feels read to draw a combo inside a table cell. It is also
     * made non-focusable and borderless. The date chooser takes the framework date format's
     * pattern, which must be a SimpleDateFormat for the cast.
     */
    private void postInit() {
        /* post initialize */
        this.setOpaque(false);
        this.setHorizontalAlignment(SwingConstants.TRAILING);

        /* remark following setting when debugging */
        comboBox.setFocusable(false);
        comboBox.putClientProperty(CLIENT_PROPERTY, true);
        comboBox.setBorder(null);

        /* setup date chooser */
        dateChooser.setDateFormatString(((SimpleDateFormat) (Formatting.getDateFormatInstance())).toPattern());
    }

    /**
     * For a checkbox field the value's string form decides: "Y" or the Character 'Y' gives
     * STRING_YES, "N" gives STRING_NO, and anything else gives null. Other fields look the value
     * up in the field's constants map, giving null when the field or the value has no entry.
     */
    private Object getTransformedValue(Object value, String fieldName) {
        if (value == null) {
            return null;
        }

        String transformedValue;

        /* transform value */
        if (FormConstants.COMPONET_CHECKBOX.equals(FormGlobal.formContext.colToComponettypeMapping.get(fieldName))) {
            if ("Y".equals(value + EMPTY)) {
                transformedValue = bundle.getString("STRING_YES");
            } else if ("N".equals(value + EMPTY)) {
                transformedValue = bundle.getString("STRING_NO");
            } else {
                return null;
            }
        } else {
            transformedValue = FormGlobal.formContext.colToConstantsMapping.containsKey(fieldName) ? FormGlobal.formContext.colToConstantsMapping.get(fieldName).get((String) value) : null;
        }

        return transformedValue;
    }

    /**
     * A registered pattern wins. Otherwise dates get the default date format, Integer, Long, Short
     * and BigInteger get the integer format, and Double, Float and BigDecimal get the decimal
     * format. Any other type gets null, which is not cached and so is looked up on every call. The
     * key is the field name alone, so the first type seen for a name fixes its format.
     */
    private Format getFormat(String fieldName, Class type) {
        Format format = null;

        /* return cache one if exist */
        if ((format = fieldNameToFormat.get(fieldName)) != null) {
            return format;
        }

        if (Date.class.isAssignableFrom(type)) {
            DateFormat registeredDateFormat = getRegisteredDateFormat(fieldName);

            if (registeredDateFormat != null) {
                format = registeredDateFormat;
            } else {
                format = defaultDateFormat;
            }
        } else if (Number.class.isAssignableFrom(type)) {
            NumberFormat registeredNumberFormat = getRegisteredNumberFormat(fieldName);

            if (registeredNumberFormat != null) {
                format = registeredNumberFormat;
            } else if (BigInteger.class.isAssignableFrom(type) || Integer.class.isAssignableFrom(type) || Long.class.isAssignableFrom(type) || Short.class.isAssignableFrom(type)) {
                format = defaultIntegerFormat;
            } else if (BigDecimal.class.isAssignableFrom(type) || Double.class.isAssignableFrom(type) || Float.class.isAssignableFrom(type)) {
                format = defaultDecimalFormat;
            }
        }

        /* put into cache */
        if (format != null) {
            fieldNameToFormat.put(fieldName, format);
        }

        return format;
    }

    /**
     * A null or empty pattern, or any Throwable while reading it or building the format (such as
     * an invalid pattern), gives null, so getFormat falls back to the default date format.
     */
    private DateFormat getRegisteredDateFormat(String fieldName) {
        try {
            /* getting registered date format */
            String registeredFormatPattern = Formatting.getRegisteredFormat(fieldName);

            /* not exist date format */
            if (registeredFormatPattern == null || registeredFormatPattern.isEmpty()) {
                return null;
            }

            return new SimpleDateFormat(registeredFormatPattern);
        } catch (Throwable throwable) {
            LOG.debug("error getting registered date format");
            return null;
        }
    }

    /**
     * Same rules as for dates but builds a DecimalFormat; on null, getFormat falls back to the
     * integer or decimal default by type.
     */
    private NumberFormat getRegisteredNumberFormat(String fieldName) {
        try {
            /* getting registered number format */
            String registeredFormatPattern = Formatting.getRegisteredFormat(fieldName);

            /* not exist number format */
            if (registeredFormatPattern == null || registeredFormatPattern.isEmpty()) {
                return null;
            }

            return new DecimalFormat(registeredFormatPattern);
        } catch (Throwable throwable) {
            LOG.debug("error getting registered date format");
            return null;
        }
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("form", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(CriteriaViewRenderer.class);
    private static final String CLIENT_PROPERTY = "JComboBox.isTableCellEditor";
    private static final String SUFFIX = ":";
    private static final String EMPTY = "";
    private static final Icon DRAG_ICON = new ImageIcon(CriteriaViewRenderer.class.getResource("/com/epb/framework/resource/drag16_3.png"));
    private static final int COLUMN_COUNT = 3;
    private static final int COLUMN_DISPLAY_NAME = 0;
    private static final int COLUMN_KEY_WORD = 1;
    private static final int COLUMN_VALUE = 2;
    private final String stringKwEqualsTo;
    private final String stringKwNotEqualsTo;
    private final String stringKwGreaterThan;
    private final String stringKwGreaterEqualsTo;
    private final String stringKwLessThan;
    private final String stringKwLessEqualsTo;
    private final String stringKwLike;
    private final String stringKwIsNull;
    private final String stringKwIsNotNull;
    private final String stringKwIn;
    private final String stringKwNotIn;
    private final String stringKwBetween;
    /**
     * One combo box serves both the keyword column and the value column.
     */
    private final JComboBox comboBox = new JComboBox();
    private final JDateChooser dateChooser = new JDateChooser();
    private final CriteriaCompoundCell criteriaCompoundCell;
    private final Format defaultDateFormat = Formatting.getDateFormatInstance();
    private final Format defaultIntegerFormat = Formatting.getIntegerFormatInstance();
    private final Format defaultDecimalFormat = Formatting.getDecimalFormatInstance();
    private final Map<String, Format> fieldNameToFormat = new HashMap<String, Format>();

    /**
     * Each keyword label is read here, so a key missing from the form bundle makes construction
     * fail with MissingResourceException.
     */
    public CriteriaViewRenderer() {
        criteriaCompoundCell = new CriteriaCompoundCell(null);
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
        this.postInit();
    }
}
