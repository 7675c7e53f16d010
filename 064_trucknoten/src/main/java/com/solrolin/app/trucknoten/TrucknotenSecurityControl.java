/*
 * Allows edits to every field except docDate on Trucknotemas rows, which is locked while the
 * DOCDATE setting is "Y" and the row has a non-empty doc id. The application home is looked up on
 * first use and cached until cleanup clears it. While none can be found, every field stays
 * editable.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Trucknotemas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class TrucknotenSecurityControl extends DefaultSecurityControl {

    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // The lookup is retried on each call while the cached value is still null.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        }
        // doc date is locked once a doc id exists, when the DOCDATE setting is on
        if (Trucknotemas.class.equals(block.getTemplateClass()) && "docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
            String docId = ((Trucknotemas) rowObject).getDocId();
            if (docId != null && !"".equals(docId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next call search for the application home again.
        applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
