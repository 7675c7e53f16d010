/*
 * Decides whether a field may be edited. On the customer master block, docDate is locked once the
 * row has a non-empty document id and the DOCDATE setting is "Y". Every other field, and every
 * other block, stays editable.
 */
package com.solrolin.app.ncustn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Ncustmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class NcustnSecurityControl extends DefaultSecurityControl {

    private ApplicationHome applicationHome = null;

    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        // The application home is looked up once and cached until cleanup; if none is found, every
        // update is allowed.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        }
        if (Ncustmas.class.equals(block.getTemplateClass())) {
            if ("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                Ncustmas ncustmas = (Ncustmas) rowObject;
                String docid = ncustmas.getDocId();
                if (docid != null && !"".equals(docid)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        applicationHome = null;
    }
}
