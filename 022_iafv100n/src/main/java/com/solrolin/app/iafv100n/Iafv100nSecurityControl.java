/*
 * Makes docDate of an Iafmas record read-only once the record has a non-empty docId, but only
 * while setting DOCDATE is "Y". Every other field, block and case stays updatable. The application
 * home is looked up from the block on first use and cached until cleanup.
 */
package com.solrolin.app.iafv100n;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Iafmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class Iafv100nSecurityControl extends DefaultSecurityControl {

    public Iafv100nSecurityControl() {
    }

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object targetBean, String fieldName) {
        // The home is cached after the first successful lookup; a null result is searched for
        // again on the next call.
        this.applicationHome = this.applicationHome == null ? super.searchForApplicationHome(block) : this.applicationHome;
        // if no application home / destroyed
        if (this.applicationHome == null) {
            // Without a home, every update is allowed.
            return true;
        }

        // For example, with DOCDATE set to "Y", a record with docId "D1" locks docDate, while a
        // record whose docId is null or "" keeps it editable.
        if (Iafmas.class.equals(block.getTemplateClass())
                && IAFV100N_FIELD_NAME_DOCDATE.equals(fieldName)
                && "Y".equals(BusinessUtility.getSetting(SETTING_DOCDATE))) {
            final Iafmas iafmas = (Iafmas) targetBean;
            if (iafmas.getDocId() != null && !"".equals(iafmas.getDocId())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the home makes a later check search the block again.
        this.applicationHome = null;
    }
    private ApplicationHome applicationHome = null;
    private static final String IAFV100N_FIELD_NAME_DOCDATE = "docDate";
    private static final String SETTING_DOCDATE = "DOCDATE";
}
