/*
 * Recomputes a bean's amounts when its taxOnlyFlg is switched to 'Y', so that the document's whole
 * value becomes the tax amount. Invoice amounts are zeroed, the totals take currTaxAmt, and the
 * home tax is derived with the exchange rate. Any other flag value leaves the bean untouched
 * because there is no branch for it. Targets are set only when PropertyUtils.describe lists them.
 * Exceptions, including a null flag or a null currTaxAmt, are logged and swallowed, and earlier
 * writes are kept.
 */
package com.solrolin.app.claimn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeTaxOnlyFlgAutomator implements Automator {
    
    public String getSourceFieldName() {
        return taxOnlyFlgFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[]{currTaxAmtFieldName, currInvAmtFieldName, currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName, totalAmtFieldName};
    }
    
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    
    public void action(Object mainBean, ValueContext[] valueContexts) {
        try {
            Map descriptors = PropertyUtils.describe(mainBean);
            String orgId = applicationHome.getOrgId();

            String currId = (String) PropertyUtils.getProperty(mainBean, currIdFieldName);
            BigDecimal taxRate = (PropertyUtils.getProperty(mainBean, taxRateFieldName) == null) ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(mainBean, taxRateFieldName);
            // A null currRate counts as zero, which makes every home amount computed below zero.
            BigDecimal currRate = (PropertyUtils.getProperty(mainBean, currRateFieldName) == null) ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(mainBean, currRateFieldName);

            
            Character c = (Character) PropertyUtils.getProperty(mainBean, taxOnlyFlgFieldName);
            // The comparison is with the Character 'Y', so a lowercase 'y' does not enter this
            // branch, and a null flag throws and is logged.
            if (c.equals(new Character('Y'))) {
                BigDecimal currTaxAmt = (BigDecimal) PropertyUtils.getProperty(mainBean, currTaxAmtFieldName);
                if (descriptors.containsKey(currInvAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, currInvAmtFieldName, BigDecimal.ZERO);
                }
                if (descriptors.containsKey(currTotAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, currTotAmtFieldName, currTaxAmt);
                }
                if (descriptors.containsKey(totalAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, totalAmtFieldName, currTaxAmt);
                }
                if (descriptors.containsKey(homeInvAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, homeInvAmtFieldName, BigDecimal.ZERO);
                }

                // Home tax is currTaxAmt times currRate, rounded for the organisation; for
                // example, 5 at rate 7.8 gives 39 before rounding.
                BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                if (descriptors.containsKey(homeTaxAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, homeTaxAmtFieldName, homeTaxAmt);
                }
                // With the invoice part zeroed, the home total equals the home tax; adding zero
                // keeps the same form as the full tax-rate calculation.
                BigDecimal homeTotAmt = homeTaxAmt.add(BigDecimal.ZERO);
                if (descriptors.containsKey(homeTotAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, homeTotAmtFieldName, homeTotAmt);
                }
            }
            
        } catch (Exception e) {
            LOG.error("error in action", e);
        }
    }
    
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeTaxOnlyFlgAutomator.class);
    
    /**
     * These are the property names this automator reads or writes; CustomizeTaxRateAutomator uses
     * the same names, so both keep one set of amount fields in step.
     */
    private final String totalAmtFieldName="totalAmt";
    private final String currInvAmtFieldName="currInvAmt";
    private final String currTaxAmtFieldName = "currTaxAmt";
    private final String currTotAmtFieldName = "currTotAmt";
    private final String homeInvAmtFieldName = "homeInvAmt";
    private final String homeTaxAmtFieldName = "homeTaxAmt";
    private final String homeTotAmtFieldName = "homeTotAmt";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String taxRateFieldName = "taxRate";
    private final String taxOnlyFlgFieldName="taxOnlyFlg";
    private ApplicationHome applicationHome;
}
