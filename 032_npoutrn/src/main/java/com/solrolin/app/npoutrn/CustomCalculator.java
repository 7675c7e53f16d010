/*
 * Computes a per-line figure for a SimpleCalculator by reading two BigDecimal properties from each
 * bean and adding them. The calTotalType given to the constructor picks the pair: "currTotalAmt"
 * sums currAmt and srcCurrAmt, "homeTotalAmt" sums amt and srcAmt, and any other value yields
 * null.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.SimpleCalculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomCalculator extends SimpleCalculator {

    /**
     * Null properties count as zero, so a line with currAmt 10 and srcCurrAmt null gives 10 under
     * "currTotalAmt". A property that is absent from the bean or is not a BigDecimal throws. That
     * exception is logged and the method returns null instead of failing the caller.
     */
    @Override
    protected Number calculateLine(Object bean) {
        try {
            BigDecimal HomeTotal = new BigDecimal("0");
            BigDecimal DTLHomeTotal = new BigDecimal("0");

            if (PROPERTY_CURR_TOTAL_AMT.equals(calTotalType)) {
                BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_AMT) == null
                        ? BigDecimal.ZERO
                        : (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_AMT);
                BigDecimal srcCurrAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_SRC_CURR_AMT) == null
                        ? BigDecimal.ZERO
                        : (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_SRC_CURR_AMT);
                HomeTotal = HomeTotal.add(currAmt);
                HomeTotal = HomeTotal.add(srcCurrAmt);
                return HomeTotal;
            } else if (PROPERTY_HOME_TOTAL_AMT.equals(calTotalType)) {
                BigDecimal amt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_AMT) == null
                        ? BigDecimal.ZERO
                        : (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_AMT);
                BigDecimal srcAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_SRC_AMT) == null
                        ? BigDecimal.ZERO
                        : (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_SRC_AMT);
                DTLHomeTotal = DTLHomeTotal.add(amt);
                DTLHomeTotal = DTLHomeTotal.add(srcAmt);
                return DTLHomeTotal;
            } else {
                // An unmatched calTotalType, including null, makes this return null for every
                // line.
                return null;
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
    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    private static final String PROPERTY_CURR_AMT = "currAmt";
    private static final String PROPERTY_SRC_CURR_AMT = "srcCurrAmt";
    private static final String PROPERTY_AMT = "amt";
    private static final String PROPERTY_SRC_AMT = "srcAmt";
    private static final String PROPERTY_CURR_TOTAL_AMT = "currTotalAmt";
    private static final String PROPERTY_HOME_TOTAL_AMT = "homeTotalAmt";
    /**
     * Set once at construction and compared with equals against the two total-type constants, so
     * it must match one of them exactly, case included.
     */
    private final String calTotalType;

    public CustomCalculator(String boundFieldName, String suggestedDisplayName, String calTotalType) {
        super(boundFieldName, 0, suggestedDisplayName);
        this.calTotalType = calTotalType;
    }
}
