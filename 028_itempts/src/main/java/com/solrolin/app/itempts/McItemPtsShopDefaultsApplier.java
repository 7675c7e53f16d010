/*
 * Pre-fills a new shop row with mcId, orgId and stkId taken from the parent McItemPts record.
 * initialize finds the parent's value context by class name, applyDefaults reads the three keys
 * from it, and cleanup drops the reference. So initialize has to run before applyDefaults for the
 * keys to be set.
 */
package com.solrolin.app.itempts;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.McItemPts;
import com.epb.pst.entity.McItemPtsShop;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class McItemPtsShopDefaultsApplier extends DatabaseDefaultsApplier {
    
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        final McItemPtsShop detail = (McItemPtsShop) applicant;
        
        // copy the keys of the parent record
        if (mcItemPtsValueContext != null) {
            detail.setMcId((String) mcItemPtsValueContext.getContextValue(McItemPtsShopDefaultsApplier.PROPERTY_MC_ID));
            detail.setOrgId((String) mcItemPtsValueContext.getContextValue(McItemPtsShopDefaultsApplier.PROPERTY_ORG_ID));
            detail.setStkId((String) mcItemPtsValueContext.getContextValue(McItemPtsShopDefaultsApplier.PROPERTY_STK_ID));
        }
    }
    
    
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Looks the context up by the McItemPts class name. A null result makes applyDefaults skip
        // copying.
        mcItemPtsValueContext = ValueContextUtility.findValueContext(valueContexts, McItemPts.class.getName());
    }
    
    
    public void cleanup() {
        super.cleanup();
        // Cleared so that a later applyDefaults without a fresh initialize copies nothing from a
        // stale parent.
        mcItemPtsValueContext = null;
    }
    
    
    public McItemPtsShopDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private static final String PROPERTY_MC_ID = "mcId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_STK_ID = "stkId";

    private ValueContext mcItemPtsValueContext;
}
