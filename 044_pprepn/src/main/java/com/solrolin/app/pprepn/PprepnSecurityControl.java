package com.solrolin.app.pprepn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pprepmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

/**
 * Allows every field update except docDate on a Pprepmas record that already has a non-empty docId
 * while the DOCDATE setting is "Y". The home is looked up lazily and cached until cleanup.
 */
public class PprepnSecurityControl extends DefaultSecurityControl {
 
    private ApplicationHome applicationHome = null;
    
    public PprepnSecurityControl() {
        super();
    }

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object beanInstance, String fieldName) {
        // Caches the first home found; while the search returns null, it is retried on each call.
        this.applicationHome = this.applicationHome == null ? super.searchForApplicationHome(block) : this.applicationHome;
        if (this.applicationHome == null) {
            // Without a home, no field is restricted.
            return true;
        }
        
        if (Pprepmas.class.equals(block.getTemplateClass()) && "docDate".equals(fieldName)) {
            // The setting is read on every call, so a change applies without restarting.
            if ("Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                String docId = ((Pprepmas)beanInstance).getDocId();
                // A null or empty docId counts as an unsaved document, so its date stays editable.
                if (!(docId == null || "".equals(docId))) {
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        // Clears the cache so the next check searches for the home again.
        this.applicationHome = null;
    }
    
}
