/*
 * Keeps the retail pricing fields in step when the retail discount text changes. action derives
 * retailDiscNum and retailNetPrice from retailListPrice, then retailMargin, and, depending on the
 * REFPRICE1 setting, refPrice1. The tax rate is looked up once, before the margin step, because
 * both the margin and refPrice1 use it. getTaxId resolves the current org's output tax code, and
 * EpbCommonQueryUtility gives that code's rate for today. Every bean property is read or written
 * through PropertyUtils by the names in the fields.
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

public class CustomRetailDiscChrAutomator implements Automator {
    @Override
    public String getSourceFieldName() {
        return retailDiscChrFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // refPrice1 is written only when the REFPRICE1 setting is Y or A.
        return new String[]{retailDiscNumFieldName, retailNetPriceFieldName, retailMarginFieldName, refPrice1FieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object obj, ValueContext[] valueContexts) {
        try {
            BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(obj, retailListPriceFieldName);
            String discChr = (String) PropertyUtils.getProperty(obj, retailDiscChrFieldName);

            // A missing list price or empty discount text leaves every field unchanged.
            if (listPrice == null || discChr == null || discChr.length() == 0) {
                return;
            }

            final BigDecimal discNum = Calculator.getNetDiscount(discChr);
            final BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);
            PropertyUtils.setProperty(obj, retailDiscNumFieldName, discNum);
            PropertyUtils.setProperty(obj, retailNetPriceFieldName, netPrice);

            // A zero net price ends the call here, so neither retailMargin nor refPrice1 is
            // updated. Letting it through would make the margin division throw.
            if (netPrice == null || netPrice.compareTo(ZERO) == 0) {
                return;
            }

            final String ORG_ID = EpbSharedObjects.getOrgId();
            // The tax is resolved even when MARGINTAX is N, because the refPrice1 step below needs
            // the rate too. A null tax code is passed on as it is.
            final String taxId = getTaxId(ORG_ID);
            final Date today = BusinessUtility.today();
            final BigDecimal taxRate = EpbCommonQueryUtility.getTaxRate(ORG_ID, taxId, today);

            // calculate default margin
            BigDecimal stdCost = (BigDecimal) PropertyUtils.getProperty(obj, stdCostFieldName);
            // A missing standard cost counts as zero.
            stdCost = stdCost == null ? ZERO : stdCost;

            BigDecimal retailMargin;

            if ("N".equals(BusinessUtility.getAppSetting("STKMAS", EpbSharedObjects.getLocId(), ORG_ID, "MARGINTAX"))) {
                // With net 80 and cost 60, 20 / 80 = 0.25, which gives 25.00. Division is to 9
                // places rounding down, and the final rounding is half up to 2 places.
                retailMargin = netPrice.subtract(stdCost).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(HUNDRED).setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                if (taxRate == null || taxRate.compareTo(ZERO) == 0) {
                    retailMargin = netPrice.subtract(stdCost).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(HUNDRED).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    // With net 80, cost 60 and rate 5, 60 × 1.05 = 63, and (80 - 63) / 80 =
                    // 0.2125, giving 21.25.
                    retailMargin = netPrice.subtract(stdCost.multiply(ONE.add(taxRate.divide(HUNDRED, 9, BigDecimal.ROUND_DOWN)))).divide(netPrice, 9, BigDecimal.ROUND_DOWN).multiply(HUNDRED).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
            }

            PropertyUtils.setProperty(obj, retailMarginFieldName, retailMargin);

            // Calculate Ref Price1
            String refPrice1Option = BusinessUtility.getAppSetting("STKMAS", EpbSharedObjects.getLocId(), ORG_ID, "REFPRICE1");

            if ("Y".equals(refPrice1Option)) {
                // The result is netPrice / (1 + rate / 100) at 6 places, half up, then home
                // rounded; net 105 at rate 5 gives 100.000000 before that rounding. A null rate
                // counts as zero. Dividing by 100 needs no scale because it always ends.
                PropertyUtils.setProperty(obj, refPrice1FieldName, Calculator.getHomeRoundedValue(ORG_ID, netPrice.divide(ONE.add((taxRate == null ? ZERO : taxRate).divide(HUNDRED)), 6, BigDecimal.ROUND_HALF_UP)));
            } else if ("A".equals(refPrice1Option)) {
                // Net 100 at rate 5 gives 105.000000 before home rounding.
                PropertyUtils.setProperty(obj, refPrice1FieldName, Calculator.getHomeRoundedValue(ORG_ID, netPrice.multiply(ONE.add((taxRate == null ? ZERO : taxRate).divide(HUNDRED))).setScale(6, BigDecimal.ROUND_HALF_UP)));
            }
        } catch (Exception e) {
            // Failures are only logged, and fields written before the failure keep their new
            // values.
            LOG.error("error in action", e);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Tries the org's OUT_TAX_ID first if it is a type O tax of that org. It then falls back to
     * the first type O tax with a rate above zero, and returns null when neither is found or on
     * any error.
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

            // The first query's resources are closed before the variables are reused; finally then
            // closes the second pair and the connection.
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
     * Reflective property names and decimal constants; the names must match the bean's properties.
     */
    private static final Log LOG = LogFactory.getLog(CustomRetailDiscChrAutomator.class);
    private final String retailListPriceFieldName = "retailListPrice";
    private final String retailDiscChrFieldName = "retailDiscChr";
    private final String retailDiscNumFieldName = "retailDiscNum";
    private final String retailNetPriceFieldName = "retailNetPrice";
    private final String retailMarginFieldName = "retailMargin";
    private final String stdCostFieldName = "stdCost";
    private final String refPrice1FieldName = "refPrice1";
    private final BigDecimal ZERO = BigDecimal.ZERO;
    private final BigDecimal ONE = BigDecimal.ONE;
    private final BigDecimal HUNDRED = new BigDecimal(100);
}
