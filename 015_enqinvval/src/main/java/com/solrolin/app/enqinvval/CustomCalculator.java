/*
 * Computes a per-row amount as open stock quantity times retail net price. It reads the bean
 * properties "openStkQty" and "retailNetPrice" reflectively with PropertyUtils. It returns null
 * when either value is missing or a read fails. The constructor and both field-name methods pass
 * the same two property names to SimpleCalculator, with the caller's display name.
 */
package com.solrolin.app.enqinvval;

import com.epb.framework.SimpleCalculator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomCalculator extends SimpleCalculator {

    protected Number calculateLine(Object bean) {
        try {
            Number calculatedValue;
            Number openQty = (Number) PropertyUtils.getProperty(bean, openQtyFieldName);
            Number stkRetailNetPrice = (Number) PropertyUtils.getProperty(bean, stkRetailNetPriceFieldName);
            if (openQty != null && stkRetailNetPrice != null) {
                // Both operands are widened to double, so openStkQty 3 and retailNetPrice 12.5
                // give a Double of 37.5 whatever their original Number types.
                calculatedValue = openQty.doubleValue() * stkRetailNetPrice.doubleValue();
            } else {
                calculatedValue = null;
            }

            if (calculatedValue != null) {
                return calculatedValue;
            }
        } catch (Exception ex) {
            // A missing property or a non-Number value ends here; the error is logged and the row
            // gets null instead of failing the whole calculation.
            LOG.error("error calculating", ex);
        }

        return null;
    }

    protected String[] getInvolvedFiledNames() {
        return new String[] { openQtyFieldName, stkRetailNetPriceFieldName};
    }

    protected String[] getInvolvedNumberFiledNames() {
        return new String[] { openQtyFieldName, stkRetailNetPriceFieldName};
    }

    public CustomCalculator(String suggestedDisplayName) {
        super(openQtyFieldName, 0, stkRetailNetPriceFieldName, suggestedDisplayName);
    }

    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    private static final String openQtyFieldName = "openStkQty";
    private static final String stkRetailNetPriceFieldName = "retailNetPrice";

}
