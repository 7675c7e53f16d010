/*
 * Sets the defaults for a new document-value master: organization, location, user, employee and
 * department from the application's home variables, a status of A and today's date from
 * BusinessUtility.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Docvaluemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class DocvaluemasDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Docvaluemas docvaluemas = (Docvaluemas) applicant;
        docvaluemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        docvaluemas.setLocId(applicationHomeVariable.getHomeLocId());
        docvaluemas.setUserId(applicationHomeVariable.getHomeUserId());
        docvaluemas.setEmpId(applicationHomeVariable.getHomeEmpId());
        docvaluemas.setDeptId(applicationHomeVariable.getHomeDeptId());
                
        // A is the status value DocvaluelineChangeDiscAction compares statusFlg against in
        // furtherCheckEnabled.
        docvaluemas.setStatusFlg(characterA);
        docvaluemas.setDocDate(BusinessUtility.today());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public DocvaluemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
