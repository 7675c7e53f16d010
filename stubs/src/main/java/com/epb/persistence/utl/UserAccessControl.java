/* Stand-in for the maker's business utilities (EPB): clauses that limit what a user may see. With
 * the setting STKREFCATCONT on, a user other than an administrator sees only the items of the
 * stock reference categories given to him (table EP_USER_STK_REF_CAT). */
package com.epb.persistence.utl;

import com.epb.framework.ApplicationHome;

public class UserAccessControl {

    public static String getStkRefCatClause(ApplicationHome applicationHome, String viewName) {
        if (!"Y".equals(BusinessUtility.getSetting("STKREFCATCONT")) || BusinessUtility.isAdmin(applicationHome.getUserId())) {
            return null;
        }
        return "STK_ID IN (SELECT STK_ID FROM STKMAS WHERE REF_CAT_ID IN (SELECT REF_CAT_ID FROM EP_USER_STK_REF_CAT WHERE USER_ID = '"
                + applicationHome.getUserId().replace("'", "''") + "'))";
    }
}
