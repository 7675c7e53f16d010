/*
 * Stops users changing docDate on an Iafmas record that already has a docId, but only while the
 * DOCDATE setting is "Y". This override allows every other field and case. The application home is
 * looked up once and cached until cleanup.
 */
package com.solrolin.app.taitaxn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Iafmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class TaitaxnSecurityControl extends DefaultSecurityControl {

    private ApplicationHome applicationHome = null;

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object object, String field) {
        // The cached home is reused. If none can be found, this method allows the edit.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (this.applicationHome == null) {
            return true;
        }

        if (Iafmas.class.equals(block.getTemplateClass())) {
            // 當 System Setting 的 DOCDATE 已經開啟
            // 而單據又"不是"新單 (即已 insert 到 db, docId != "")
            if ("docDate".equals(field) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                String docId = ((Iafmas) object).getDocId();
                if (docId != null && !"".equals(docId)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next call search for the home again.
        applicationHome = null;
    }
}
