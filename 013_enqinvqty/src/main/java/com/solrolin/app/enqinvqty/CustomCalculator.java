/*
 * Computes a per-row amount for the enquiry grid by reading openQty and stkRetailNetPrice from
 * each bean by property name and multiplying them as doubles. The same two names are reported to
 * the framework as the fields the result depends on.
 */
package com.solrolin.app.enqinvqty;

import com.epb.framework.SimpleCalculator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomCalculator extends SimpleCalculator {

    @Override
    protected Number calculateLine(Object bean) {
        try {
            Number openQty = (Number) PropertyUtils.getProperty(bean, openQtyFieldName);
            Number stkRetailNetPrice = (Number) PropertyUtils.getProperty(bean, stkRetailNetPriceFieldName);
            // Both inputs must be present: openQty 3 and price 2.5 give 7.5, but a null on either
            // side yields null, not zero.
            Number calculatedValue = openQty != null && stkRetailNetPrice != null
                    ? Double.valueOf(openQty.doubleValue() * stkRetailNetPrice.doubleValue())
                    : null;
            return calculatedValue != null ? calculatedValue : null;
        } catch (Exception ex) {
            LOG.error("error calculating", ex);
        }
        return null;
    }

    @Override
    protected String[] getInvolvedFiledNames() {
        return new String[]{openQtyFieldName, stkRetailNetPriceFieldName};
    }

    @Override
    protected String[] getInvolvedNumberFiledNames() {
        return new String[]{openQtyFieldName, stkRetailNetPriceFieldName};
    }
    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    private static final String openQtyFieldName = "openQty";
    private static final String stkRetailNetPriceFieldName = "stkRetailNetPrice";

    public CustomCalculator(String suggestedDisplayName) {
        super(openQtyFieldName, 0, stkRetailNetPriceFieldName, suggestedDisplayName);
    }
}
