/* Stand-in for the maker's framework (EPB): one condition of a query, on a field or as a raw SQL clause. */
package com.epb.framework;

import java.util.ArrayList;
import java.util.List;

public class CriteriaItem {

    public static final CriteriaItem NEVER_TRUE = new CriteriaItem("1 = 0");

    public CriteriaItem(String fieldName, Class<?> valueClass) {
        this.fieldName = fieldName;
        this.valueClass = valueClass;
        this.clause = null;
    }

    public CriteriaItem(String clause) {
        this.fieldName = null;
        this.valueClass = null;
        this.clause = clause;
    }

    public String getFieldName() { return fieldName; }
    public Class<?> getValueClass() { return valueClass; }
    public Class<?> getType() { return valueClass; }
    // the name shown for the field in a criteria view (the field name when none is set)
    public String getDisplayName() { return displayName == null ? fieldName : displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    // a raw SQL clause rather than a condition on one field
    public boolean isComposed() { return fieldName == null; }
    public Object[] getValuesCopy() { return values.toArray(); }
    public String getClause() { return clause; }
    public String getKeyWord() { return keyWord; }
    public void setKeyWord(String keyWord) { this.keyWord = keyWord; }
    public boolean isIncludingNull() { return includingNull; }
    public void setIncludingNull(boolean includingNull) { this.includingNull = includingNull; }

    public Object getValue() {
        return values.isEmpty() ? null : values.get(0);
    }

    // the first value; the others added (IN, BETWEEN) are kept
    public void setValue(Object value) {
        if (values.isEmpty()) {
            values.add(value);
        } else {
            values.set(0, value);
        }
    }

    public void addValue(Object value) {
        values.add(value);
    }

    public List<Object> getValues() {
        return values;
    }

    private final String fieldName;
    private final Class<?> valueClass;
    private final String clause;
    private String keyWord = "=";
    private boolean includingNull;
    private String displayName;
    private final List<Object> values = new ArrayList<>();
}
