/* Stand-in for the maker's tools (EPB): the security control that allows every change; the
 * applications' own controls narrow it. */
package com.solrolin.epbtls.framework;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.SecurityControl;
import com.epb.framework.ValueContextUtility;

public class DefaultSecurityControl implements SecurityControl {

    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        return isPrivilegeGranted(block, fieldName);
    }

    // a field shown and changed only by users holding the privilege (table EP_USER_PRIV: a row with
    // GRANT_FLG 'N' withholds it from the user; with no row it is granted)
    public void registerPrivilege(String fieldName, String privilegeId) {
        privileges.put(fieldName, privilegeId);
    }

    public boolean isPrivilegeGranted(Block block, String fieldName) {
        String privilegeId = privileges.get(fieldName);
        ApplicationHome applicationHome = privilegeId == null ? null : searchForApplicationHome(block);
        if (applicationHome == null) {
            return true;
        }
        try {
            return com.epb.persistence.LocalPersistence.query("SELECT 1 FROM EP_USER_PRIV WHERE USER_ID = ? AND PRIV_ID = ? AND GRANT_FLG = 'N'",
                    applicationHome.getUserId(), privilegeId).isEmpty();
        } catch (java.sql.SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void cleanup() {
    }

    protected ApplicationHome searchForApplicationHome(Block block) {
        return block == null ? null : ValueContextUtility.findApplicationHome(block.getValueContexts());
    }

    private final java.util.Map<String, String> privileges = new java.util.HashMap<>();
}
