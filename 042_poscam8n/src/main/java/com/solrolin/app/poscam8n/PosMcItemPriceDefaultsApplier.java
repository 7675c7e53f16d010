/*
 * Fills a new PosMcItemPrice row with a 'B' pdtFlg and a zero net price. Unless the importer
 * context marks the row as a load of type 0, 1 or 2, it also numbers the row one past the
 * calculator's current maximum line number.
 */
package com.solrolin.app.poscam8n;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.PosMcItemPrice;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class PosMcItemPriceDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character flagB = new Character('B');
    
    private final BigDecimal zeroDecimal = BigDecimal.ZERO;
    private final BigDecimal oneDecimal = BigDecimal.ONE;
    
    private final Calculator maxLineNoCalculator;
    
    public PosMcItemPriceDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }

    public void applyDefaults(Object o, ValueContext[] valueContexts) {
        PosMcItemPrice entity = (PosMcItemPrice)o;
        // Both values are set on every call, before the line-number step.
        entity.setPdtFlg(flagB);
        entity.setNetPrice(zeroDecimal);

        // rows loaded by the importer keep their own line numbers
        Object loadType = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // A null load type is numbered like any other new row.
        if (loadType == null
                || Integer.valueOf(0) != loadType && Integer.valueOf(1) != loadType && Integer.valueOf(2) != loadType) {
            Object mlno = maxLineNoCalculator.getCurrentValue();
            entity.setLineNo((mlno == null ? zeroDecimal : new BigDecimal(((Number)mlno).longValue())).add(oneDecimal));
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
