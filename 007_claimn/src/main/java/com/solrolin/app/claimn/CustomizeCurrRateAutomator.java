/*
 * Recalculates a bean's invoice, tax and total amounts, in both the document currency and the home
 * currency, whenever the exchange rate changes. initialize must run before action, because action
 * reads the organisation id from the ApplicationHome that initialize caches. action reads the
 * rate, tax rate, invoice amount and tax-only flag from the bean by property name. It rounds
 * document-currency figures with the currency's rule and home figures with the home rule, and
 * writes each result only to properties the bean exposes. An exception is logged and swallowed, so
 * writes made before it stay and later ones never happen.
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

class CustomizeCurrRateAutomator
        implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrRateAutomator.class);
    private static final String currRate = "currRate";
    private static final String currId = "currId";
    private static final String currTaxAmt = "currTaxAmt";
    private static final String currTotAmt = "currTotAmt";
    private static final String homeInvAmt = "homeInvAmt";
    private static final String homeTaxAmt = "homeTaxAmt";
    private static final String homeTotAmt = "homeTotAmt";
    private static final String totalAmt = "totalAmt";
    private final String taxRateFieldName;
    private final String taxOnlyFlgFieldName;
    private final String currInvAmtFieldName;
    /**
     * Set once by initialize and read on each action as the only source of the organisation id
     * passed to the rounding calls.
     */
    private ApplicationHome applicationHome;
    protected final String currIdFieldName;
    protected final String currRateFieldName;
    protected final String currTaxAmtFieldName;
    protected final String currTotAmtFieldName;
    protected final String homeInvAmtFieldName;
    protected final String homeTaxAmtFieldName;
    protected final String homeTotAmtFieldName;
    protected final String totalAmtFieldName;

    public CustomizeCurrRateAutomator() {
        taxRateFieldName = "taxRate";
        taxOnlyFlgFieldName = "taxOnlyFlg";
        currInvAmtFieldName = "currInvAmt";
        currIdFieldName = "currId";
        currRateFieldName = "currRate";
        currTaxAmtFieldName = "currTaxAmt";
        currTotAmtFieldName = "currTotAmt";
        homeInvAmtFieldName = "homeInvAmt";
        homeTaxAmtFieldName = "homeTaxAmt";
        homeTotAmtFieldName = "homeTotAmt";
        totalAmtFieldName = "totalAmt";
    }

    public String getSourceFieldName() {
        return currRateFieldName;
    }

    /**
     * The bean's currRate is the trigger and the amounts derived from it are the targets;
     * currInvAmt is listed because action rewrites it, either rounded or as zero.
     */
    public String[] getTargetFieldNames() {
        return new String[]{currTaxAmtFieldName, currInvAmtFieldName, currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName, totalAmtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object t, ValueContext[] valueContexts) {
        try {
            // describe lists the bean's readable properties, and each setProperty below checks
            // this map first, so the same automator can run on beans that lack some target fields.
            Map map = PropertyUtils.describe(t);
            String orgId = applicationHome.getOrgId();
            String currency = (String) PropertyUtils.getProperty(t, currIdFieldName);
            // A null rate or tax rate is treated as 0, so a missing rate takes the zero-rate
            // branch below.
            BigDecimal currRate = ((BigDecimal) PropertyUtils.getProperty(t, currRateFieldName)) == null ? new BigDecimal("0") : (BigDecimal) PropertyUtils.getProperty(t, currRateFieldName);
            BigDecimal taxRate = ((BigDecimal) PropertyUtils.getProperty(t, taxRateFieldName)) == null ? new BigDecimal("0") : (BigDecimal) PropertyUtils.getProperty(t, taxRateFieldName);
            // With a zero rate only homeInvAmt is zeroed; every other amount keeps its previous
            // value.
            if (currRate.compareTo(BigDecimal.ZERO) == 0) {
                if (map.containsKey(homeInvAmtFieldName)) {
                    PropertyUtils.setProperty(t, homeInvAmtFieldName, BigDecimal.ZERO);
                }
                return;
            }
            BigDecimal currInvAmt = ((BigDecimal) PropertyUtils.getProperty(t, currInvAmtFieldName));
            BigDecimal currTaxAmt;
            BigDecimal currTotAmt;
            // A null invoice amount writes nothing at all.
            if(currInvAmt!=null){
                Character taxOnlyFlg = (Character)PropertyUtils.getProperty(t, taxOnlyFlgFieldName);
                // Tax-only: the entered tax becomes the whole total, both invoice amounts become
                // zero and the home total equals the home tax. For example, tax 10 at rate 1.35
                // gives homeTaxAmt 13.50 after home rounding, and homeTotAmt 13.50.
                if(taxOnlyFlg.equals(new Character('Y'))){
                    currTaxAmt = ((BigDecimal)PropertyUtils.getProperty(t, currTaxAmtFieldName));
                    if(map.containsKey(currInvAmtFieldName)){
                        PropertyUtils.setProperty(t,currInvAmtFieldName, BigDecimal.ZERO);

                    }
                    if(map.containsKey(currTotAmtFieldName)){
                        PropertyUtils.setProperty(t,currTotAmtFieldName, currTaxAmt);
                    }
                    if(map.containsKey(totalAmtFieldName)){
                        PropertyUtils.setProperty(t,totalAmtFieldName, currTaxAmt);
                    }
                    if(map.containsKey(homeInvAmtFieldName)){
                        PropertyUtils.setProperty(t,homeInvAmtFieldName, BigDecimal.ZERO);
                    }
                    BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                    homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                    if(map.containsKey(homeTaxAmtFieldName)){
                        PropertyUtils.setProperty(t,homeTaxAmtFieldName, homeTaxAmt);
                    }
                    BigDecimal homeTotAmt = homeTaxAmt.add(BigDecimal.ZERO);
                    if(map.containsKey(homeTotAmtFieldName)){
                        PropertyUtils.setProperty(t,homeTotAmtFieldName, homeTotAmt);
                    }
                    return;
                }
                // Currency rounding applies only to the value written back; the unrounded
                // currInvAmt is still used for the tax, total and home amounts below.
                BigDecimal currInvAmtRound=EpbCommonQueryUtility.getCurrencyRound(orgId,currency,currInvAmt);
                if(map.containsKey(currInvAmtFieldName)){
                    PropertyUtils.setProperty(t,currInvAmtFieldName, currInvAmtRound);
                }
                // The tax rate is a percentage cut to nine decimals before the multiply. For
                // example, invoice 100 at 7% gives 0.070000000 and tax 7.000000000, which is then
                // rounded per currency; a rate of 7.123456789123 truncates to 0.071234567.
                currTaxAmt = currInvAmt.multiply(taxRate.divide(new BigDecimal("100"),9 ,BigDecimal.ROUND_DOWN));
                BigDecimal currTaxAmtRound=EpbCommonQueryUtility.getCurrencyRound(orgId,currency,currTaxAmt);
                if(map.containsKey(currTaxAmtFieldName)){
                    PropertyUtils.setProperty(t,currTaxAmtFieldName, currTaxAmtRound);
                }
                // The total adds the rounded tax to the unrounded invoice amount and then rounds
                // again, so invoice 100 plus tax 7.00 gives 107.00.
                currTotAmt = currInvAmt.add(currTaxAmtRound);
                currTotAmt=EpbCommonQueryUtility.getCurrencyRound(orgId,currency,currTotAmt);
                if(map.containsKey(currTotAmtFieldName)){
                    PropertyUtils.setProperty(t,currTotAmtFieldName, currTotAmt);
                }
                if(map.containsKey(totalAmtFieldName)){
                    PropertyUtils.setProperty(t,totalAmtFieldName, currTotAmt);
                }
                BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                homeInvAmt = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
                if(map.containsKey(homeInvAmtFieldName)){
                    PropertyUtils.setProperty(t,homeInvAmtFieldName, homeInvAmt);
                }
                // Home tax comes from the unrounded tax, not from the rounded value written to
                // currTaxAmt; tax 7.000000000 at rate 1.35 gives 9.45 before home rounding.
                BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                if(map.containsKey(homeTaxAmtFieldName)){
                    PropertyUtils.setProperty(t,homeTaxAmtFieldName, homeTaxAmt);
                }
                // The home total is the sum of two already home-rounded parts and gets no further
                // rounding: 135.00 plus 9.45 gives 144.45.
                BigDecimal homeTotAmt = homeTaxAmt.add(homeInvAmt);
                if(map.containsKey(homeTotAmtFieldName)){
                    PropertyUtils.setProperty(t,homeTotAmtFieldName, homeTotAmt);
                }
            }
        } catch (Exception e) {
            // A missing property or a failed cast ends the calculation here with only a log entry.
            LOG.error("error in action", e);

        }
    }

    public void cleanup() {

    }
}
