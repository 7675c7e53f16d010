/*
 * Stops edits to docDate on a PosMcMas record once that record has a non-empty docId, but only
 * while the "DOCDATE" setting is "Y". Every other field and block, and records without a docId,
 * may be updated.
 */
package com.solrolin.app.poscam4n;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosMcMas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class Poscam4nSecurityControl extends DefaultSecurityControl  {
    private ApplicationHome applicationHome = null;

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object persistence, String fieldName) {
        // The application home is searched for only on first use and then cached until cleanup.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            // Without an application home, no restriction applies and every field stays editable.
            return true;
        }
        
        if(PosMcMas.class.equals(block.getTemplateClass())) {          
            if("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))){
                PosMcMas posMcMas = (PosMcMas) persistence;
                String docId = posMcMas.getDocId();
                if(!(docId == null || "".equals(docId))){
                    return false;
                }
            }
        }
        
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Dropping the cached home makes the next check search the block again.
        applicationHome = null;
    }
}
