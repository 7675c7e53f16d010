/*
 * Fills the keys of a new PlumasRef record from the enclosing Plumas record that initialize finds,
 * and cleanup clears that reference. When the context is present the PLU is always copied, but the
 * organisation only when PLUMASORG is N.
 */
package com.solrolin.app.plumas.importer;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Plumas;
import com.epb.pst.entity.PlumasRef;

public class PlumasRefDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_PLU_ID = "pluId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private ValueContext plumasValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        // With no Plumas context, the record keeps only the base defaults.
        if (plumasValueContext != null) {
            PlumasRef plumasRef = (PlumasRef) applicant;
            plumasRef.setPluId((String) plumasValueContext.getContextValue(PROPERTY_PLU_ID));

            String plumasorgSetting = BusinessUtility.getSetting("PLUMASORG");
            // Y, null or any other value leaves orgId as the base defaults set it.
            if ("N".equals(plumasorgSetting)) {
                plumasRef.setOrgId((String) plumasValueContext.getContextValue(PROPERTY_ORG_ID));
            }
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // applyDefaults reads this context later, so initialize must run before any record is
        // defaulted.
        this.plumasValueContext = ValueContextUtility.findValueContext(valueContexts, Plumas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        this.plumasValueContext = null;
    }
}
