/* Stand-in for the maker's tools (EPB): fills the session values of an application from the
 * database (the user's employee, and that employee's department). */
package com.solrolin.epbtls;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.sql.SQLException;
import java.util.List;

public class EpbApplicationUtility {

    public static void initializeApplicationHomeVariable(ApplicationHomeVariable variable, String orgId, String locId, String charset, String userId, String appCode) {
        variable.setHomeOrgId(orgId);
        variable.setHomeLocId(locId);
        variable.setHomeCharset(charset);
        variable.setHomeUserId(userId);
        variable.setHomeAppCode(appCode);
        try {
            List<Object[]> rows = LocalPersistence.query("SELECT U.EMP_ID, E.DEPT_ID FROM EP_USER U LEFT JOIN EP_EMP E ON E.EMP_ID = U.EMP_ID AND E.ORG_ID = ? WHERE U.USER_ID = ?", orgId, userId);
            if (!rows.isEmpty()) {
                variable.setHomeEmpId((String) rows.get(0)[0]);
                variable.setHomeDeptId((String) rows.get(0)[1]);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
