/*
 * Decides whether a field may be edited. For Pickmas rows, docDate is locked once the row has a
 * doc ID, but only while the DOCDATE setting is "Y". The application home is looked up once,
 * cached, and cleared on cleanup.
 */
package com.solrolin.app.picklistn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pickmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class PicklistnSecurityControl extends DefaultSecurityControl {

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // The application home is searched for only while the cache is empty; if none is found,
        // every field stays editable.
        applicationHome = (applicationHome == null) ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        }
        String docId;
        if (Pickmas.class.equals(block.getTemplateClass())
                && "docDate".equals(fieldName)
                && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
            docId = ((Pickmas) rowObject).getDocId();
            // A null or empty doc ID keeps docDate editable; once a doc ID is assigned the field
            // is refused.
            return docId == null || "".equals(docId);
        }
        return true;
    }

    /**
     * Clearing the cache makes the next check search for the application home again.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
