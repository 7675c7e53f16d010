/*
 * Supplies starting values for each new Npoutrline: the home org's home currency with a rate of 1.
 * Unless the importer's loadFromSystemClipboard value is 0, 1 or 2, it also sets the next line
 * number after the current maximum reported by the injected calculator. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Npoutrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class NpoutrlineDefaultsApplier implements DefaultsApplier {
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator maxLineNoCalculator;

    public NpoutrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable,
            Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }

    @Override
    public void applyDefaults(Object bean, ValueContext[] valueContext) {
        
        Npoutrline npoutrline = (Npoutrline) bean;
        
        BigDecimal currRate = bigDecimalONE;
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        
        npoutrline.setCurrId(currId);
        npoutrline.setCurrRate(currRate);
        

        Object loadType = ValueContextUtility.findValueIn(valueContext, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // A null or any other value assigns a line number; rows with 0, 1 or 2 have lineNo left
        // untouched here.
        if (loadType == null || !(Integer.valueOf(0).equals(loadType) || Integer.valueOf(1).equals(loadType) || Integer.valueOf(2).equals(loadType))) {
            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            
            npoutrline.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
        }

    }

    @Override
    public void initialize(ValueContext[] valueContext) {
    }

    @Override
    public void cleanup() {
    }
}
