/* Stand-in for the maker's maths (EPB): discounts. A discount text is one or more percentages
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

    private static BigDecimal plain(BigDecimal value) {
        BigDecimal stripped = value.setScale(SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
        return stripped.scale() < 0 ? stripped.setScale(0) : stripped;
    }

    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final int SCALE = 4;
}
