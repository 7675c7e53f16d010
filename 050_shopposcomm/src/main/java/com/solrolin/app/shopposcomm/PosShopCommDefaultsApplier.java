/*
 * Fills defaults on each new PosShopComm. After the superclass defaults run, the org id is taken
 * from the home variable passed in at construction.
 */
package com.solrolin.app.shopposcomm;

import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.PosShopComm;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class PosShopCommDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        super.applyDefaults(applicant, contexts);
        PosShopComm posshopcomm = (PosShopComm) applicant;
        // This is set after super, so it replaces any org id the superclass assigned. SHOPPOSCOMM
        // makes orgId read-only, so this is where the field gets its value.
        posshopcomm.setOrgId(applicationHomeVariable.getHomeOrgId());

    }

    @Override
    public void initialize(ValueContext[] contexts) {
        super.initialize(contexts);

    }

    @Override
    public void cleanup() {
        super.cleanup();

    }
    private final BigDecimal hundred = new BigDecimal(100);
    private final ApplicationHomeVariable applicationHomeVariable;

    public PosShopCommDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
