/*
 * Fills a new McItemPts with the home organisation, status 'A' and shop control 'N', after the
 * base database defaults have run.
 */
package com.solrolin.app.itempts;

import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.McItemPts;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class McItemPtsDefaultsApplier extends DatabaseDefaultsApplier {
    
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the three values set below override anything the base applier put on the
        // same fields.
        super.applyDefaults(applicant, valueContexts);
        McItemPts itemts = (McItemPts)applicant;
        itemts.setOrgId(applicationHomeVariable.getHomeOrgId());
        itemts.setStatusFlg(characterA);
        itemts.setShopContFlg(characterN);
    }
    
    
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    
    public void cleanup() {
        super.cleanup();
    }
    
    
    public McItemPtsDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
}
