/*
 * Computes one per-line figure for a SimpleCalculator, chosen by the calculation name fixed at
 * construction: the line's stkQty, its stkValue, or stdCost times stkQty.
 */
package com.solrolin.app.invpostn;

import com.epb.framework.SimpleCalculator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// the totals of the posting lines, by name: totalQty (stock quantity), totalValue (stock value) and
// totalStdValue (standard cost times stock quantity)
class CustomCalculatorInvpostline extends SimpleCalculator {

    private static final Log LOG = LogFactory.getLog(CustomCalculatorInvpostline.class);
    private static final String TOTAL_QTY = "totalQty";
    private static final String TOTAL_VALUE = "totalValue";
    private static final String TOTAL_STD_VALUE = "totalStdValue";
    /**
     * Compared against the three names on every line; any other name makes every line yield null.
     */
    private final String calculationName;

    public CustomCalculatorInvpostline(String boundFieldName, String suggestedDisplayName, String calculationName) {
        super(boundFieldName, 0, suggestedDisplayName);
        this.calculationName = calculationName;
    }

    @Override
    protected Number calculateLine(Object bean) {
        try {
            if (TOTAL_QTY.equals(calculationName)) {
                // The stock quantity is returned as read, so a null stkQty stays null.
                return (Number) PropertyUtils.getProperty(bean, "stkQty");
            } else if (TOTAL_VALUE.equals(calculationName)) {
                return (Number) PropertyUtils.getProperty(bean, "stkValue");
            } else if (TOTAL_STD_VALUE.equals(calculationName)) {
                Number stdCost = (Number) PropertyUtils.getProperty(bean, "stdCost");
                Number stkQty = (Number) PropertyUtils.getProperty(bean, "stkQty");
                // With stdCost 1.2 and stkQty 5 this gives 6.0 in double. A missing value on
                // either side gives null.
                return stdCost == null || stkQty == null ? null : stdCost.doubleValue() * stkQty.doubleValue();
            }
        } catch (Exception ex) {
            // After logging, control falls through to the final null.
            LOG.error("error calculating line", ex);
        }
        return null;
    }
}
