/* Stand-in for the maker's maths (EPB): discounts, stock quantities and home-currency rounding. A discount text is one or more percentages
 * taken one after another ("10%+5%"); the discount number is the whole percentage taken off. */
package com.solrolin.epbtls.maths;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Calculator {

    public static BigDecimal getNetDiscount(String discChr) {
        BigDecimal remaining = BigDecimal.ONE;
        for (String part : discChr.replace("%", "").split("\\+")) {
            if (!part.isBlank()) {
                remaining = remaining.multiply(HUNDRED.subtract(new BigDecimal(part.trim()))).divide(HUNDRED);
            }
        }
        return plain(BigDecimal.ONE.subtract(remaining).multiply(HUNDRED));
    }

    public static BigDecimal getNetPrice(BigDecimal listPrice, BigDecimal discNum) {
        return plain(listPrice.multiply(HUNDRED.subtract(discNum)).divide(HUNDRED, SCALE, RoundingMode.HALF_UP));
    }

    public static BigDecimal getDiscNum(BigDecimal listPrice, BigDecimal netPrice) {
        if (listPrice.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return plain(listPrice.subtract(netPrice).multiply(HUNDRED).divide(listPrice, SCALE, RoundingMode.HALF_UP));
    }

    // the stock quantity of a quantity in a unit of the ratio given (no ratio: the same quantity)
    public static BigDecimal getStkQty(BigDecimal uomQty, BigDecimal uomRatio, String stkId) {
        return uomQty == null ? null : uomRatio == null ? uomQty : plain(uomQty.multiply(uomRatio));
    }

    // the amount rounded (half up) to the decimals of the organisation's home currency (EP_CURR.DEC_NUM, 2 when not set)
    public static BigDecimal getHomeRoundedValue(String orgId, BigDecimal value) {
        if (value == null) {
            return null;
        }
        try {
            java.util.List<Object[]> rows = com.epb.persistence.LocalPersistence.query(
                    "SELECT C.DEC_NUM FROM EP_ORG O JOIN EP_CURR C ON C.ORG_ID = O.ORG_ID AND C.CURR_ID = O.CURR_ID WHERE O.ORG_ID = ?", orgId);
            return value.setScale(rows.isEmpty() || rows.get(0)[0] == null ? 2 : ((Number) rows.get(0)[0]).intValue(), RoundingMode.HALF_UP);
        } catch (java.sql.SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static BigDecimal plain(BigDecimal value) {
        BigDecimal stripped = value.setScale(SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
        return stripped.scale() < 0 ? stripped.setScale(0) : stripped;
    }

    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final int SCALE = 4;
}
