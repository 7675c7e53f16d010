/*
 * Blocks edits to docDate on a PosMcMas record when the record has a non-empty docId and the
 * DOCDATE setting is Y; every other field, block and case is allowed.
 */
package com.solrolin.app.poscam8n;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosMcMas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class Poscam8nSecurityControl extends DefaultSecurityControl {
    
    private ApplicationHome applicationHome = null;

    public boolean isUpdateFieldAllowed(Block block, Object data, String fieldName) {
        // A home that is found is cached until cleanup; while none is found, the lookup repeats on
        // each call and every field stays editable.
        applicationHome = (applicationHome == null ? super.searchForApplicationHome(block) : applicationHome);
        if (applicationHome == null) {
            return true;
        }
        if(PosMcMas.class.equals(block.getTemplateClass())){
            if("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))){
                String docId = ((PosMcMas)data).getDocId();
                if(docId != null && !"".equals(docId)){
                    return false;
                }
            }
            return true;
        }
        
        return true;
    }
    
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next check search for the home again.
        applicationHome = null;
    }
}
