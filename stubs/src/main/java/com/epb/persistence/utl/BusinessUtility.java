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

    // an application's setting (table EP_APP_SETTING): the row of the location first, then of the
    // organisation, then the one for all
    public static String getAppSetting(String appCode, String locId, String orgId, String settingId) {
        try {
            List<Object[]> rows = LocalPersistence.query("SELECT SET_STRING FROM EP_APP_SETTING WHERE APP_CODE = ? AND SETTING_ID = ? "
                    + "AND (LOC_ID = ? OR LOC_ID IS NULL AND (ORG_ID = ? OR ORG_ID IS NULL)) "
                    + "ORDER BY CASE WHEN LOC_ID IS NOT NULL THEN 0 WHEN ORG_ID IS NOT NULL THEN 1 ELSE 2 END", appCode, settingId, locId, orgId);
            return rows.isEmpty() || rows.get(0)[0] == null ? null : rows.get(0)[0].toString();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String getAppSetting(ApplicationHome applicationHome, String settingId) {
        return getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), settingId);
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

    // the financial period (table FPERIOD) of the organisation that holds the date, or null
    public static com.epb.pst.entity.Fperiod getFperiod(String orgId, Date date) {
        try {
            List<com.epb.pst.entity.Fperiod> periods = com.epb.persistence.EntityPersistence.pullEntities(
                    "SELECT * FROM FPERIOD WHERE ORG_ID = ? AND START_DATE <= ? AND END_DATE >= ? ORDER BY START_DATE",
                    new Object[]{orgId, date, date}, com.epb.pst.entity.Fperiod.class);
            return periods.isEmpty() ? null : periods.get(0);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the financial period of today
    public static com.epb.pst.entity.Fperiod getCurrFperiod(String orgId) {
        return getFperiod(orgId, today());
    }

    // a user whose EP_USER row has ADMIN_FLG 'Y'
    public static boolean isAdmin(String userId) {
        try {
            List<Object[]> rows = LocalPersistence.query("SELECT ADMIN_FLG FROM EP_USER WHERE USER_ID = ?", userId);
            return !rows.isEmpty() && "Y".equals(String.valueOf(rows.get(0)[0]));
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // a privilege of an application is granted unless table EP_USER_PRIV withholds it from the user (GRANT_FLG 'N')
    public static boolean checkPrivilege(String userId, String locId, String appCode, String privilegeId) {
        try {
            return isAdmin(userId) || LocalPersistence.query("SELECT 1 FROM EP_USER_PRIV WHERE USER_ID = ? AND PRIV_ID = ? AND GRANT_FLG = 'N'", userId, privilegeId).isEmpty();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the currency's standard rate (no customised rate of a document type applies)
    public static BigDecimal getNoCustomCurrRate(String orgId, String currId, Date date) {
        return getCurrRate(orgId, currId, date, null);
    }

    // the name of an organisation (table EP_ORG), or null
    public static String getOrgName(String orgId) {
        return name("SELECT NAME FROM EP_ORG WHERE ORG_ID = ?", orgId);
    }

    // the name of a user (table EP_USER), or null
    public static String getUserName(String userId) {
        return name("SELECT NAME FROM EP_USER WHERE USER_ID = ?", userId);
    }

    private static String name(String sql, String id) {
        try {
            List<Object[]> rows = LocalPersistence.query(sql, id);
            return rows.isEmpty() || rows.get(0)[0] == null ? null : rows.get(0)[0].toString();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String getValidatorAdditionalClause(ApplicationHome applicationHome, LOVBean lovBean) {
        return lovBean.getValidatorClause();
    }

    // a time of day as HH:mm:ss ("9:5" is 09:05:00, "0930" is 09:30:00), or null when it is not one
    public static String getTimeHhmmssFormatValue(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String[] parts = time.trim().contains(":") ? time.trim().split(":", -1)
                : time.trim().matches("\\d{3,6}") ? time.trim().replaceAll("(\\d{1,2}?)(\\d{2})(\\d{2})?$", "$1:$2:$3").split(":", -1) : new String[]{time.trim()};
        if (parts.length > 3) {
            return null;
        }
        int[] values = new int[3];
        int[] limits = {23, 59, 59};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isEmpty() && i > 0) {
                continue;
            }
            if (!parts[i].matches("\\d{1,2}") || Integer.parseInt(parts[i]) > limits[i]) {
                return null;
            }
            values[i] = Integer.parseInt(parts[i]);
        }
        return String.format("%02d:%02d:%02d", values[0], values[1], values[2]);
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
