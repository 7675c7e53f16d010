/*
 * Derives purchase and stock quantities backwards from a line's linePurTotal when the user edits
 * that total. It divides the total by purNetPrice to get purUomQty, rounds it through the shared
 * quantity format, gets the stock quantity from Calculator and writes it to both purStkQty and
 * stkQty. uomQty then either copies purUomQty, when both UOM ratios are equal, or is recomputed
 * from the stock quantity. All failures are logged and swallowed.
 */
package com.solrolin.app.sochgn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeLinePurTotalAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeLinePurTotalAutomator.class);
    private static final BigDecimal ZERO = BigDecimal.ZERO;
    private static final BigDecimal ONE = BigDecimal.ONE;
    /**
     * Used with the comma constant to strip grouping separators from formatted quantities so the
     * text can be parsed back into a BigDecimal.
     */
    private static final String stringEMPTY = "";
    private static final String stringCOMMA = ",";
    private final String purUomQtyFieldName;
    private final String purUomRatioFieldName;
    private final String purStkQtyFieldName;
    private final String uomQtyFieldName;
    private final String uomRatioFieldName;
    private final String stkQtyFieldName;
    private final String purNetPriceFieldName;
    private final String linePurTotalFieldName;
    private final String stkIdFieldName;

    // <editor-fold defaultstate="collapsed" desc="CONSTRUCTOR">
    CustomizeLinePurTotalAutomator() {
        purUomQtyFieldName = "purUomQty";
        purUomRatioFieldName = "purUomRatio";
        purStkQtyFieldName = "purStkQty";
        uomQtyFieldName = "uomQty";
        uomRatioFieldName = "uomRatio";
        stkQtyFieldName = "stkQty";
        purNetPriceFieldName = "purNetPrice";
        linePurTotalFieldName = "linePurTotal";
        stkIdFieldName = "stkId";
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PUBLIC">
    @Override
    public String getSourceFieldName() {
        return this.linePurTotalFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{
                    this.purUomQtyFieldName,
                    this.purStkQtyFieldName,
                    this.uomQtyFieldName,
                    this.stkQtyFieldName
                };
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object targetBean, ValueContext[] valueContexts) {
        try {
            BigDecimal linePurTotal = (BigDecimal) PropertyUtils.getProperty(targetBean, this.linePurTotalFieldName);
            BigDecimal purNetPrice = (BigDecimal) PropertyUtils.getProperty(targetBean, this.purNetPriceFieldName);
            BigDecimal purUomRatio = (BigDecimal) PropertyUtils.getProperty(targetBean, this.purUomRatioFieldName);
            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(targetBean, this.uomRatioFieldName);
            String stkId = (String) PropertyUtils.getProperty(targetBean, this.stkIdFieldName);

            // A missing total, missing price or zero price leaves every quantity unchanged, which
            // also avoids division by zero.
            if (linePurTotal == null || purNetPrice == null || ZERO.compareTo(purNetPrice) == 0) {
                return;
            }

            // For example, total 100 and price 3 give 33.333333333: nine places, truncated, before
            // the quantity format applies its own precision.
            BigDecimal purUomQty = linePurTotal.divide(purNetPrice, 9, BigDecimal.ROUND_DOWN);
            DecimalFormat decimalFormat = EpbSharedObjects.getQuantityFormat();
            String fomattedQtyString = decimalFormat.format(purUomQty);
            // A format with grouping would render 1234.5 as "1,234.5", which new BigDecimal cannot
            // parse; removing commas keeps the round trip working.
            String smoothedFormattedPurUomQtyString = fomattedQtyString.replaceAll(stringCOMMA, stringEMPTY);
            BigDecimal formattedPurUomQty = new BigDecimal(smoothedFormattedPurUomQtyString);
            PropertyUtils.setProperty(targetBean, this.purUomQtyFieldName, formattedPurUomQty);

            // The same stock quantity is written to both purStkQty and stkQty, so the two always
            // agree after this automator runs.
            BigDecimal stkQty = Calculator.getStkQty(formattedPurUomQty, purUomRatio, stkId);
            PropertyUtils.setProperty(targetBean, this.purStkQtyFieldName, stkQty);
            PropertyUtils.setProperty(targetBean, this.stkQtyFieldName, stkQty);
            // When both ratios are equal the purchase and sales UOMs convert identically, so the
            // already formatted purUomQty is reused as-is.
            if (uomRatio != null && purUomRatio != null && uomRatio.compareTo(purUomRatio) == 0) {
                PropertyUtils.setProperty(targetBean, this.uomQtyFieldName, formattedPurUomQty);
            } else {
                // For example, stkQty 24 and uomRatio 12 give 2.000000000, which is then
                // formatted; a null stkQty or uomRatio falls back to 1 instead, and a zero
                // uomRatio throws, leaving purUomQty and the stock quantities already set.
                BigDecimal uomQty = (stkQty == null || uomRatio == null) ? ONE : stkQty.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                fomattedQtyString = decimalFormat.format(uomQty);
                smoothedFormattedPurUomQtyString = fomattedQtyString.replaceAll(stringCOMMA, stringEMPTY);
                formattedPurUomQty = new BigDecimal(smoothedFormattedPurUomQtyString);
                PropertyUtils.setProperty(targetBean, this.uomQtyFieldName, formattedPurUomQty);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        } // try
    }

    @Override
    public void cleanup() {
    }
    // </editor-fold>
}
