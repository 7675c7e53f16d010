/*
 * Gives each new line a lineNo one above the block's current maximum, which it reads from the
 * calculator passed to the constructor; initialize and cleanup do nothing.
 */
package com.solrolin.epbett.util;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Numbers a new line after the highest line number of its block (the block's max calculator of lineNo).
 */
public class LineNoDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Object maxLineNo = maxLineNoCalculator.getCurrentValue();
        try {
            // With no lines yet the maximum is null and the first line gets 1, while a maximum of
            // 7 gives 8; longValue truncates, so a maximum of 7.5 also gives 8.
            PropertyUtils.setProperty(applicable, "lineNo", (maxLineNo == null ? BigDecimal.ZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(BigDecimal.ONE));
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public LineNoDefaultsApplier(Calculator maxLineNoCalculator) {
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    private final Calculator maxLineNoCalculator;
}
