/*
 * Fills a new Nrencashmas with starting values when the framework calls applyDefaults. Identity
 * fields come from the home variables, while status, date, currency and rate get fixed or
 * looked-up values. The debit and credit accounts are set only when app settings supply them.
 * initialize and cleanup do nothing, so the applier holds no state beyond the home variables
 * passed in at construction.
 */
package com.solrolin.app.nrencashn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Nrencashmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class NrencashmasDefaultsApplier implements DefaultsApplier {
    /**
     * Source of the home org, location, user, employee, department and app code, read afresh on
     * every applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the framework passes anything other than a
        // Nrencashmas.
        Nrencashmas nrencashmas = (Nrencashmas) applicant;
        nrencashmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        nrencashmas.setLocId(applicationHomeVariable.getHomeLocId());
        nrencashmas.setUserId(applicationHomeVariable.getHomeUserId());
        nrencashmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        nrencashmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        nrencashmas.setStatusFlg(characterA);
        nrencashmas.setDocDate(BusinessUtility.today());
        // Currency comes from a lookup on the home org, and the rate set beside it is always one.
        nrencashmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        nrencashmas.setCurrRate(bigDecimalONE);
        nrencashmas.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));
        
        // default drAccId
        String defDrAccId = BusinessUtility.getAppSetting(
                applicationHomeVariable.getHomeAppCode(),
                applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeOrgId(),
                "DEFDRACC");
        // A null or empty setting leaves drAccId untouched, so any value already on the bean
        // stays.
        if (defDrAccId!=null && defDrAccId.length()!=0) {
            nrencashmas.setDrAccId(defDrAccId);
        }
        
        // default crAccId
        String defCrAccId = BusinessUtility.getAppSetting(
                applicationHomeVariable.getHomeAppCode(),
                applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeOrgId(),
                "DEFCRACC");
        // Same rule as the debit account: a blank setting leaves crAccId as it was.
        if (defCrAccId!=null && defCrAccId.length()!=0) {
            nrencashmas.setCrAccId(defCrAccId);
        }
        
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * Single final instances, reused for every bean this applier fills.
     */
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    public NrencashmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
