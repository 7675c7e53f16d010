/*
 * Decides which fields may be edited, adding one rule to DefaultSecurityControl. The first call
 * looks up the application home and caches it, and cleanup() clears that cache and calls the
 * parent cleanup. If no home is found, every field is editable. Otherwise a worptmas docDate
 * becomes read-only once the document has a docId, but only while the DOCDATE setting is Y.
 */
package com.solrolin.app.worptn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Worptmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class WorptnSecurityControl extends DefaultSecurityControl{
    private ApplicationHome applicationHome = null;

    @Override
    public boolean isUpdateFieldAllowed(final Block block, final Object rowObject, final String fieldName) {
        // The lookup runs only while the cache is empty, so later calls reuse the home found
        // first.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        
        if (applicationHome == null) {
            return true;
        }

        if (Worptmas.class.equals(block.getTemplateClass())) {
            if ("docDate".equals(fieldName)) {
                if ("Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                    final String docId = ((Worptmas) rowObject).getDocId();

                    // A null or empty docId still allows editing, and so does any setting other
                    // than Y.
                    if (docId != null && !"".equals(docId)) // already had docId
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void cleanup(){
        super.cleanup();
        this.applicationHome = null;
    }
}
