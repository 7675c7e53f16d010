/*
 * Stops the document date on Nrencashmas rows from being edited once the row has a docId, but only
 * while the DOCDATE setting is "Y". Every other field, block and case stays editable.
 */
package com.solrolin.app.nrencashn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Nrencashmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class NrencashnSecurityControl extends DefaultSecurityControl {

    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // The application home is looked up once and cached until cleanup, and while none is found
        // every field is editable.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        
        if (applicationHome == null) {
            return true;
        }
        
        if (Nrencashmas.class.equals(block.getTemplateClass()) && "docDate".equals(fieldName)) {
            if ("Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                String docId = ((Nrencashmas) rowObject).getDocId();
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
        // Clearing the cache makes the next check search for the application home again.
        applicationHome = null;
    }
    
    private ApplicationHome applicationHome = null;
}
