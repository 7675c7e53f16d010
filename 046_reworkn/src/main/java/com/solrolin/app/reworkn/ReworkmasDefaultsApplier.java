/*
 * Fills a new rework order header with values taken from the application home variable, a fixed
 * status flag, today's date and the home location's default store. Only applyDefaults does any
 * work. The initialize and cleanup methods keep no state, so one instance can serve every new
 * header.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Reworkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Assign the default values to the reworkmas
 */
public class ReworkmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One boxed 'A' is created with the applier and written to every header it fills.
     */
    private final Character characterA = new Character('A');

    public ReworkmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast assumes the block holds Reworkmas rows; any other applicant throws
        // ClassCastException.
        final Reworkmas reworkmas = (Reworkmas) applicant;
        // assigns the default values to the bean
        reworkmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        reworkmas.setLocId(applicationHomeVariable.getHomeLocId());
        reworkmas.setUserId(applicationHomeVariable.getHomeUserId());
        reworkmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        reworkmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        reworkmas.setStatusFlg(characterA);
        // The date is read each time defaults are applied, not when the applier is built.
        reworkmas.setDocDate(BusinessUtility.today());
        // the location's default store
        reworkmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
