/*
 * Restricts editing of the header's docDate field. When the DOCDATE setting is "Y" and the
 * Pricechgmas row already has a non-empty docId, docDate becomes read-only; all other fields and
 * cases stay editable. The application home is looked up once and cached until cleanup.
 */
package com.solrolin.app.stkpricechgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pricechgmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class StkpricechgnSecurityControl extends DefaultSecurityControl {

    private ApplicationHome applicationHome = null;

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // Caches the first home found; while none can be found every update is allowed.
        this.applicationHome = (this.applicationHome == null) ? super.searchForApplicationHome(block) : this.applicationHome;
        if (this.applicationHome == null) {
            return true;
        }
        if (Pricechgmas.class.equals(block.getTemplateClass())) {
            if ("docDate".equals(fieldName)) {
                if ("Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                    String docId = ((Pricechgmas) rowObject).getDocId();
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
        // Clearing the cache forces a fresh lookup if the control is used again.
        this.applicationHome = null;
    }
}
