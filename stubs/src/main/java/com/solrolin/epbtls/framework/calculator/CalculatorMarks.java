/* Stand-in for the maker's calculators (EPB): each mark is the calculator it names. */
package com.solrolin.epbtls.framework.calculator;

import com.epb.framework.Calculator;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class CalculatorMarks {

    // the given value less the other calculator's total over the rows
    public static Calculator BalanceCalculator(BigDecimal value, String name, String boundFieldName, String suggestedDisplayName, Calculator subtracted) {
        return new com.epb.framework.SimpleCalculator(boundFieldName, 0, suggestedDisplayName) {
            protected Object calculate(List<Object> rows) {
                subtracted.recalculate(rows);
                Object total = subtracted.getCurrentValue();
                return value == null ? null : total == null ? value : value.subtract(new BigDecimal(total.toString()));
            }
        };
    }

    // the totals of the amounts to clear, in the currency and at home, open and at source
    public static Calculator Cr_Dr_ClrCurrOpenAmt() {
        return FieldCalculator("clrCurrOpenAmt", "Cr/Dr clear amount");
    }

    public static Calculator Cr_Dr_ClrCurrSrcAmt() {
        return FieldCalculator("clrCurrSrcAmt", "Cr/Dr clear source amount");
    }

    public static Calculator Cr_Dr_ClrOpenAmt() {
        return FieldCalculator("clrOpenAmt", "Cr/Dr clear home amount");
    }

    public static Calculator Cr_Dr_ClrSrcAmt() {
        return FieldCalculator("clrSrcAmt", "Cr/Dr clear source home amount");
    }

    // the sum of the field over the block's rows, null when none has one
    public static Calculator FieldCalculator(String fieldName) {
        return FieldCalculator(fieldName, fieldName);
    }

    public static Calculator FieldCalculator(String fieldName, String suggestedDisplayName) {
        return new com.epb.framework.SimpleCalculator(fieldName, 0, suggestedDisplayName) {
        };
    }

    // a value given from outside the rows (the document's amount), shown beside the totals
    public static Calculator FixedValueCalculator(BigDecimal value, String name, String boundFieldName, String suggestedDisplayName) {
        return new com.epb.framework.SimpleCalculator(boundFieldName, 0, suggestedDisplayName) {
            protected Object calculate(List<Object> rows) {
                return value;
            }
        };
    }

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

    // the sum of the quantities
    public static Calculator StkQty() {
        return FieldCalculator("stkQty", "Stock Qty");
    }

    // the sum of the rows' weights (quantity times unit weight)
    public static Calculator StkQty_UnitWeight_UnitWeightUom() {
        return product("stkQty", "unitWeight", "Weight");
    }

    // the sum of the rows' volumes (quantity times volume)
    public static Calculator StkQty_Volumn() {
        return product("stkQty", "volumn", "Volume");
    }

    private static Calculator product(String fieldName, String otherFieldName, String suggestedDisplayName) {
        return new com.epb.framework.SimpleCalculator(fieldName, 0, otherFieldName, suggestedDisplayName) {
            protected Number calculateLine(Object bean) {
                try {
                    Object value = PropertyUtils.getProperty(bean, fieldName);
                    Object other = PropertyUtils.getProperty(bean, otherFieldName);
                    return value == null || other == null ? null : new BigDecimal(value.toString()).multiply(new BigDecimal(other.toString()));
                } catch (ReflectiveOperationException ex) {
                    return null;
                }
            }
        };
    }
}
