/*
 * Fills a new Iafmas record with defaults. It sets the home organisation, location, user and app
 * code from the ApplicationHomeVariable, sets status and file type to 'A', and puts today's date
 * in both docDate and schDate. When the organisation has a current period, it also sets that
 * period's year, number and date range. If any step throws, the catch sets the basic defaults
 * again without the period lookup.
 */
package com.solrolin.app.taitaxn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Fperiod;
import com.epb.pst.entity.Iafmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class IafmasDefaultsApplier implements DefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * A single value shared by statusFlg and filetype.
     */
    private final Character characterA = new Character('A');
    
    public IafmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable){
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults(Object target, ValueContext[] values) {
        try{
            Iafmas iafmas = (Iafmas) target;
            iafmas.setOrgId(this.applicationHomeVariable.getHomeOrgId());
            iafmas.setLocId(this.applicationHomeVariable.getHomeLocId());
            iafmas.setUserId(this.applicationHomeVariable.getHomeUserId());
            iafmas.setAppCode(this.applicationHomeVariable.getHomeAppCode());
            iafmas.setStatusFlg(characterA);
            iafmas.setFiletype(characterA);
            iafmas.setDocDate(BusinessUtility.today());
            iafmas.setSchDate(BusinessUtility.today());
            // The lookup uses the home organisation. A null result leaves the four period fields
            // as they were on the record.
            Fperiod fperiod = BusinessUtility.getCurrFperiod(applicationHomeVariable.getHomeOrgId());
            if (fperiod != null) {
                iafmas.setFyear(fperiod.getFyear());
                iafmas.setFperiod(fperiod.getFperiod());
                iafmas.setStartDate(fperiod.getStartDate());
                iafmas.setEndDate(fperiod.getEndDate());
            }          
        }catch(Throwable t){
            // Some fields may already be set when the failure happens. The basic ones are written
            // again here, and any period fields set before the failure are kept.
            Iafmas iafmas = (Iafmas) target;
            iafmas.setOrgId(this.applicationHomeVariable.getHomeOrgId());
            iafmas.setLocId(this.applicationHomeVariable.getHomeLocId());
            iafmas.setUserId(this.applicationHomeVariable.getHomeUserId());
            iafmas.setAppCode(this.applicationHomeVariable.getHomeAppCode());
            iafmas.setStatusFlg(characterA);
            iafmas.setFiletype(characterA);
            iafmas.setDocDate(BusinessUtility.today());
            iafmas.setSchDate(BusinessUtility.today());
        }
    } 

    @Override
    public void initialize(ValueContext[] values) {
    }

    @Override
    public void cleanup() {
    }
}
