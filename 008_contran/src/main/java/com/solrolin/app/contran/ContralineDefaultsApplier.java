/*
 * Sets the starting values of a new Contraline. The currency is the home currency of the home
 * organisation, at rate 1. The line number is the current maximum from the supplied calculator
 * plus one, unless the importer context reports load type 0, 1 or 2, in which case lineNo is left
 * unset.
 */
package com.solrolin.app.contran;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Contraline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class ContralineDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    /**
     * Holds the highest line number so far. Its value is read as a Number and cut to a long, so
     * any fraction is dropped.
     */
    private final Calculator maxLineNoCalculator;
    
    
    
    public void applyDefaults(Object target, ValueContext[] vcs) {
        Contraline instance = (Contraline) target;
        BigDecimal defCurrRate = bigDecimalONE;
        String defCurrId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        instance.setCurrRate(defCurrRate);
        instance.setCurrId(defCurrId);
        
        // The value is looked up in the importer context. It is null when that context does not
        // carry loadFromSystemClipboard.
        Object loadType = ValueContextUtility.findValueIn(vcs, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // line number is only assigned when not loading from the clipboard
        if (loadType == null || Integer.valueOf(0) != loadType && Integer.valueOf(1) != loadType && Integer.valueOf(2) != loadType) {
            // For example, a current value of 3 gives lineNo 4, and a null current value gives
            // lineNo 1.
            Object currentLineNo = maxLineNoCalculator.getCurrentValue();
            instance.setLineNo(
                    (currentLineNo == null ? this.bigDecimalZERO : new BigDecimal(((Number)currentLineNo).longValue())).
                    add(bigDecimalONE));        
        }
        
    }
    
    
    public void initialize(ValueContext[] vcs) {
    }
    
    public void cleanup() {
    }

    public ContralineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
}
