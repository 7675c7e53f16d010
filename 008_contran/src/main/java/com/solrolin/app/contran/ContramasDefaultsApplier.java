/*
 * Fills a new Contramas header from the logged-in home context: organisation, location, user,
 * employee and department. It also sets the organisation's home currency at rate 1, the default
 * voucher type, status flag 'A' and today's date as the document date.
 */
package com.solrolin.app.contran;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Contramas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class ContramasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * The status flag every new header starts with.
     */
    private Character characterA = new Character('A');

    
    public void applyDefaults(Object target, ValueContext[] vcs) {
        Contramas instance = (Contramas) target;
        instance.setOrgId(applicationHomeVariable.getHomeOrgId());
        instance.setLocId(applicationHomeVariable.getHomeLocId());
        instance.setUserId(applicationHomeVariable.getHomeUserId());
        instance.setEmpId(applicationHomeVariable.getHomeEmpId());
        instance.setDeptId(applicationHomeVariable.getHomeDeptId());
        instance.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        instance.setCurrRate(BigDecimal.ONE);
        instance.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));
        instance.setStatusFlg(this.characterA);
        
        // The date comes from BusinessUtility.today(), not from any value in the context.
        instance.setDocDate(BusinessUtility.today());
    }
    
    
    public void initialize(ValueContext[] vcs) {
    }
    
    public void cleanup() {
    }

    public ContramasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
