/*
 * Recomputes totals and home-currency amounts after the tax amount itself is edited, using the
 * entered tax as given rather than deriving it from a rate. initialize must run before action so
 * that the organisation id is available. action first rounds the entered tax for its currency and
 * writes it back. When an invoice amount exists, it then either treats the record as tax-only or
 * adds the rounded tax to the invoice amount, converting each part at the bean's exchange rate.
 * Exceptions are logged and swallowed.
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

class CustomizeCurrTaxAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrTaxAmtAutomator.class);
    private final String currTaxAmtFieldName;
    private final String currTotAmtFieldName;
    private final String homeInvAmtFieldName;
    private final String homeTaxAmtFieldName;
    private final String homeTotAmtFieldName;
    private final String totalAmtFieldName;
    private final String currIdFieldName;
    private final String currRateFieldName;
    private final String taxRateFieldName;
    private final String taxOnlyFlgFieldName;
    private final String currInvAmtFieldName;
    private ApplicationHome applicationHome;

    public CustomizeCurrTaxAmtAutomator() {
        this.currTaxAmtFieldName = "currTaxAmt";
        this.currTotAmtFieldName = "currTotAmt";
        this.homeInvAmtFieldName = "homeInvAmt";
        this.homeTaxAmtFieldName = "homeTaxAmt";
        this.homeTotAmtFieldName = "homeTotAmt";
        this.totalAmtFieldName = "totalAmt";
        this.currIdFieldName = "currId";
        this.currRateFieldName = "currRate";
        this.taxRateFieldName = "taxRate";
        this.taxOnlyFlgFieldName = "taxOnlyFlg";
        this.currInvAmtFieldName = "currInvAmt";
    }

    public String getSourceFieldName() {
        return this.currTaxAmtFieldName;
    }

    public String[] getTargetFieldNames() {
        // currTaxAmt is among the targets because action writes back its currency-rounded form.
        return new String[]{this.currTotAmtFieldName, this.currTaxAmtFieldName, this.homeInvAmtFieldName, this.homeTaxAmtFieldName, this.homeTotAmtFieldName, this.totalAmtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object t, ValueContext[] valueContexts) {
        try {
            final Map map = PropertyUtils.describe(t);
            final String orgId = this.applicationHome.getOrgId();
            final String currency = (String) PropertyUtils.getProperty(t, this.currIdFieldName);
            BigDecimal taxRate = ((BigDecimal) PropertyUtils.getProperty(t, this.taxRateFieldName)) == null ? new BigDecimal("0.00") : ((BigDecimal) PropertyUtils.getProperty(t, this.taxRateFieldName));
            final BigDecimal currInvAmt = ((BigDecimal) PropertyUtils.getProperty(t, this.currInvAmtFieldName));
            final BigDecimal currTaxAmt = ((BigDecimal) PropertyUtils.getProperty(t, this.currTaxAmtFieldName));
            // Rounding happens before the invoice-amount check, so the tax is rounded and written
            // back even when currInvAmt is null and nothing else is computed.
            final BigDecimal currTaxAmtRound = EpbCommonQueryUtility.getCurrencyRound(orgId, currency, currTaxAmt);
            if (map.containsKey(this.currTaxAmtFieldName)) {
                PropertyUtils.setProperty(t, this.currTaxAmtFieldName, currTaxAmtRound);
            }
            if (currInvAmt == null) {
                return;
            }
            // A null rate becomes zero and, unlike in the rate automator, there is no early exit,
            // so every home amount is then computed as zero.
            BigDecimal currRate = ((BigDecimal) PropertyUtils.getProperty(t, this.currRateFieldName)) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(t, this.currRateFieldName);
            final Character taxOnlyFlg = (Character) PropertyUtils.getProperty(t, this.taxOnlyFlgFieldName);
            // Tax-only: the unrounded entered tax, not currTaxAmtRound, is copied to currTotAmt
            // and totalAmt, the invoice amounts are zeroed, and the home total equals the home
            // tax.
            if (taxOnlyFlg.equals(new Character('Y'))) {
                if (map.containsKey(this.currInvAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.currInvAmtFieldName, BigDecimal.ZERO);
                }
                if (map.containsKey(this.currTotAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.currTotAmtFieldName, currTaxAmt);
                }
                if (map.containsKey(this.totalAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.totalAmtFieldName, currTaxAmt);
                }
                if (map.containsKey(this.homeInvAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.homeInvAmtFieldName, BigDecimal.ZERO);
                }
                BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                if (map.containsKey(this.homeTaxAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.homeTaxAmtFieldName, homeTaxAmt);
                }
                final BigDecimal homeTotAmt = homeTaxAmt.add(BigDecimal.ZERO);
                if (map.containsKey(this.homeTotAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.homeTotAmtFieldName, homeTotAmt);
                }
            } else {
                // For a currency rounded to two decimals, invoice 100.00 with entered tax 7.004
                // (rounded to 7.00) gives a total of 107.00, which is written to both currTotAmt
                // and totalAmt.
                final BigDecimal currTotAmt = currInvAmt.add(currTaxAmtRound);
                final BigDecimal currTotAmtRound = EpbCommonQueryUtility.getCurrencyRound(orgId, currency, currTotAmt);
                if (map.containsKey(this.currTotAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.currTotAmtFieldName, currTotAmtRound);
                }
                if (map.containsKey(this.totalAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.totalAmtFieldName, currTotAmtRound);
                }
                // Each home part is rounded separately and then summed: at rate 1.35, 100.00 gives
                // 135.00 and 7.00 gives 9.45, so homeTotAmt is 144.45.
                BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                homeInvAmt = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
                if (map.containsKey(this.homeInvAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.homeInvAmtFieldName, homeInvAmt);
                }
                BigDecimal homeTaxAmt = currTaxAmtRound.multiply(currRate);
                homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                if (map.containsKey(this.homeTaxAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.homeTaxAmtFieldName, homeTaxAmt);
                }
                final BigDecimal homeTotAmt = homeTaxAmt.add(homeInvAmt);
                if (map.containsKey(this.homeTotAmtFieldName)) {
                    PropertyUtils.setProperty(t, this.homeTotAmtFieldName, homeTotAmt);
                }
            }
        } catch (Exception e) {
            // Amounts written before a failure keep their new values.
            CustomizeCurrTaxAmtAutomator.LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }
}
