/*
 * Decides per field whether an Appaybh record may be edited. docDate becomes read-only once the
 * record has a docId and the global DOCDATE setting is "Y"; other fields, and every field when no
 * ApplicationHome can be found, stay editable.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Appaybh;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class AppaybhSecurityControl extends DefaultSecurityControl {

    public boolean isUpdateFieldAllowed(Block block, Object object, String fieldName) {
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        if (applicationHome == null) {
            return true;
        }
        if (Appaybh.class.equals(block.getTemplateClass()) && "docDate".equals(fieldName)) {
            if ("Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                String docId = ((Appaybh) object).getDocId();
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

        applicationHome = null;
    }

    /**
     * Found lazily on the first check and reused until cleanup clears it.
     */
    private ApplicationHome applicationHome = null;
}
