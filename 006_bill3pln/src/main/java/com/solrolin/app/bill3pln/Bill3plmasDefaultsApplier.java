/*
 * Fills a new Bill3plmas header from the ApplicationHomeVariable given at construction:
 * organisation, location, user, employee and department, plus status 'A' and today's date as the
 * document date. initialize and cleanup do nothing, so the variable is used exactly as it stands
 * when defaults are applied.
 */
package com.solrolin.app.bill3pln;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Bill3plmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class Bill3plmasDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Bill3plmas bill3plmas = (Bill3plmas) applicable;
        bill3plmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        bill3plmas.setLocId(applicationHomeVariable.getHomeLocId());
        bill3plmas.setUserId(applicationHomeVariable.getHomeUserId());
        bill3plmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        bill3plmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        bill3plmas.setStatusFlg(characterA);
        // The date is taken at the moment each header gets its defaults, not when the applier is
        // built.
        bill3plmas.setDocDate(BusinessUtility.today());
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public Bill3plmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');//NOI18N
}
