package com.solrolin.app.bankrevn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Bankrevcurr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * <p>
 * Default application of bankrevcurr and related entities.
 */
public class BankrevcurrDefaultsApplier implements DefaultsApplier {

    //<editor-fold defaultstate="collapsed" desc="Private Instance Fields">
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator maxLineNoCalculator;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">

    public BankrevcurrDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    //</editor-fold>

    /**
     *
     * Does nothing.
     *
     * @param context
     */
    public void initialize(ValueContext[] context) {
    }

    /**
     *
     * Does nothing.
     */
    public void cleanup() {
    }

    /**
     * @inheritDoc
     * @param applicant
     * @param context
     */
    public void applyDefaults(Object applicant, ValueContext[] context) {
        Bankrevcurr curr = (Bankrevcurr) applicant;
        // Every new line starts with an exchange rate of 1.
        curr.setRevCurrRate(bigDecimalONE);

        // on loading the line no is already set so there's no need to set it again.
        Object loadFromSystemClipboardObj = ValueContextUtility.findValueIn(context, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // The 0, 1 and 2 flags are compared by reference. This matches boxed values from
        // autoboxing or Integer.valueOf, because those small values are cached. An Integer made
        // with new would not match and would get a new line number.
        if (loadFromSystemClipboardObj != null && (Integer.valueOf(0) == loadFromSystemClipboardObj || Integer.valueOf(1) == loadFromSystemClipboardObj || Integer.valueOf(2) == loadFromSystemClipboardObj)) {
            //do not have to set
        } else {
            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            // The next line number is the current maximum plus one, e.g. max 7 gives 8. A null
            // maximum gives 1. longValue drops any fraction first, so 7.9 also gives 8.
            curr.setLineNo(((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE)));
        }
    }
}
