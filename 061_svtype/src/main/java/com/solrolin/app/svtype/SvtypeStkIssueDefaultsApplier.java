/*
 * Applies defaults to a new SvtypeStkIssue entity by copying svtypeId from the Svtype value
 * context, which is captured in initialize and cleared in cleanup.
 */
package com.solrolin.app.svtype;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Svtype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class SvtypeStkIssueDefaultsApplier extends DatabaseDefaultsApplier {
    
    private static final String PROPERTY_SVTYPE_ID = "svtypeId";
    
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Holds the Svtype context only between initialize and cleanup; null when none was supplied.
     */
    private ValueContext ecshopValueContext;
    
    /**
     * Creates a new instance of SvtypeStkIssueDefaultsApplier
     */
    public SvtypeStkIssueDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        // The entity class is named in full because the package has its own class of the same
        // simple name.
        com.epb.pst.entity.SvtypeStkIssue svtypeStkIssue = (com.epb.pst.entity.SvtypeStkIssue) applicant;
        
        // Skipped when no parent context exists, leaving svtypeId as the superclass set it.
        if (ecshopValueContext != null) {
            svtypeStkIssue.setSvtypeId((String) ecshopValueContext.getContextValue(PROPERTY_SVTYPE_ID));
        }
        

    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Matched by the fully qualified Svtype class name.
        ecshopValueContext = ValueContextUtility.findValueContext(valueContexts, Svtype.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        ecshopValueContext = null;
    }
}
