/*
 * Fills defaults on a new StoremasLoc. The orgId is first set to the home organisation. When a
 * Storemas value context is present, storeId and orgId are then taken from it instead. initialize
 * looks that context up by the Storemas class name and cleanup drops it, so the parent values
 * apply only between those two calls.
 */
package com.solrolin.app.storemas;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Storemas;
import com.epb.pst.entity.StoremasLoc;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class StoremasLocDefaultsApplier extends DatabaseDefaultsApplier {
    
    private final static String PROPERTY_STORE_ID = "storeId";
    private final static String PROPERTY_ORG_ID  = "orgId";
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    /**
     * Null before initialize, after cleanup, or when no value context is registered under the
     * Storemas class name.
     */
    private ValueContext storemasValueContext;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        StoremasLoc storemasLoc = (StoremasLoc) applicant;
        // Set before the store check so a location created without a store context still gets the
        // home organisation.
        storemasLoc.setOrgId(applicationHomeVariable.getHomeOrgId());
        // values of the parent store take precedence
        if (storemasValueContext != null) {
            storemasLoc.setStoreId((String) storemasValueContext.getContextValue(PROPERTY_STORE_ID));
            storemasLoc.setOrgId((String) storemasValueContext.getContextValue(PROPERTY_ORG_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        storemasValueContext = ValueContextUtility.findValueContext(valueContexts, Storemas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        storemasValueContext = null;
    }
    
    
    /**
     * The home variable is kept for every applyDefaults call and supplies the fallback orgId.
     */
    public StoremasLocDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
}
