/*
 * Starts each new Bill3pllineDtl with zero quantity, list price, discount number and net price,
 * and "0%" as the discount text; initialize and cleanup do nothing.
 */
package com.solrolin.app.bill3pln;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Bill3pllineDtl;

import java.math.BigDecimal;

public class Bill3pllineDtlDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Bill3pllineDtl bill3pllineDtl = (Bill3pllineDtl) applicable;
        bill3pllineDtl.setQty(bigDecimalZERO);
        bill3pllineDtl.setListPrice(bigDecimalZERO);
        // The discount is also held as text, so its zero default is the string "0%" rather than a
        // number.
        bill3pllineDtl.setDiscChr(discChrZERO);
        bill3pllineDtl.setDiscNum(bigDecimalZERO);
        bill3pllineDtl.setNetPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final String discChrZERO = "0%";//NOI18N
}
