/*
 * Allows edits to every field except one case: the docDate of an AgeprepareMas row is locked when
 * DOCDATE is "Y" and the row has a non-empty docId. The application home is looked up once,
 * cached, and cleared by cleanup.
 */
package com.solrolin.app.storelcmn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.AgeprepareMas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class StorelcmnSecurityControl extends DefaultSecurityControl {

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null){
            // With no home found, every edit is allowed. The cache stays null, so the next call
            // searches again.
            return true;
        }
        // with DOCDATE on, the document date is locked once a document number exists
        if (AgeprepareMas.class.equals(block.getTemplateClass())){
            if ("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))){
                String docId = ((AgeprepareMas) rowObject).getDocId();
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
        applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
