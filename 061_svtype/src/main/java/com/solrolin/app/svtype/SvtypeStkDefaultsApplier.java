/*
 * Sets defaults on a new SvtypeStk, copying the parent svtypeId from the Svtype value context that
 * initialize captures and cleanup clears.
 */
package com.solrolin.app.svtype;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Svtype;
import com.epb.pst.entity.SvtypeStk;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class SvtypeStkDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_SVTYPE_ID = "svtypeId";
    
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set in initialize and reset to null in cleanup; null when no Svtype context was passed.
     */
    private ValueContext ecshopValueContext;
    
    /**
     * Creates a new instance of SvtypeStkDefaultsApplier
     */
    public SvtypeStkDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        SvtypeStk svtypeStk = (SvtypeStk) applicant;
        
        // With no parent context, svtypeId keeps the value the superclass defaults left.
        if (ecshopValueContext != null) {
            svtypeStk.setSvtypeId((String) ecshopValueContext.getContextValue(PROPERTY_SVTYPE_ID));
        }
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Found by the Svtype class's fully qualified name.
        ecshopValueContext = ValueContextUtility.findValueContext(valueContexts, Svtype.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        ecshopValueContext = null;
    }
}
