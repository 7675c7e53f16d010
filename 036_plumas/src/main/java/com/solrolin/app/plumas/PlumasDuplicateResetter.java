/*
 * Clears key fields on a copied record, for the framework's duplicate action, so the copy cannot
 * reuse the source's keys. A PLU record loses its pluId, and also its orgId when the PLUMASORG
 * setting is "Y". A PLU location record loses its locId.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Plumas;
import com.epb.pst.entity.PlumasLoc;

public class PlumasDuplicateResetter implements DuplicateResetter {

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);

        // Without an application home, the applicant is left unchanged.
        if (applicationHome == null) {
            return;
        }

        if (applicant instanceof Plumas) {
            final Plumas plumas = (Plumas) applicant;
            plumas.setPluId(null);
            // Only the exact value "Y" clears orgId; any other value, including null, keeps it.
            String plumasorgSetting = BusinessUtility.getSetting("PLUMASORG");
            if ("Y".equals(plumasorgSetting)) {
              plumas.setOrgId(null);  
            }
        } else if (applicant instanceof PlumasLoc) {
            final PlumasLoc plumasLoc = (PlumasLoc) applicant;
            plumasLoc.setLocId(null);
        }
    }

    @Override
    public void cleanup() {
    }
}
