/*
 * Fills a newly created Pprepmas with the home organisation, location and user, today's date and
 * status 'A'. The values come from the ApplicationHomeVariable given at construction; initialize
 * and cleanup do nothing.
 */
package com.solrolin.app.pprepn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pprepmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class PprepmasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One shared Character instance is assigned to every new record.
     */
    private final Character characterA = new Character('A');
    
    public PprepmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] vc) {
        // The cast throws ClassCastException if the applicant is not a Pprepmas.
        Pprepmas x = (Pprepmas)applicant;
        x.setOrgId(applicationHomeVariable.getHomeOrgId());
        x.setLocId(applicationHomeVariable.getHomeLocId());
        x.setUserId(applicationHomeVariable.getHomeUserId());
        x.setDocDate(BusinessUtility.today());
        x.setStatusFlg(characterA);
        
    }

    public void initialize(ValueContext[] vc) {
    }

    public void cleanup() {
    }

}
