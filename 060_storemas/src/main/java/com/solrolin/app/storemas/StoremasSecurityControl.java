/*
 * Decides which store fields may be edited: the default warehouse and bin are editable only when
 * the store's transaction flag is 'N', and every other field is always allowed. The application
 * home is searched once and cached until cleanup.
 */
package com.solrolin.app.storemas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.pst.entity.Storemas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class StoremasSecurityControl extends DefaultSecurityControl {
    
    private static final Character YES = Character.valueOf('Y');
    private static final Character NO = Character.valueOf('N');
    /**
     * Cached after the first successful search so later checks skip the lookup.
     */
    private ApplicationHome applicationHome = null;
    
    @Override
    public boolean isUpdateFieldAllowed(Block block, Object masterBusinessObject, String fieldName) {
        this.applicationHome = (this.applicationHome == null ? super.searchForApplicationHome(block) : this.applicationHome);
        if (applicationHome == null) {
            // With no application home found, no field is restricted.
            return true;
        }
        if (!Storemas.class.equals(block.getTemplateClass())) {
            return true;
        }
        Character leadHaveTrans = null;
        // If the master object is not a Storemas, the flag stays null and the two guarded fields
        // become read-only.
        if (masterBusinessObject instanceof Storemas) {
            Storemas storemas = (Storemas) masterBusinessObject;
            leadHaveTrans = storemas.getHaveTransactions();
        }
        // default warehouse and bin are editable only while the store has no transactions
        if ("defWhId".equals(fieldName) || "defWhbinId".equals(fieldName)) {
            // For example 'N' gives true, while 'Y' or null gives false.
            return NO.equals(leadHaveTrans);
        } else {
            return true;
        }
        
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the cache makes the next check search for the application home again.
        applicationHome = null;
    }
}
