/*
 * Recomputes a row's discount number, net price and margin when its list price changes. action
 * reads listPrice and the discount text from the bean, gets discNum and netPrice from Calculator,
 * and stores both. It then derives margin from netPrice and stdCost. The STKMAS MARGINTAX app
 * setting decides whether tax counts in that margin. When tax counts, getTaxId picks the org's
 * output tax code and EpbCommonQueryUtility supplies today's rate for it. Every property is
 * reached through PropertyUtils by the string names held in the fields at the end of the class.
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

public class CustomListPriceAutomator implements Automator {
    @Override
    public String getSourceFieldName() {
        return listPriceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // action may write only these three properties; discChr is read but never written here.
        return new String[]{discNumFieldName, netPriceFieldName, marginFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object obj, ValueContext[] valueContexts) {
        try {
            BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(obj, listPriceFieldName);
            String discChr = (String) PropertyUtils.getProperty(obj, discChrFieldName);

            // Without a list price or a non-empty discount text, nothing is written. Reading a
            // property the bean lacks throws, and the catch below logs it.
            if (listPrice == null || discChr == null || discChr.length() == 0) {
                return;
            }

            BigDecimal discNum = Calculator.getNetDiscount(discChr);
            BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);
            PropertyUtils.setProperty(obj, discNumFieldName, discNum);
            PropertyUtils.setProperty(obj, netPriceFieldName, netPrice);

            // This stops on a null or zero net price after discNum and netPrice are already
            // stored, so margin keeps its old value. A zero net price would make the division
            // below throw.
            if (netPrice == null || netPrice.compareTo(zero) == 0) {
                return;
            }

            // calculate default margin
            final String ORG_ID = EpbSharedObjects.getOrgId();
            BigDecimal stdCost = (BigDecimal) PropertyUtils.getProperty(obj, stdCostFieldName);
            // A missing standard cost counts as zero, which yields a margin of 100.00.
            stdCost = stdCost == null ? zero : stdCost;

            BigDecimal margin;

            // Margin is (net - cost) / net as a percentage: divided to 9 places rounding down,
            // times 100, then rounded half up to 2 places. For example, net 200 and cost 150 give
            // 0.25 and 25.00. Any setting other than N, including none, takes the tax branch.
            if ("N".equals(BusinessUtility.getAppSetting("STKMAS", EpbSharedObjects.getLocId(), ORG_ID, "MARGINTAX"))) {
                margin = netPrice.subtract(stdCost).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(hundred).setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                String taxId = getTaxId(ORG_ID);
                Date today = BusinessUtility.today();
                BigDecimal taxRate = EpbCommonQueryUtility.getTaxRate(ORG_ID, taxId, today);

                if (taxRate == null || taxRate.compareTo(zero) == 0) {
                    margin = netPrice.subtract(stdCost).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(hundred).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    // Cost is grossed up by the tax rate before it is subtracted. With net 200,
                    // cost 150 and rate 5, 150 × 1.05 = 157.5, and (200 - 157.5) / 200 = 0.2125,
                    // giving 21.25.
                    margin = netPrice.subtract(stdCost.multiply(one.add(taxRate.divide(hundred, 9, BigDecimal.ROUND_DOWN)))).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(hundred).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
            }

            PropertyUtils.setProperty(obj, marginFieldName, margin);
        } catch (Exception e) {
            // Any failure is only logged, and fields set before it stay changed.
            LOG.error("error in action", e);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Returns the org's EP_ORG.OUT_TAX_ID when an EP_TAX row of type O for the same org has it.
     * Otherwise it returns the first type O code whose rate is above zero, or null if there is
     * none. Errors are logged and give null. The finally block closes what is open, even on the
     * early return.
     */
    private String getTaxId(String ORG_ID) {
        Connection conn = null;
        PreparedStatement pstm = null;
        ResultSet rst = null;

        try {
            conn = LocalPersistence.getSharedConnection();
            pstm = conn.prepareStatement("SELECT B.TAX_ID FROM EP_ORG A, EP_TAX B WHERE A.ORG_ID = ? AND A.OUT_TAX_ID = B.TAX_ID AND B.ORG_ID = ? AND B.TAX_TYPE = 'O'", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstm.setObject(1, ORG_ID);
            pstm.setObject(2, ORG_ID);
            rst = pstm.executeQuery();

            if (rst.next()) {
                return rst.getString(1);
            }

            // The first result set and statement are closed here because pstm and rst are reused
            // next, and finally sees only the last ones.
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pstm);

            pstm = conn.prepareStatement("SELECT TAX_ID FROM EP_TAX WHERE ORG_ID = ? AND TAX_TYPE = 'O' AND TAX_RATE > 0", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstm.setObject(1, ORG_ID);
            rst = pstm.executeQuery();

            if (rst.next()) {
                return rst.getString(1);
            } else {
                return null;
            }
        } catch (Throwable e) {
            LOG.error("error checking tax rate", e);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pstm);
            LocalPersistence.closeConnection(conn);
        }
    }

    /**
     * Property names and constants used by action; the names must match the bean's properties.
     */
    private static final Log LOG = LogFactory.getLog(CustomListPriceAutomator.class);
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String marginFieldName = "margin";
    private final String stdCostFieldName = "stdCost";
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final BigDecimal hundred = new BigDecimal(100);
}
