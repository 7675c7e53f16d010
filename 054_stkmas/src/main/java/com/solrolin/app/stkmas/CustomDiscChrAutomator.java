/*
 * Recomputes the discount number, net price and margin of a record whenever its discount text
 * changes. action parses the discount text into a net discount and applies it to the list price.
 * It then derives the margin from the net price and standard cost, grossing up the cost by an
 * output tax rate unless the STKMAS MARGINTAX app setting is N. getTaxId chooses that tax by
 * querying the local database.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomDiscChrAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(CustomDiscChrAutomator.class);
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String marginFieldName = "margin";
    private final String stdCostFieldName = "stdCost";
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final BigDecimal hundred = new BigDecimal(100);

    @Override
    public String getSourceFieldName() {
        return discChrFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        String[] targetFieldNames = new String[] {"discNum","netPrice","margin"};
        return targetFieldNames;
    }

    @Override
    public void initialize(ValueContext[] vc) {

    }

    @Override
    public void action(Object target, ValueContext[] vc) {
        try {
            BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(target, listPriceFieldName);
            final String discChr = (String) PropertyUtils.getProperty(target, discChrFieldName);

            // Nothing is recalculated without a list price and non-empty discount text; the target
            // fields keep their values.
            if (listPrice == null || discChr == null || discChr.length() == 0) {
                return;
            }

            final BigDecimal discNum = Calculator.getNetDiscount(discChr);
            BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);
            
            PropertyUtils.setProperty(target, discNumFieldName, discNum);
            PropertyUtils.setProperty(target, netPriceFieldName, netPrice);

            // Margin divides by net price, so a null or zero net price stops here, after discount
            // and net price are set, and leaves margin unchanged.
            if (netPrice == null || netPrice.compareTo(zero)==0) {
                return;
            }

            String orgId = EpbSharedObjects.getOrgId();
            BigDecimal stdCost = (BigDecimal) PropertyUtils.getProperty(target, stdCostFieldName);
            stdCost = stdCost == null ? zero : stdCost;
            BigDecimal margin;

            // With MARGINTAX set to N, margin is (net - cost) / net as a percentage: net 200 and
            // cost 150 give 50 / 200 = 0.25, so 25.00. The quotient keeps 9 digits rounded down
            // before it is scaled to 2 places, rounding half up.
            if ("N".equals(BusinessUtility.getAppSetting("STKMAS", EpbSharedObjects.getLocId(), orgId, "MARGINTAX"))) {
                margin = netPrice.subtract(stdCost).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(hundred).setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                String taxId = getTaxId(orgId);
                Date today = BusinessUtility.today();
                BigDecimal taxRate = EpbCommonQueryUtility.getTaxRate(orgId, taxId, today);

                // A missing or zero tax rate falls back to the formula without tax.
                if (taxRate == null || taxRate.compareTo(zero) == 0) {
                    margin = netPrice.subtract(stdCost).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(hundred).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    // Cost is first grossed up by the tax rate: rate 7, cost 150 and net 200 give
                    // 150 × 1.07 = 160.5, then (200 - 160.5) / 200 = 0.1975, so the margin is
                    // 19.75.
                    margin = netPrice.subtract(stdCost.multiply(one.add(taxRate.divide(hundred, 9, BigDecimal.ROUND_DOWN)))).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(hundred).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
            }
            PropertyUtils.setProperty(target, marginFieldName, margin);
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }

    }

    @Override
    public void cleanup() {

    }

    /**
     * Prefers the organisation's own output tax when that tax is type O and belongs to the same
     * organisation; otherwise it takes the first type O tax of that organisation with a positive
     * rate. Returns null when neither exists or a query fails.
     */
    private String getTaxId(String orgId) {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rst = null;

        try {
            con = LocalPersistence.getSharedConnection();
            pst = con.prepareStatement("SELECT B.TAX_ID FROM EP_ORG A, EP_TAX B WHERE A.ORG_ID = ? AND A.OUT_TAX_ID = B.TAX_ID AND B.ORG_ID = ? AND B.TAX_TYPE = 'O'", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            // Both placeholders take the same org id, so the tax row must belong to the same
            // organisation as the org row.
            pst.setObject(1, orgId);
            pst.setObject(2, orgId);
            rst = pst.executeQuery();

            if (rst.next()) {
                return rst.getString(1);
            } else {
                // The first query's result set and statement are closed before the variables are
                // reused, since the finally block closes only the last ones.
                LocalPersistence.closeResultSet(rst);
                LocalPersistence.closeStatement(pst);
                pst = con.prepareStatement("SELECT TAX_ID FROM EP_TAX WHERE ORG_ID = ? AND TAX_TYPE = 'O' AND TAX_RATE > 0", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                pst.setObject(1, orgId);
                rst = pst.executeQuery();

                if (rst.next()) {
                    return rst.getString(1);
                }
            }
        } catch (Throwable t) {
            LOG.error("error checking tax rate", t);
        } finally {
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pst);
            LocalPersistence.closeConnection(con);
        }
        return null;
    }
}
