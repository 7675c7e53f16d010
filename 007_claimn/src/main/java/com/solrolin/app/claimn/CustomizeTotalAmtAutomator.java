/*
 * Splits an entered total amount into invoice, tax and total figures in both document currency and
 * home currency, and writes each result back only where the bean has that property. The org id
 * comes from the ApplicationHome stored by initialize, so initialize must run before action. The
 * tax-only flag chooses between two cases: the whole total is treated as tax, or tax is extracted
 * from a tax-inclusive total at the bean's tax rate.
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

class CustomizeTotalAmtAutomator
		implements Automator {

	private static final Log LOG = LogFactory.getLog(CustomizeTotalAmtAutomator.class);
	private final String totalAmtFieldName = "totalAmt";
	private final String currInvAmtFieldName = "currInvAmt";
	private final String currTaxAmtFieldName = "currTaxAmt";
	private final String currTotAmtFieldName = "currTotAmt";
	private final String homeInvAmtFieldName = "homeInvAmt";
	private final String homeTaxAmtFieldName = "homeTaxAmt";
	private final String homeTotAmtFieldName = "homeTotAmt";
	private final String currIdFieldName = "currId";
	private final String currRateFieldName = "currRate";
	private final String taxRateFieldName = "taxRate";
	private final String taxOnlyFlgFieldName = "taxOnlyFlg";
	private ApplicationHome applicationHome;
public String getSourceFieldName() {
		return totalAmtFieldName;
	}

	/**
	 * These are the fields that may change when totalAmt changes; action writes only those that
	 * PropertyUtils.describe reports for the bean.
	 */
	public String[] getTargetFieldNames() {
		return new String[]{
					currTaxAmtFieldName,
					currInvAmtFieldName,
					currTotAmtFieldName,
					homeInvAmtFieldName,
					homeTaxAmtFieldName,
					homeTotAmtFieldName
				};
	}

	public void initialize(ValueContext[] contexts) {
		applicationHome = ValueContextUtility.findApplicationHome(contexts);
	}

	public void action(Object bean, ValueContext[] contexts) {
		try {
			Map<String, Object> propertyMap = PropertyUtils.describe(bean);
			final String orgId = applicationHome.getOrgId();
			final String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
			// A null tax rate counts as zero, which makes the extracted tax zero and leaves the
			// whole rounded total as the invoice amount.
			final BigDecimal taxRate = ((BigDecimal) PropertyUtils.getProperty(bean, taxRateFieldName) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, taxRateFieldName));
			final BigDecimal inputTotalAmt = (BigDecimal) PropertyUtils.getProperty(bean, totalAmtFieldName);
			// With no total entered, nothing is computed and none of the target fields change.
			if (inputTotalAmt == null) {
				return;
			}
			// A null exchange rate counts as zero, so every home amount is computed from a zero
			// product.
			BigDecimal currRate = ((BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName));
			Character taxOnlyFlg = (Character) PropertyUtils.getProperty(bean, taxOnlyFlgFieldName);
			// Tax-only case: the currency-rounded total becomes the tax, both invoice amounts are
			// zero, and the home total equals the rounded home tax.
			if (taxOnlyFlg.equals(new Character('Y'))) {
				BigDecimal currTaxAmt = EpbCommonQueryUtility.getCurrencyRound(orgId, currId, inputTotalAmt);
				if(propertyMap.containsKey(currTaxAmtFieldName)){
					PropertyUtils.setProperty(bean, currTaxAmtFieldName, currTaxAmt);
				}
				if(propertyMap.containsKey(currInvAmtFieldName)){
					PropertyUtils.setProperty(bean, currInvAmtFieldName, BigDecimal.ZERO);
				}
				if(propertyMap.containsKey(currTotAmtFieldName)){
					PropertyUtils.setProperty(bean, currTotAmtFieldName, currTaxAmt);
				}
				//home
				if(propertyMap.containsKey(homeInvAmtFieldName)){
					PropertyUtils.setProperty(bean, homeInvAmtFieldName, BigDecimal.ZERO);
				}
				final BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
				final BigDecimal roundedHomeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
				if (propertyMap.containsKey(homeTaxAmtFieldName)) {
					PropertyUtils.setProperty(bean, homeTaxAmtFieldName, roundedHomeTaxAmt);
				}
				final BigDecimal homeTotAmt = roundedHomeTaxAmt.add(BigDecimal.ZERO);
				if (propertyMap.containsKey(homeTotAmtFieldName)) {
					PropertyUtils.setProperty(bean, homeTotAmtFieldName, homeTotAmt);
				}

			} else {
				final BigDecimal roundedTotalAmt = EpbCommonQueryUtility.getCurrencyRound(orgId, currId, inputTotalAmt);
				// Tax inside an inclusive total is total * rate / (100 + rate), with the ratio cut
				// to nine decimals rounding down; a total of 107 at rate 7 gives ratio 0.065420560
				// and raw tax 6.99999992, which is then rounded for the currency.
				final BigDecimal taxToExclude = roundedTotalAmt.multiply(taxRate.divide((new BigDecimal("100")).add(taxRate), 9, BigDecimal.ROUND_DOWN));
				final BigDecimal roundedTaxToExclude = EpbCommonQueryUtility.getCurrencyRound(orgId, currId, taxToExclude);
				if (propertyMap.containsKey(currTaxAmtFieldName)) {
					PropertyUtils.setProperty(bean, currTaxAmtFieldName, roundedTaxToExclude);
				}
				// Taking invoice as rounded total minus rounded tax makes the currency invoice
				// plus tax add up to the currency total exactly.
				final BigDecimal finalInvAmt = roundedTotalAmt.subtract(roundedTaxToExclude);
				if (propertyMap.containsKey(currInvAmtFieldName)) {
					PropertyUtils.setProperty(bean, currInvAmtFieldName, finalInvAmt);
				}
				if (propertyMap.containsKey(currTotAmtFieldName)) {
					PropertyUtils.setProperty(bean, currTotAmtFieldName, roundedTotalAmt);
				}
				final BigDecimal homeInvAmt = finalInvAmt.multiply(currRate);
				final BigDecimal roundedHomeInvAmt = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
				if (propertyMap.containsKey(homeInvAmtFieldName)) {
					PropertyUtils.setProperty(bean, homeInvAmtFieldName, roundedHomeInvAmt);
				}
				// Home tax is converted from the unrounded tax, not from the rounded value written
				// to currTaxAmt.
				final BigDecimal homeTaxAmt = taxToExclude.multiply(currRate);
				final BigDecimal roundedHomeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
				if (propertyMap.containsKey(homeTaxAmtFieldName)) {
					PropertyUtils.setProperty(bean, homeTaxAmtFieldName, roundedHomeTaxAmt);
				}
				// The home total is the sum of the two separately rounded home parts, so it need
				// not equal the total times the rate.
				final BigDecimal homeTotAmt = roundedHomeTaxAmt.add(roundedHomeInvAmt);
				if (propertyMap.containsKey(homeTotAmtFieldName)) {
					PropertyUtils.setProperty(bean, homeTotAmtFieldName, homeTotAmt);
				}
			}
		} catch (Exception ex) {
			// Failures are logged and not rethrown; fields set before the failure keep their new
			// values.
			LOG.error("error in action", ex);
		}
	}

	public void cleanup() {
	}

}
