/*
 * Sets the orgId of a new InvLcmIo record to the home org ID of the ApplicationHomeVariable passed
 * to the constructor; no other field is filled.
 */
package com.solrolin.app.storelcmn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.InvLcmIo;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class InvLcmIoDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an InvLcmIo, or this cast throws a ClassCastException.
        InvLcmIo invLcmIo = (InvLcmIo)applicant;
        String homeOrgId = applicationHomeVariable.getHomeOrgId();
        invLcmIo.setOrgId(homeOrgId);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    //Default Values
    private final Character yFlagValue = new Character('Y');
    
    public InvLcmIoDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

}
