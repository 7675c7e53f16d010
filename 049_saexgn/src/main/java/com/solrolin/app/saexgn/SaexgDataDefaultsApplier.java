/*
 * Numbers each new SaexgData row one past the highest lineNo reported by the calculator it is
 * given. It keeps no per-record state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.SaexgData;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class SaexgDataDefaultsApplier implements DefaultsApplier {

    // the next line number after the highest of the rows shown
    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        // Any applicant that is not SaexgData throws ClassCastException here.
        SaexgData saexgData = (SaexgData) applicable;
        Object maxLineNo = maxLineNoCalculator.getCurrentValue();
        // For example, a maximum of 4 gives lineNo 5 and a null maximum gives 1. A fractional
        // maximum is cut to its whole part first, so 4.9 also gives 5.
        saexgData.setLineNo((maxLineNo == null ? BigDecimal.ZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(BigDecimal.ONE));
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public SaexgDataDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator maxLineNoCalculator;
}
