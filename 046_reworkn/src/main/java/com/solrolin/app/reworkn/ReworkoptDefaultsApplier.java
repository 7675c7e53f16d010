/*
 * Sets fixed starting values on each new rework operation row and looks up the home organisation's
 * currency on every call. It keeps no state, so initialize and cleanup are empty.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Reworkopt;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Assign the default values to the reworkopt: an in-house operation with no quantities yet, priced
 * in the home currency at a rate of one
 */
public class ReworkoptDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * These shared values are reused for every row. BigDecimal is immutable, so rows can share the
     * same instances.
     */
    private final Character characterI = new Character('I');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public ReworkoptDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Reworkopt reworkopt = (Reworkopt) applicant;
        reworkopt.setOptType(characterI);
        // Completed, bad and rework quantities all start at zero, and so does the price.
        reworkopt.setCompQty(bigDecimalZERO);
        reworkopt.setBadQty(bigDecimalZERO);
        reworkopt.setReworkQty(bigDecimalZERO);
        reworkopt.setPrice(bigDecimalZERO);
        // A rate of one pairs with the home currency set next, so converting an amount leaves it
        // unchanged.
        reworkopt.setConvertRate(bigDecimalONE);
        reworkopt.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
