/* Stand-in for the maker's tools (EPB): a tool tip that shows the value of a column in full (a long
 * name or remark). */
package com.solrolin.epbtls.framework.pool;

import org.apache.commons.beanutils.PropertyUtils;

public class ColumnValueToolTipSwitch {

    public ColumnValueToolTipSwitch(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    // the tool tip of the row's cell in the column, or null where the row has no value
    public String getToolTip(Object row) {
        try {
            Object value = PropertyUtils.isReadable(row, fieldName) ? PropertyUtils.getProperty(row, fieldName) : null;
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    private final String fieldName;
}
