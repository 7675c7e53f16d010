/* Stand-in for the maker's calculators (EPB): each mark is the calculator it names. */
package com.solrolin.epbtls.framework.calculator;

import com.epb.framework.Calculator;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class CalculatorMarks {

    // the greatest value of the field over the block's rows, null when none has one
    public static Calculator MaxCalculator(String fieldName) {
        return new Calculator() {
            protected Object calculate(List<Object> rows) {
                BigDecimal max = null;
                for (Object row : rows) {
                    try {
                        Object value = PropertyUtils.getProperty(row, fieldName);
                        if (value != null && (max == null || new BigDecimal(value.toString()).compareTo(max) > 0)) {
                            max = new BigDecimal(value.toString());
                        }
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalArgumentException(fieldName, ex);
                    }
                }
                return max;
            }
        };
    }
}
