/* Stand-in for the maker's framework (EPB): a calculator that adds up, over the rows of a block,
 * the number that calculateLine gives for each row (rows giving null are left out); by default
 * that number is the bound field's value. Its display name is shown beside the total. */
package com.epb.framework;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public abstract class SimpleCalculator extends Calculator {

    public SimpleCalculator(String boundFieldName, int calculationType, String suggestedDisplayName) {
        this(boundFieldName, calculationType, null, suggestedDisplayName);
    }

    public SimpleCalculator(String boundFieldName, int calculationType, String secondFieldName, String suggestedDisplayName) {
        this.boundFieldName = boundFieldName;
        this.secondFieldName = secondFieldName;
        this.suggestedDisplayName = suggestedDisplayName == null ? boundFieldName : suggestedDisplayName;
    }

    // the number a row adds to the total, or null to leave the row out
    protected Number calculateLine(Object bean) {
        try {
            Object value = PropertyUtils.getProperty(bean, boundFieldName);
            return value instanceof Number ? (Number) value : null;
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    protected String[] getInvolvedFiledNames() {
        return secondFieldName == null ? new String[]{boundFieldName} : new String[]{boundFieldName, secondFieldName};
    }

    protected String[] getInvolvedNumberFiledNames() {
        return getInvolvedFiledNames();
    }

    protected Object calculate(List<Object> rows) {
        BigDecimal total = null;
        for (Object row : rows) {
            Number line = calculateLine(row);
            if (line != null) {
                total = (total == null ? BigDecimal.ZERO : total).add(new BigDecimal(line.toString()));
            }
        }
        return total;
    }

    public String getBoundFieldName() { return boundFieldName; }
    public String getSuggestedDisplayName() { return suggestedDisplayName; }

    public void cleanup() {
    }

    protected final String boundFieldName;
    private final String secondFieldName;
    private final String suggestedDisplayName;
}
