/*
 * Locks an export header's document date once the header has a document id, but only while the
 * DOCDATE setting is Y. Every other field, block and case stays editable.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.SaexgMas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class SaexgnSecurityControl extends DefaultSecurityControl {

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object bean, String fieldName) {
        // The application home is searched for once and then cached until cleanup. If no home is
        // found, no field is restricted.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        }
        if (SaexgMas.class.equals(block.getTemplateClass())) {
            if ("docDate".equals(fieldName)) {
                if ("Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                    String docId = ((SaexgMas) bean).getDocId();
                    // A null id and an empty id both count as no id, so the date stays editable
                    // until the header carries a real id.
                    if (docId != null && !"".equals(docId)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next check search the block again.
        applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
