/*
 * Limits editing of the Custcrmas document date. When the DOCDATE setting is "Y", docDate is
 * editable only while the row has no document id. Every other field, block or setting is allowed,
 * and the home found by the search is cached until cleanup.
 */
package com.solrolin.app.custcrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Custcrmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class CustcrnSecurityControl extends DefaultSecurityControl {

    @Override
    public boolean isUpdateFieldAllowed(Block sourceBlock, Object rowObject, String fieldName) {
        // The home is searched for once and then cached. If none is found, every field stays
        // editable and the search repeats on the next call.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(sourceBlock) : applicationHome;
        if (applicationHome == null) {
            return true;
        } else if (Custcrmas.class.equals(sourceBlock.getTemplateClass()) && "docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
            String docId = ((Custcrmas) rowObject).getDocId();
            // A null or empty docId, as on a row not yet saved, allows the date to be changed.
            return docId == null || "".equals(docId);
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Resetting the cache makes the next call search for the home again.
        this.applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
