/*
 * Fills a new AgeprepareMas record with its starting values when the framework asks for defaults.
 * Org, location, app code and user come from the ApplicationHomeVariable given to the constructor,
 * the site number comes from the shared objects, the status is 'A', and today's date goes into
 * three date fields.
 */
package com.solrolin.app.storelcmn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.AgeprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigInteger;

public class AgeprepareMasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an AgeprepareMas; any other type fails this cast with a
        // ClassCastException.
        AgeprepareMas ageprepareMas = (AgeprepareMas)applicant;
        ageprepareMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        ageprepareMas.setLocId(applicationHomeVariable.getHomeLocId());
        ageprepareMas.setAppCode(applicationHomeVariable.getHomeAppCode());
        ageprepareMas.setUserId(applicationHomeVariable.getHomeUserId());
        ageprepareMas.setSiteNum(new BigInteger(EpbSharedObjects.getSiteNum()));
        ageprepareMas.setStatusFlg(statusFlgValue);
        // BusinessUtility.today() is called separately for each of the three date fields.
        ageprepareMas.setDocDate(BusinessUtility.today());
        ageprepareMas.setSchDate(BusinessUtility.today());
        ageprepareMas.setAsat(BusinessUtility.today());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    //Default Values
    private final Character statusFlgValue = new Character('A');
    
    public AgeprepareMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

}
