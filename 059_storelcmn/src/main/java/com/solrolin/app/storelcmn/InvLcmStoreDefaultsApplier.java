/*
 * Sets orgId on a new InvLcmStore record from the home org ID held by the ApplicationHomeVariable
 * given at construction, and leaves every other field as it is.
 */
package com.solrolin.app.storelcmn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.InvLcmStore;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class InvLcmStoreDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not an InvLcmStore makes this cast throw a ClassCastException.
        InvLcmStore invLcmStore = (InvLcmStore)applicant;
        String homeOrgId = applicationHomeVariable.getHomeOrgId();
        invLcmStore.setOrgId(homeOrgId);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    //Default Values
    private final Character yFlagValue = new Character('Y');
    
    public InvLcmStoreDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

}
