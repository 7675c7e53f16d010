/*
 * Fills defaults on a new Bill3plline: taxFlg always becomes 'N', and lineNo is set one above the
 * maximum reported by the calculator that the line block shares. Numbering is skipped when the
 * importer's loadFromSystemClipboard value is the Integer 0, 1 or 2.
 */
package com.solrolin.app.bill3pln;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Bill3plline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class Bill3pllineDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Bill3plline bill3plline = (Bill3plline) applicable;
        bill3plline.setTaxFlg(characterN);
        Object loadType = ValueContextUtility.findValueIn(appendingValueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, Boolean.FALSE); //NOI18N
        // The comparisons use != on Integer objects, so they match by reference; a null result or
        // any other value leads to a new number.
        if (loadType == null || (Integer.valueOf(0) != loadType && Integer.valueOf(1) != loadType && Integer.valueOf(2) != loadType)) {
            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            // Worked cases: a maximum of 3 gives 4, and no existing lines (null) give 0 + 1 = 1.
            // longValue drops any fraction, so a maximum of 2.7 also gives 3.
            bill3plline.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
        }
    }
    
    public void initialize(ValueContext[] consultingValueContexts) {
    }
    
    public void cleanup() {
    }
    
    public Bill3pllineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator maxLineNoCalculator;
    private final Character characterN = new Character('N');//NOI18N 
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;//NOI18N 
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;//NOI18N 
}
