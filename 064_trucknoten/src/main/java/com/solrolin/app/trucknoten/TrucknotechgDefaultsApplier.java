/*
 * Fills a new Trucknotechg charge line with starting values: zero net and list prices, quantity
 * one, discount defaults from EpbCommonSysUtility, and a line number one above the maximum
 * reported by the injected calculator.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Trucknotechg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class TrucknotechgDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object bean, ValueContext[] valueContexts) {
        Trucknotechg trucknotechg = (Trucknotechg) bean;
        
        trucknotechg.setNetPrice(bigDecimalZERO);
        trucknotechg.setListPrice(bigDecimalZERO);
        trucknotechg.setQty(bigDecimalONE);
        trucknotechg.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        trucknotechg.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        
        Object maxLineNo = maxLineNoCalculator.getCurrentValue();
        maxLineNo = maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue());
        trucknotechg.setLineNo(((BigDecimal) maxLineNo).add(bigDecimalONE));
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Calculator maxLineNoCalculator;
    
    public TrucknotechgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
}
