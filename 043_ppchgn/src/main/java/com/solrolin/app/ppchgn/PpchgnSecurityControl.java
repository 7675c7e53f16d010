/*
 * Allows every field update except docDate on a Ppchgmas row, which is locked once the DOCDATE
 * setting is "Y" and the row already has a non-empty docId. The ApplicationHome found through the
 * block is cached, and cleanup clears it.
 */
package com.solrolin.app.ppchgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Ppchgmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class PpchgnSecurityControl extends DefaultSecurityControl {

    public boolean isUpdateFieldAllowed(Block block, Object templateBean, String fieldName) {
        // The home is searched for only until it is found. While none is found, the search repeats
        // on each call and every update is allowed.
        applicationHome = (applicationHome == null ? super.searchForApplicationHome(block) : applicationHome);
        if (applicationHome == null) {
            return true;
        }
        if (Ppchgmas.class.equals(block.getTemplateClass())) {
            if ("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                String docId = ((Ppchgmas) templateBean).getDocId();
                // For example, a docId of "" or null keeps docDate editable, while "D001" locks
                // it.
                if (docId != null && !"".equals(docId)) {
                    return false;
                }
            }
        }
        return true;
    }

    /*
     * @see com.solrolin.epbtls.framework.DefaultSecurityControl#cleanup()
     */
    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next check search the block again.
        this.applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
