/*
 * Recomputes currRate whenever homeAmt changes, as homeAmt divided by the bean's currAmt. The
 * quotient is truncated to nine decimals, then passed through the shared currency-rate format
 * before it is stored. No state is kept between calls, so initialize and cleanup do nothing.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeHomeAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeHomeAmtAutomator.class);
    private final String homeAmtFieldName = "homeAmt";
    private final String currRateFieldName = "currRate";
    private final String currAmtFieldName = "currAmt";

    @Override
    public String getSourceFieldName() {
        return homeAmtFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[] {currRateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            BigDecimal newHomeAmt = (BigDecimal) PropertyUtils.getProperty(bean, homeAmtFieldName);
            BigDecimal newCurrAmt = (BigDecimal) PropertyUtils.getProperty(bean, currAmtFieldName);
            // A null amount or a zero currAmt would make the division impossible, so the existing
            // rate is kept.
            if (newHomeAmt == null || newCurrAmt == null || newCurrAmt.compareTo(BigDecimal.ZERO) == 0) {
                return;
            }
            Map beanProperties = PropertyUtils.describe(bean);
            // ROUND_DOWN truncates rather than rounds: homeAmt 100 and currAmt 3 give
            // 33.333333333, and 2 over 3 gives 0.666666666.
            BigDecimal tempCurrRate = newHomeAmt.divide(newCurrAmt, 9, BigDecimal.ROUND_DOWN);
            // Formatting and then parsing applies the shared format's precision to the stored
            // rate; if the formatted text cannot be parsed, the exception is logged and currRate
            // is left as it was.
            String currRateString = EpbSharedObjects.getCurrencyRateFormat().format(tempCurrRate);
            BigDecimal currRate = new BigDecimal(currRateString);
            if (beanProperties.containsKey(currRateFieldName)) {
                PropertyUtils.setProperty(bean, currRateFieldName, currRate);
            }
        } catch (Exception e) {
            LOG.error("error in action", e);
        }
    }

    @Override
    public void cleanup() {
    }
}
