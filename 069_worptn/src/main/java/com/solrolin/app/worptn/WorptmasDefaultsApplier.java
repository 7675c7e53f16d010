/*
 * Fills a new worptmas header with the logged-in user's home org, location, user, employee and
 * department. It also sets status 'A' and today's document date. It reads nothing from the value
 * contexts.
 */
package com.solrolin.app.worptn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Worptmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Assign the default values to the worptmas
 */
public class WorptmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public WorptmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Worptmas worptmas = (Worptmas) applicant;

        // assigns the default values to the bean
        worptmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        worptmas.setLocId(applicationHomeVariable.getHomeLocId());
        worptmas.setUserId(applicationHomeVariable.getHomeUserId());
        worptmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        worptmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        worptmas.setStatusFlg(characterA);
        worptmas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
