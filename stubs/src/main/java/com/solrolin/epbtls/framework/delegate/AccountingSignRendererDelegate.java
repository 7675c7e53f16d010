/* Stand-in for the maker's tools (EPB): shows a negative amount the accountant's way, in brackets. */
package com.solrolin.epbtls.framework.delegate;

import com.epb.framework.RendererDelegate;

import java.math.BigDecimal;

public class AccountingSignRendererDelegate implements RendererDelegate {

    public AccountingSignRendererDelegate(String fieldName) {
        this.fieldName = fieldName;
    }

    public Object toDisplayValue(Object bean, Object value) {
        if (value instanceof Number && new BigDecimal(value.toString()).signum() < 0) {
            return "(" + new BigDecimal(value.toString()).negate().toPlainString() + ")";
        }
        return value;
    }

    public String getFieldName() {
        return fieldName;
    }

    private final String fieldName;
}
