/*
 * Computes a per-line value for a calculator column: when it is bound to stdCost, each line yields
 * stdCost times stkQty.
 */
package com.solrolin.app.storedtl;

import com.epb.framework.SimpleCalculator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomCalculator extends SimpleCalculator {

    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    private static final String PROPERTY_STD_COST = "stdCost";
    private static final String PROPERTY_STK_QTY = "stkQty";

    public CustomCalculator(String boundFieldName, String suggestedDisplayName) {
        super(boundFieldName, 0, suggestedDisplayName);
    }

    @Override
    protected Number calculateLine(Object bean) {
        try {
            // Any other bound field produces null, so this calculator only contributes values for
            // stdCost.
            if (!PROPERTY_STD_COST.equals(super.boundFieldName)) {
                return null;
            }

            Number stdCost = (Number) PropertyUtils.getProperty(bean, PROPERTY_STD_COST);
            Number stkQty = (Number) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);

            if (stkQty == null || stdCost == null) {
                return null;
            } else {
                // Computed in double, e.g. stdCost 2.5 and stkQty 4 give 10.0; a missing cost or
                // quantity yields null rather than zero.
                return stdCost.doubleValue() * stkQty.doubleValue();
            }
        } catch (Exception ex) {
            LOG.error("error calculating line", ex);
            return null;
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
