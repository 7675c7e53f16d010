/*
 * Keeps the debit side of a bean's entry consistent when its dr property changes. It reads the
 * transaction-currency debit and credit and the rate, then either clears the debit pair or
 * recomputes the home debit and clears the credit pair. Properties are read and written by name
 * through PropertyUtils. Any exception, such as a missing property or a non-BigDecimal value, is
 * logged and swallowed, and writes made before it stay in place.
 */
package com.solrolin.app.claimn;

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
    
    public String getSourceFieldName() {
        return drFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {currCrFieldName, crFieldName, currDrFieldName, drFieldName};
    }
    
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    
    public void action(Object mainBean, ValueContext[] valueContexts) {
        try {
            BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(mainBean, currCrFieldName);
            BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(mainBean, currDrFieldName);
            BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(mainBean, drFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(mainBean, currRateFieldName);
            
            if (null != currDr && null != dr) {
                // A zero currDr together with a non-zero currCr is treated as a credit-side value,
                // so both debit fields are emptied rather than set to zero.
                if (BigDecimal.ZERO.compareTo(currDr) == 0 && null != currCr && BigDecimal.ZERO.compareTo(currCr) != 0) {
                    PropertyUtils.setProperty(mainBean, currDrFieldName, null);
                    PropertyUtils.setProperty(mainBean, drFieldName, null);
                } else {
                    // Home debit is currDr times currRate, with a null rate counting as 1, then
                    // rounded by Calculator.getHomeRoundedValue for the organisation. For example,
                    // currDr 10 at rate 7.8 gives 78 before rounding. The credit pair is cleared
                    // afterwards so only one side holds values.
                    BigDecimal dr1 = Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currDr.multiply((null == currRate) ? BigDecimal.ONE : currRate));
                    PropertyUtils.setProperty(mainBean, drFieldName, dr1);
                    PropertyUtils.setProperty(mainBean, currCrFieldName, null);
                    PropertyUtils.setProperty(mainBean, crFieldName, null);
                }
                
            } else if (null == currDr && null != dr) {
                // With no currDr but a leftover dr, the stale home debit is cleared; when dr
                // itself is null nothing is touched.
                PropertyUtils.setProperty(mainBean, currDrFieldName, null);
                PropertyUtils.setProperty(mainBean, drFieldName, null);
            }            
        } catch (Exception e) {
            LOG.error("error in action", e);
        }
    }
    
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeDrAutomator.class);
    
    private final String currRateFieldName = "currRate";
    private final String currCrFieldName = "currCr";
    private final String currDrFieldName = "currDr";
    private final String crFieldName = "cr";
    private final String drFieldName = "dr";
    private ApplicationHome applicationHome;
}
