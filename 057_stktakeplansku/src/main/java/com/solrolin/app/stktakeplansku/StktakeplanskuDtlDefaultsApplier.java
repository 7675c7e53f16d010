/*
 * Fills new detail lines with the home org and the plan id of the current header. initialize()
 * finds the header's value context by the Stktakeplansku class name, applyDefaults() reads
 * skuplanId from it, and cleanup() drops the reference. initialize() therefore has to run before
 * applyDefaults() for the plan id to be copied.
 */
package com.solrolin.app.stktakeplansku;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Stktakeplansku;
import com.epb.pst.entity.StktakeplanskuDtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class StktakeplanskuDtlDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        StktakeplanskuDtl stktakeplanskuDtl = (StktakeplanskuDtl) applicant;
        stktakeplanskuDtl.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        // If no header context was found, or initialize() has not run, skuplanId keeps whatever
        // the database defaults gave it.
        if (stktakeplanskuValueContext != null) {
            stktakeplanskuDtl.setSkuplanId((String) stktakeplanskuValueContext.getContextValue(PROPERTY_SKUPLAN_ID));
        }
    }
    private ValueContext stktakeplanskuValueContext;
    private static final String PROPERTY_SKUPLAN_ID = "skuplanId";
    private static final String PROPERTY_ORG_ID = "orgId";

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Looked up by the header entity's class name, which is the key this context must be
        // registered under.
        stktakeplanskuValueContext = ValueContextUtility.findValueContext(valueContexts, Stktakeplansku.class.getName());
    }

    public void cleanup() {
        super.cleanup();
        // Cleared so that a later applyDefaults() without a new initialize() copies no stale plan
        // id.
        stktakeplanskuValueContext = null;
    }
    private final ApplicationHomeVariable applicationHomeVariable;

    public StktakeplanskuDtlDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
