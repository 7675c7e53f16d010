/*
 * Keeps a bean's debit and credit amounts exclusive when the dr field is edited. Depending on
 * which foreign amounts are set, action either recomputes home dr from currDr times currRate and
 * clears the credit side, or clears the debit side. initialize caches the application home, whose
 * org id sets the home rounding, so it must run before action.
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

class CustomizeDrAutomator implements Automator {

    public CustomizeDrAutomator() {
    }

    public String getSourceFieldName() {
        return drFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{currCrFieldName, crFieldName, currDrFieldName, drFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(bean, currCrFieldName);
            BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(bean, currDrFieldName);
            BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(bean, drFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            // If currDr is null while dr is set, both are cleared; if dr is null while currDr is
            // set, nothing changes.
            if (currDr == null || dr == null) {
                if (currDr == null) {
                    if (dr != null) {
                        PropertyUtils.setProperty(bean, currDrFieldName, null);
                        PropertyUtils.setProperty(bean, drFieldName, null);
                    }
                }

            } else if (currDr.compareTo(BigDecimal.ZERO) != 0 || currCr == null || currCr.compareTo(BigDecimal.ZERO) == 0) {

                // A null rate counts as 1; for example, currDr 50 at rate 1.2 gives 60, rounded to
                // the org's home precision.
                dr = Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currDr.multiply(currRate == null ? BigDecimal.ONE : currRate));
                PropertyUtils.setProperty(bean, drFieldName, dr);
                PropertyUtils.setProperty(bean, currCrFieldName, null);
                PropertyUtils.setProperty(bean, crFieldName, null);
            } else {
                // Reached only when currDr is zero and currCr is non-zero, so the debit pair is
                // cleared and the credit is kept.
                PropertyUtils.setProperty(bean, currDrFieldName, null);
                PropertyUtils.setProperty(bean, drFieldName, null);
            }
        } catch (Exception ex) {
            // Exceptions are only logged; fields already set before the failure keep their new
            // values.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
    private final static Log LOG = LogFactory.getLog(CustomizeDrAutomator.class);
    private final String currRateFieldName = "currRate";
    private final String currCrFieldName = "currCr";
    private final String currDrFieldName = "currDr";
    private final String crFieldName = "cr";
    private final String drFieldName = "dr";
    private ApplicationHome applicationHome;
}
