/*
 * Fills a new Trucknoteline with starting values: zero total, charge, collect and invoiced
 * amounts, status flag A, and a line number one above the maximum reported by the injected
 * calculator. Any failure is logged rather than thrown, so the caller still gets the bean with
 * whatever fields were set before the failure.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Trucknoteline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotelineDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object bean, ValueContext[] valueContexts) {
        try {
            Trucknoteline trucknoteline = (Trucknoteline) bean;
            trucknoteline.setTotalAmt(bigDecimalZERO);
            trucknoteline.setChargeAmt(bigDecimalZERO);
            trucknoteline.setCollectAmt(bigDecimalZERO);
            trucknoteline.setSinvQty(bigDecimalZERO);
            trucknoteline.setStatusFlg(characterA);

            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            maxLineNo = maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue());
            trucknoteline.setLineNo(((BigDecimal) maxLineNo).add(bigDecimalONE));
        } catch (Throwable t) {
            LOG.error("error appling defaults", t);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final Character characterA = new Character('A');
    private static final Log LOG = LogFactory.getLog(TrucknotelineDefaultsApplier.class);
    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Calculator maxLineNoCalculator;
    
    public TrucknotelineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
}
