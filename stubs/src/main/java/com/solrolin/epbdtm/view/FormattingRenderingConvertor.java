/* Stand-in for the maker's data table module (EPB): shows a number in the session's format of its kind
 * (quantity, unit price, amount, currency rate, line number, UOM ratio; a date as yyyy-MM-dd). */
package com.solrolin.epbdtm.view;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.text.DecimalFormat;
import java.util.Map;

public class FormattingRenderingConvertor implements RenderingConvertor {

    public enum FormatterType { Quantity, UnitPrice, Amount, CurrencyRate, LineNumber, UomRate, Date }

    public FormattingRenderingConvertor(FormatterType formatterType) {
        this.formatterType = formatterType;
    }

    public String getConvertedValueString(String propertyId, Object value, Map<String, Object> propertyValues, Map<String, Object> globalVariableMap) {
        if (formatterType == FormatterType.Date && value instanceof java.util.Date) {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").format(value);
        }
        if (!(value instanceof Number)) {
            return value == null ? "" : value.toString();
        }
        DecimalFormat format = formatterType == FormatterType.LineNumber ? new DecimalFormat("0")
                : formatterType == FormatterType.UomRate ? new DecimalFormat("0.########")
                : formatterType == FormatterType.Quantity ? EpbSharedObjects.getQuantityFormat()
                : formatterType == FormatterType.UnitPrice ? EpbSharedObjects.getUnitPriceFormat()
                : formatterType == FormatterType.Amount ? EpbSharedObjects.getAmountFormat() : EpbSharedObjects.getCurrencyRateFormat();
        return format.format(value);
    }

    public void close() {
    }

    private final FormatterType formatterType;
}
