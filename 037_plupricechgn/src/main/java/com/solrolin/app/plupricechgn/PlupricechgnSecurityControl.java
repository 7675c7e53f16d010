/*
 * Controls which fields can be edited. The only rule locks docDate on headers that already have a
 * document id, when the DOCDATE setting is "Y". The ApplicationHome is looked up once from the
 * block and cached until cleanup.
 */
package com.solrolin.app.plupricechgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pricechgmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class PlupricechgnSecurityControl extends DefaultSecurityControl {

    private ApplicationHome applicationHome = null;

    @Override()
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String updateFieldName) {
        // If no home is found, the lookup is retried on the next call and every field stays
        // editable.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        }
        if (Pricechgmas.class.equals(block.getTemplateClass())) {
            // The setting is read on every call. A docId of null or "" still allows editing, for
            // example on a new unsaved header.
            if ("docDate".equals(updateFieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                String docId = ((Pricechgmas) rowObject).getDocId();
                if (docId != null && !"".equals(docId)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override()
    public void cleanup() {
        super.cleanup();
        applicationHome = null;
    }
}
