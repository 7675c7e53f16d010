/*
 * Blocks edits to an Iafmas row's document date once the row has a document id, but only when the
 * DOCDATE setting is "Y". Every other field, block and case stays updatable. The application home
 * is found through the superclass on first use and kept until cleanup.
 */
package com.solrolin.app.tw401n;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Iafmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class Tw401nSecurityControl extends DefaultSecurityControl {

    /**
     * Cached after the first successful search and cleared in cleanup.
     */
    private ApplicationHome applicationHome = null;

    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // While the search keeps returning null, it is repeated on every call.
        applicationHome = (applicationHome == null ? (ApplicationHome) super.searchForApplicationHome(block) : applicationHome);
        if (applicationHome == null) {
            // Without a home, every update is allowed.
            return true;
        }
        if (Iafmas.class.equals(block.getTemplateClass())) {
            if ("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                Iafmas iafmas = (Iafmas) rowObject;
                String docId = iafmas.getDocId();
                // A null or empty docId leaves the date editable.
                if (docId != null && !"".equals(docId)) {
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next use search for the home again.
        applicationHome = null;
    }
}
