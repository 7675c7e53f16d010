/*
 * Recalculates a bean's tax, total and home-currency amounts when taxRate changes, along one of
 * three paths. A tax-only document makes the tax the whole value; an empty totalAmt gives a
 * tax-exclusive calculation from currInvAmt; a filled totalAmt gives a tax-inclusive
 * back-calculation. Transaction amounts are rounded with EpbCommonQueryUtility.getCurrencyRound
 * for currId, and home amounts with Calculator.getHomeRoundedValue. Each target is written only if
 * PropertyUtils.describe lists it. Any exception is logged, and writes made before it remain.
 */
package com.solrolin.app.claimn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeTaxRateAutomator implements Automator {
    
    public String getSourceFieldName() {
        return taxRateFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {currTaxAmtFieldName, currInvAmtFieldName, currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName, totalAmtFieldName};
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
            BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(mainBean, currInvAmtFieldName);

            // The rounded invoice amount is written back first, and the tax-exclusive path below
            // bases its tax on this rounded value.
            BigDecimal currInvAmtRound = EpbCommonQueryUtility.getCurrencyRound(orgId, currId, currInvAmt);
            if (descriptors.containsKey(currInvAmtFieldName)) {
                PropertyUtils.setProperty(mainBean, currInvAmtFieldName, currInvAmtRound);
            }

            // Without an invoice amount there is nothing to base tax on, so the method stops after
            // the rounding step.
            if (currInvAmt == null) {
                return;
            }
            
            // A null currRate counts as zero, so every home amount becomes zero.
            BigDecimal currRate = (PropertyUtils.getProperty(mainBean, currRateFieldName) == null) ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(mainBean, currRateFieldName);            
            Character c = (Character) PropertyUtils.getProperty(mainBean, taxOnlyFlgFieldName);
            // The tax-only path repeats CustomizeTaxOnlyFlgAutomator's calculation: invoice
            // amounts are zeroed, and the totals and home tax follow currTaxAmt alone.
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

                BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                if (descriptors.containsKey(homeTaxAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, homeTaxAmtFieldName, homeTaxAmt);
                }
                BigDecimal homeTotAmt = homeTaxAmt.add(BigDecimal.ZERO);
                if (descriptors.containsKey(homeTotAmtFieldName)) {
                    PropertyUtils.setProperty(mainBean, homeTotAmtFieldName, homeTotAmt);
                }
            } else {
                BigDecimal totalAmt = (BigDecimal) PropertyUtils.getProperty(mainBean, totalAmtFieldName);
                // An empty totalAmt selects the tax-exclusive path. Because that path writes
                // totalAmt when the bean has it, a later run on the same bean takes the
                // tax-inclusive path below instead.
                if (totalAmt == null) {
                    // The rate becomes a fraction with nine decimal places, rounded down. For
                    // example, taxRate 7 gives 0.070000000, so a rounded invoice of 100 yields tax
                    // 7 and a total of 107.
                    BigDecimal tmpCurrTaxAmt = taxRate.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN);
                    BigDecimal currTaxAmt = currInvAmtRound.multiply(tmpCurrTaxAmt);
                    BigDecimal currTaxAmtRound = EpbCommonQueryUtility.getCurrencyRound(orgId, currId, currTaxAmt);
                    if (descriptors.containsKey(currTaxAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, currTaxAmtFieldName, currTaxAmtRound);
                    }

                    BigDecimal currTotAmt = currInvAmtRound.add(currTaxAmtRound);
                    if (descriptors.containsKey(currTotAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, currTotAmtFieldName, currTotAmt);
                    }
                    if (descriptors.containsKey(totalAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, totalAmtFieldName, currTotAmt);
                    }

                    // Home invoice uses the currInvAmt read from the bean and home tax uses the
                    // unrounded currTaxAmt. Each is rounded separately, so homeTotAmt is the sum
                    // of two rounded values; at rate 7.8 the example gives 780 plus 54.6 before
                    // rounding.
                    BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                    homeInvAmt = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
                    if (descriptors.containsKey(homeInvAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, homeInvAmtFieldName, homeInvAmt);
                    }

                    BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                    homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                    if (descriptors.containsKey(homeTaxAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, homeTaxAmtFieldName, homeTaxAmt);
                    }
                    BigDecimal homeTotAmt = homeTaxAmt.add(homeInvAmt);
                    if (descriptors.containsKey(homeTotAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, homeTotAmtFieldName, homeTotAmt);
                    }
                } else {
                    // totalAmt is rounded to the currency for the calculation, but the rounded
                    // value is not written back to totalAmt.
                    totalAmt = EpbCommonQueryUtility.getCurrencyRound(orgId, currId, totalAmt);

                    // The inclusive tax share is taxRate over taxRate plus 100, to nine places
                    // rounded down. A total of 107 at rate 7 uses 0.065420560, giving 6.99999992,
                    // which a two-place currency rounding makes 7.00. A rate of -100 makes the
                    // divisor zero, and the ArithmeticException is logged.
                    BigDecimal tmpCurrTaxAmt = totalAmt.multiply(taxRate.divide(taxRate.add(new BigDecimal("100")), 9, BigDecimal.ROUND_DOWN));
                    BigDecimal currTaxAmt = EpbCommonQueryUtility.getCurrencyRound(orgId, currId, tmpCurrTaxAmt);
                    if (descriptors.containsKey(currTaxAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, currTaxAmtFieldName, currTaxAmt);
                    }
                    // The invoice amount is the rounded total less the rounded tax, so currInvAmt
                    // plus currTaxAmt equals the rounded total exactly; in the example, 107 minus
                    // 7.00 leaves 100.00.
                    currInvAmt = totalAmt.subtract(currTaxAmt);
                    if (descriptors.containsKey(currInvAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, currInvAmtFieldName, currInvAmt);
                    }
                    if (descriptors.containsKey(currTotAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, currTotAmtFieldName, totalAmt);
                    }
                    
                    BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                    homeInvAmt = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
                    if (descriptors.containsKey(homeInvAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, homeInvAmtFieldName, homeInvAmt);
                    }
                    
                    // Home tax is taken from the unrounded tmpCurrTaxAmt rather than the rounded
                    // currTaxAmt, while home invoice uses the invoice just derived from the
                    // rounded figures.
                    BigDecimal homeTaxAmt = tmpCurrTaxAmt.multiply(currRate);
                    homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                    if (descriptors.containsKey(homeTaxAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, homeTaxAmtFieldName, homeTaxAmt);
                    }
                    BigDecimal homeTotAmt = homeTaxAmt.add(homeInvAmt);
                    if (descriptors.containsKey(homeTotAmtFieldName)) {
                        PropertyUtils.setProperty(mainBean, homeTotAmtFieldName, homeTotAmt);
                    }
                }
            }
            
        } catch (Exception e) {
            LOG.error("error in action", e);
        }
    }
    
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeTaxRateAutomator.class);
    
    /**
     * These static name constants feed the protected fields below; taxId is used only through
     * taxIdFieldName, which CustomizeTaxIdAutomator returns as its source field.
     */
    private static final String taxRate="taxRate";
    private static final String taxId="taxId";
    private static final String currTaxAmt = "currTaxAmt";
    private static final String currTotAmt = "currTotAmt";
    private static final String homeInvAmt = "homeInvAmt";
    private static final String homeTaxAmt = "homeTaxAmt";
    private static final String homeTotAmt = "homeTotAmt";
    private static final String totalAmt="totalAmt";
    
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String currInvAmtFieldName = "currInvAmt";
    private final String taxOnlyFlgFieldName="taxOnlyFlg";
    private ApplicationHome applicationHome;
    
    /**
     * These are protected so CustomizeTaxIdAutomator can name its source and targets with the same
     * property names this class reads and writes.
     */
    protected final String taxIdFieldName = taxId;
    protected final String taxRateFieldName = taxRate;
    protected final String currTaxAmtFieldName = currTaxAmt;
    protected final String currTotAmtFieldName = currTotAmt;
    protected final String homeInvAmtFieldName = homeInvAmt;
    protected final String homeTaxAmtFieldName = homeTaxAmt;
    protected final String homeTotAmtFieldName = homeTotAmt;
    protected final String totalAmtFieldName=totalAmt;
    
}
