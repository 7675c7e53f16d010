/*
 * When the document-currency amount changes, this code mirrors it onto the bank side, but only
 * when the document currency and the bank currency match. It copies currAmt to bankCurrAmt and, if
 * a bank rate is already set, stores the rounded home amount in bankHomeAmt. Fields are written
 * only where the bean's property map has them, and errors are logged instead of thrown.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCurrAmtAutomator implements Automator {

    public String getSourceFieldName() {
        return currAmtFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{bankCurrAmtFieldName, bankHomeAmtFieldName};
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            String currId = (String) PropertyUtils.getProperty(target, currIdFieldName);
            String bankCurrId = (String) PropertyUtils.getProperty(target, bankCurrIdFieldName);
            System.out.println("currId = " + currId + "bankCurrId = " + bankCurrId);
            // If either currency is blank the match cannot be judged, so the bank fields stay as
            // they were.
            if (currId == null || currId.length() == 0 || bankCurrId == null || bankCurrId.length() == 0) {
                return;
            }
            // bank amounts follow only when the bank account uses the document currency
            if (!currId.equals(bankCurrId)) {
                return;
            }
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(target, currAmtFieldName);
            // A cleared amount is not passed on: bankCurrAmt keeps its previous value rather than
            // becoming null.
            if (currAmt == null) {
                return;
            }
            Map meta = PropertyUtils.describe(target);
            if (meta.containsKey(bankCurrAmtFieldName)) {
                PropertyUtils.setProperty(target, bankCurrAmtFieldName, currAmt);
            }
            BigDecimal bankCurrRate = (BigDecimal) PropertyUtils.getProperty(target, bankCurrRateFieldName);
            // The rate is read after the copy. It comes from whatever set bankCurrRate earlier,
            // such as the credit-account automator, and without it bankHomeAmt is left unchanged.
            // Example: currAmt 300 and bankCurrRate 1.2 give bankHomeAmt 360 after rounding for
            // orgId.
            if (meta.containsKey(bankHomeAmtFieldName) && bankCurrRate != null) {
                BigDecimal homeAmt = null;
                homeAmt = Calculator.getHomeRoundedValue(orgId, currAmt.multiply(bankCurrRate));
                PropertyUtils.setProperty(target, bankHomeAmtFieldName, homeAmt);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }

    public void initialize(ValueContext[] valueContexts) {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeCurrAmtAutomator.class);
    private final String currAmtFieldName = "currAmt";
    private final String bankCurrAmtFieldName = "bankCurrAmt";
    private final String bankHomeAmtFieldName = "bankHomeAmt";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final String orgIdFieldName = "orgId";
    private final String currIdFieldName = "currId";
    private final String bankCurrIdFieldName = "bankCurrId";
}
