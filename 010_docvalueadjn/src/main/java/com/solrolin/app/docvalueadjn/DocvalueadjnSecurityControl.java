/*
 * Locks the header document date once the document has an id, when the DOCDATE setting is "Y";
 * every other field is left updatable.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Docvaluemas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class DocvalueadjnSecurityControl extends DefaultSecurityControl {
    public boolean isUpdateFieldAllowed(Block block, Object row, String fieldName) {
        // The home is looked up once and cached until cleanup clears it. If no home is found,
        // every field is allowed.
        this.applicationHome = (this.applicationHome == null) ? super.searchForApplicationHome(block) : this.applicationHome;
        if (this.applicationHome == null) {
            return true;
        }

        if (Docvaluemas.class.equals(block.getTemplateClass())) {
            if ("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                Docvaluemas docvaluemas = (Docvaluemas) row;
                if (docvaluemas.getDocId() != null && !"".equals(docvaluemas.getDocId())) {
                    return false;
                }
            }
        }

        return true;
    }

    public void cleanup() {
        super.cleanup();
        this.applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
}
