/*
 * Gives each new line a currency rate of one and the home currency of the organisation held in the
 * ApplicationHomeVariable. initialize and cleanup do nothing, so the applier keeps no state beyond
 * that variable.
 */
package com.solrolin.app.nrencashn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Nrencashline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class NrencashlineDefaultsApplier implements DefaultsApplier {

    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * The home currency is queried on every call, so each new line gets its value at creation
     * time.
     */
    public void applyDefaults(final Object bean, final ValueContext[] vcs) {
        final Nrencashline nrencashline = (Nrencashline) bean;
        final BigDecimal currRate = bigDecimalONE;
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        nrencashline.setCurrRate(currRate);
        nrencashline.setCurrId(currId);
    }

    public void initialize(ValueContext[] vcs) {
    }

    public void cleanup() {
    }

    public NrencashlineDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
