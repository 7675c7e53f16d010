/* Stand-in for the maker's business utilities (EPB): system settings (table EP_SYS_SETTING),
 * currency rates and today's date, read from the database. */
package com.epb.persistence.utl;

import com.epb.framework.ApplicationHome;
import com.epb.framework.LOVBean;
import com.epb.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusinessUtility {

    public static String getSetting(String settingId) {
        try {
            List<Object[]> rows = LocalPersistence.query("SELECT SET_STRING FROM EP_SYS_SETTING WHERE SETTING_ID = ?", settingId);
            return rows.isEmpty() || rows.get(0)[0] == null ? null : rows.get(0)[0].toString();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the rate of a currency against the organisation's home currency (1 for the home currency itself)
    public static BigDecimal getCurrRate(String orgId, String currId, Date date, Character rateType) {
        try {
            List<Object[]> rows = LocalPersistence.query("SELECT CASE WHEN O.CURR_ID = C.CURR_ID THEN 1 ELSE C.CURR_RATE END "
                    + "FROM EP_CURR C JOIN EP_ORG O ON O.ORG_ID = C.ORG_ID WHERE C.ORG_ID = ? AND C.CURR_ID = ?", orgId, currId);
            return rows.isEmpty() || rows.get(0)[0] == null ? null : new BigDecimal(rows.get(0)[0].toString());
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String getValidatorAdditionalClause(ApplicationHome applicationHome, LOVBean lovBean) {
        return lovBean.getValidatorClause();
    }

    public static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
