/*
 * Makes the Bill3plmas docDate read-only once the header has a docId, but only while the DOCDATE
 * setting is "Y"; every other field and block stays editable.
 */
package com.solrolin.app.bill3pln;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Bill3plmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class Bill3plmasSecurityControl extends DefaultSecurityControl {

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // The home is looked up once and cached until cleanup. While none is found, every field is
        // allowed.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        } else if (Bill3plmas.class.equals(block.getTemplateClass()) && "docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {//NOI18N
            String docId = ((Bill3plmas) rowObject).getDocId();
            // A null or empty docId means the document has no id yet, so the date can still be
            // changed.
            return docId == null || "".equals(docId);
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Dropping the cache makes the next check search for the home again.
        applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
