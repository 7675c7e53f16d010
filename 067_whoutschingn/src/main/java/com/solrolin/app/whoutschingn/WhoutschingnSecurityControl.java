/*
 * Allows every field edit except docDate on a DataprepareMas row, which is locked when the DOCDATE
 * setting is "Y" and the row already has a non-empty docId. The application home found on the
 * first check is kept until cleanup.
 */
package com.solrolin.app.whoutschingn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.DataprepareMas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class WhoutschingnSecurityControl extends DefaultSecurityControl {

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object row, String fieldName) {

        // If no home is found, every edit is allowed, and the search runs again on the next call.
        applicationHome = (applicationHome == null) ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) return true;

        if (DataprepareMas.class.equals(block.getTemplateClass()) &&
            "docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
            String docId = ((DataprepareMas) row).getDocId();
            // An empty docId counts as missing. For example, with DOCDATE "Y", a row whose docId
            // is "" keeps docDate editable.
            if (docId != null && !"".equals(docId)) {
                return false;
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
