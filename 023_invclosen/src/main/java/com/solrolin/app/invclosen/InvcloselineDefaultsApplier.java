/*
 * Gives a new inventory closing line its default line number: one more than the current value of
 * the injected max-line-number calculator. The numbering is skipped when the importer context's
 * "loadFromSystemClipboard" value is one of the integers 0, 1 or 2.
 */
package com.solrolin.app.invclosen;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Invcloseline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class InvcloselineDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Invcloseline invcloseline = (Invcloseline) applicable;
        Object loadType = ValueContextUtility.findValueIn(appendingValueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, Boolean.FALSE);
        // A null value, or any value that is none of the three integers 0, 1 or 2 (a Boolean, for
        // instance), takes the numbering branch.
        if (loadType == null || (Integer.valueOf(0) != loadType && Integer.valueOf(1) != loadType && Integer.valueOf(2) != loadType)) {
            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            // With a current maximum of 5 the line gets 6. With no maximum yet (null) it gets 0 +
            // 1 = 1.
            invcloseline.setLineNo((maxLineNo == null ? BigDecimal.ZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(BigDecimal.ONE));
        }
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public InvcloselineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Read afresh on every applyDefaults call, so the number follows the lines present at that
     * moment.
     */
    private final Calculator maxLineNoCalculator;
}
