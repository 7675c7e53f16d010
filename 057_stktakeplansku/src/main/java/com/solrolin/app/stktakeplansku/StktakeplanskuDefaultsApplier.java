/*
 * Fills a new header record after the database defaults are applied: orgId from the home org, and
 * statusFlg set to 'A'.
 */
package com.solrolin.app.stktakeplansku;

import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Stktakeplansku;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class StktakeplanskuDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // super runs first, so these two assignments override anything the database defaults put
        // in the same fields.
        super.applyDefaults(applicant, valueContexts);
        Stktakeplansku stktakeplansku = (Stktakeplansku) applicant;
        stktakeplansku.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        stktakeplansku.setStatusFlg(this.characterA);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
    /**
     * One boxed 'A' is reused for every new record.
     */
    private final Character characterA = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;

    public StktakeplanskuDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
