/*
 * Fills a new Appaybankline with defaults. The four currency and home amounts start at zero, and
 * the line number is set to one more than the current maximum reported by the calculator given to
 * the constructor. Lines loaded through the importer with a clipboard load type of 0, 1 or 2 are
 * left without that line-number step.
 */
package com.solrolin.app.appaybankn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Appaybankline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class AppaybanklineDefaultsApplier implements DefaultsApplier {    
    
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        final Appaybankline appaybankline = (Appaybankline) applicant;

        appaybankline.setCurrAmt(bigDecimalZERO);
        appaybankline.setHomeAmt(bigDecimalZERO);
        appaybankline.setOtherCurrAmt(bigDecimalZERO);
        appaybankline.setOtherHomeAmt(bigDecimalZERO);

        final Object loadType = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        
        // The test compares references. Autoboxed Integers 0 to 2 come from the Integer.valueOf
        // cache, so a boxed Integer holding one of these values is the same instance and matches.
        if (loadType != null && (Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)) {
            //Do nothing
        } else {
            final Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            appaybankline.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Calculator maxLineNoCalculator;

    
    public AppaybanklineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    
}
