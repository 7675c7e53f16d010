/*
 * Decides which fields may be edited. Every field stays editable except a Contramas docDate. That
 * field is locked when the DOCDATE setting is "Y" and the header already has a non-empty docId.
 */
package com.solrolin.app.contran;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Contramas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class ContrannSecurityControl extends DefaultSecurityControl {
    
    /**
     * Looked up on the first call and reused afterwards. cleanup resets it.
     */
    private ApplicationHome applicationHome = null;
    
    
    
    @Override
    public boolean isUpdateFieldAllowed(Block sender, Object bean, String fieldName) {
        if (applicationHome == null) {
            applicationHome = super.searchForApplicationHome(sender);
        }
        // If no application home can be found, every field is allowed to change.
        if (applicationHome == null) {
            return true;
        }
        
        // document date is locked once a document id exists, if the DOCDATE setting is on
        if (Contramas.class.equals(sender.getTemplateClass()) &&
                "docDate".equals(fieldName) &&
                "Y".equals(BusinessUtility.getSetting("DOCDATE"))){
          String docId = ((Contramas) bean).getDocId();
          // A null or empty docId means the document has no id yet, so the date stays editable.
          if (docId != null && !"".equals(docId)){
                return false;
          }
        }
        return true;
    }
    
    
    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next call search for the application home again.
        this.applicationHome = null;
    }
    
}
