/*
 * Keeps the credit side of a line consistent after the document-currency credit changes. It
 * derives the home credit from currCr and currRate, and clears the debit pair when a credit is
 * entered. A zero credit on a line that already has a non-zero debit counts as no credit, so the
 * credit pair is blanked instead. initialize must run first to supply the ApplicationHome whose
 * org drives rounding.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCrAutomator implements Automator {

    public String getSourceFieldName() {
        return crFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{currCrFieldName, crFieldName, currDrFieldName, drFieldName};
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(target, currCrFieldName);
            BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(target, crFieldName);
            BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(target, currDrFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(target, currRateFieldName);
            if (currCr != null && cr != null) {
                // Example: currCr 0 with currDr 50 clears currCr and cr and keeps the debit.
                // currCr 0 with currDr null or 0 falls to the else branch, so cr becomes 0 and the
                // debit pair is set to null.
                if (currCr.compareTo(BigDecimal.ZERO) == 0 && currDr != null && currDr.compareTo(BigDecimal.ZERO) != 0) {
                    PropertyUtils.setProperty(target, currCrFieldName, null);
                    PropertyUtils.setProperty(target, crFieldName, null);
                } else {
                    // A missing rate counts as 1, so currCr 120 with no rate gives cr 120. With
                    // rate 0.9 it gives 108 before home rounding.
                    cr = Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currCr.multiply(currRate == null ? BigDecimal.ONE : currRate));
                    PropertyUtils.setProperty(target, crFieldName, cr);

                    PropertyUtils.setProperty(target, currDrFieldName, null);
                    PropertyUtils.setProperty(target, drFieldName, null);
                }
            } else if (currCr == null && cr != null) {
                PropertyUtils.setProperty(target, currCrFieldName, null);
                PropertyUtils.setProperty(target, crFieldName, null);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    private static final Log LOG = LogFactory.getLog(CustomizeCrAutomator.class);
    private final String currRateFieldName = "currRate";
    private final String currCrFieldName = "currCr";
    private final String currDrFieldName = "currDr";
    private final String crFieldName = "cr";
    private final String drFieldName = "dr";
    private ApplicationHome applicationHome;
}
