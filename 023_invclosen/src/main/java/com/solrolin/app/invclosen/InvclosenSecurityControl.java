/*
 * Restricts field editing on the closing head. When the DOCDATE setting is "Y", docDate is
 * editable only while the closing has no document id; every other field and block is left
 * editable.
 */
package com.solrolin.app.invclosen;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Invclosemas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class InvclosenSecurityControl extends DefaultSecurityControl {

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // The application home is searched for once and cached until cleanup.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            // Without an application home no restriction applies.
            return true;
        } else if (Invclosemas.class.equals(block.getTemplateClass()) && "docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
            // with DOCDATE on, the document date is locked once a document number exists
            String docId = ((Invclosemas) rowObject).getDocId();
            // A null or empty docId such as "" keeps the date editable, while any assigned id
            // locks it.
            return docId == null || "".equals(docId);
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // The cache is dropped, so the next check searches the block again.
        applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
