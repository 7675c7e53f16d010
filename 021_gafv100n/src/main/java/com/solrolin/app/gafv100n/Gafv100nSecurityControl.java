/*
 * Locks docDate on Iafmas beans once they have a docId, but only when the DOCDATE setting is "Y".
 * This check allows every other field and block.
 */
package com.solrolin.app.gafv100n;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Iafmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class Gafv100nSecurityControl extends DefaultSecurityControl {

    /**
     * Cached after the first search that finds one and cleared in cleanup; while none is found,
     * every update is allowed.
     */
    private ApplicationHome applicationHome = null;

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object templateEntityBean, String fieldName) {
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        } else if (Iafmas.class.equals(block.getTemplateClass())
                && ("docDate".equals(fieldName)) && ("Y".equals(BusinessUtility.getSetting("DOCDATE")))) {
            String docId = ((Iafmas) templateEntityBean).getDocId();
            // docDate stays editable only while docId is null or empty.
            return (docId == null || "".equals(docId));
        } else {
            return true;
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        applicationHome = null;
    }
}
