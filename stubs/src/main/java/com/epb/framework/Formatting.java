/* Stand-in for the maker's framework (EPB): the default date, timestamp and number formats, and the
 * formats registered for field names (prices and discounts: 4 decimals by default, setting
 * epb.format.<field> = decimals; a pattern: setting epb.formatPattern.<field>). */
package com.epb.framework;

import java.text.NumberFormat;

public class Formatting {

    public static java.text.DateFormat getDateFormatInstance() {
        return new java.text.SimpleDateFormat(System.getProperty("epb.dateFormat", "yyyy-MM-dd"));
    }

    public static java.text.DateFormat getTimestampFormatInstance() {
        return new java.text.SimpleDateFormat(System.getProperty("epb.timestampFormat", "yyyy-MM-dd HH:mm:ss"));
    }

    public static NumberFormat getIntegerFormatInstance() {
        return new java.text.DecimalFormat("#,##0", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
    }

    public static NumberFormat getDecimalFormatInstance() {
        return new java.text.DecimalFormat("#,##0.00##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
    }

    // the format pattern registered for a field name (setting epb.formatPattern.<field>), or null
    public static String getRegisteredFormat(String fieldName) {
        return System.getProperty("epb.formatPattern." + fieldName);
    }

    public static NumberFormat getRegisteredNumberFormat(String fieldName) {
        NumberFormat format = NumberFormat.getNumberInstance(java.util.Locale.US);
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(Integer.getInteger("epb.format." + fieldName, 4));
        return format;
    }
}
