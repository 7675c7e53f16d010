/*
 * Decides, field by field, whether a row may be edited. It blocks only docDate on a PosMcMas row,
 * and only when the DOCDATE setting is "Y" and the row already has a non-empty docId. The
 * ApplicationHome is looked up once and cached until cleanup clears it; while none is found, every
 * field stays editable.
 */
package com.solrolin.app.poscam5n;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosMcMas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class Poscam5nSecurityControl extends DefaultSecurityControl {
    
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        
        applicationHome = applicationHome == null ? 
            super.searchForApplicationHome(block) : applicationHome;
        
        if(applicationHome == null) {
            return true;
        }
        
        if(PosMcMas.class.equals(block.getTemplateClass())
            && "docDate".equals(fieldName)
            && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {

            String docId = ((PosMcMas) rowObject).getDocId();
            
            if(docId != null && !"".equals(docId)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        // Dropping the cached home makes the next check search for it again.
        applicationHome = null;
    }
    
    private ApplicationHome applicationHome = null;
}
