/*
 * Fills a new Custcrmas row with starting values. Organisation, location and user come from the
 * home variable given to the constructor, the status is 'A', and the document date is the current
 * time.
 */
package com.solrolin.app.custcrn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Custcrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.util.Date;

public class CustcrmasDefaultsApplier implements DefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast is unchecked, so an applicant that is not a Custcrmas throws
        // ClassCastException. valueContexts is not used.
        Custcrmas dataprepareMas = (Custcrmas) applicant;
        dataprepareMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        dataprepareMas.setLocId(applicationHomeVariable.getHomeLocId());
        dataprepareMas.setStatusFlg(new Character('A'));
        dataprepareMas.setUserId(applicationHomeVariable.getHomeUserId());
        // The date is taken each time defaults are applied, not when the applier is created.
        dataprepareMas.setDocDate(new Date(System.currentTimeMillis()));
        
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        
    }

    @Override
    public void cleanup() {
        
    }
    
    private final ApplicationHomeVariable applicationHomeVariable;
    public CustcrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable=applicationHomeVariable;
    }
}
