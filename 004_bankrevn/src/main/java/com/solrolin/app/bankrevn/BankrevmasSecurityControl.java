/*
 * Decides per field whether a Bankrevmas may be edited, refusing docDate only in one case. The
 * ApplicationHome is looked up once and cached until cleanup clears it.
 */
package com.solrolin.app.bankrevn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Bankrevmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

/**
 * Lock a particular field depending on the value.
 */
public class BankrevmasSecurityControl extends DefaultSecurityControl {

    //<editor-fold defaultstate="collapsed" desc="Private Instance Fields">
    private ApplicationHome applicationHome = null;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Public Implementation">
    @Override
    public boolean isUpdateFieldAllowed(Block block, Object instance, String fieldName) {
        // Searches the block only while nothing is cached.
        applicationHome = applicationHome == null ? this.searchForApplicationHome(block) : applicationHome;
        if (applicationHome != null) {
            if (Bankrevmas.class.equals(block.getTemplateClass())) {
                // docDate is locked when the DOCDATE setting is "Y" and the record already has a
                // non-empty docId. A null or empty docId leaves it editable.
                if ("docDate".equals(fieldName) && "Y".equals(BusinessUtility.getSetting("DOCDATE"))) {
                    String docId = ((Bankrevmas) instance).getDocId();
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
        // Dropping the cached home makes the next check search the block again.
        applicationHome = null;
    }
    // </editor-fold>
}
