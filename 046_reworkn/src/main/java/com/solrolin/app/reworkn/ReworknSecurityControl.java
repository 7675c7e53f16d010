/*
 * Overrides one permission check of the default security control. The application home is found
 * from the first block asked, cached, and released in cleanup.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Reworkmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class ReworknSecurityControl extends DefaultSecurityControl {

    private ApplicationHome applicationHome = null;

    @Override
    public boolean isUpdateFieldAllowed(final Block block, final Object rowObject, final String fieldName) {
        // The cached home is reused once found; if the search returns null, it is retried on the
        // next call.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            // Without an application home, every field stays editable.
            return true;
        }
        // with the DOCDATE setting, a rework order keeps its date once it has its document id
        if (Reworkmas.class.equals(block.getTemplateClass()) && "docDate".equals(fieldName)
                && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
            final String docId = ((Reworkmas) rowObject).getDocId();
            // An empty document id counts as not yet numbered, so a docId of "" keeps the date
            // editable.
            if (docId != null && !"".equals(docId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        this.applicationHome = null;
    }
}
