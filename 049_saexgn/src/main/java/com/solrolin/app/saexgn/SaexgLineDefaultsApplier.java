/*
 * Fills a new export line with its starting values: a line number one past the largest line number
 * reported by the injected max calculator, status A and a zero data total.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.SaexgLine;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class SaexgLineDefaultsApplier implements DefaultsApplier {

    // the next line number after the highest of the rows shown
    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        SaexgLine saexgLine = (SaexgLine) applicable;
        Object maxLineNo = maxLineNoCalculator.getCurrentValue();
        saexgLine.setLineNo((maxLineNo == null ? BigDecimal.ZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(BigDecimal.ONE));
        saexgLine.setStatusFlg(characterA);
        // The data total starts at zero, the same as the header's totals.
        saexgLine.setTotalData(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public SaexgLineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator maxLineNoCalculator;
    private final Character characterA = new Character('A');//NOI18N
}
