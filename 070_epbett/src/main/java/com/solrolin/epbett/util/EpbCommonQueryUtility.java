package com.solrolin.epbett.util;

import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.EpMsg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Common look-ups of settings, currencies, taxes, messages, stores, stock prices and the user's
 * category controls, read from the database.
 */
public class EpbCommonQueryUtility {

    /**
     * Used when the currency has no row in EP_CURR or its DEC_NUM is null.
     */
    private static final int DEFAULT_CURRENCY_DECIMALS = 2;

    // system setting (EP_SYS_SETTING)
    public static String getSetting(String settingId) {
        return BusinessUtility.getSetting(settingId);
    }

    // setting of the application named by the variable's app code, for its location and organisation;
    // "" when it has none (callers join it into ids, e.g. the PLU id separator)
    public static String getAppSetting(ApplicationHomeVariable applicationHomeVariable, String settingId) {
        String setting = BusinessUtility.getAppSetting(applicationHomeVariable.getHomeAppCode(), applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeOrgId(), settingId);
        // Gives "" rather than null so callers can append the setting or call length() on it
        // without a null check; getDefVouType depends on this.
        return setting == null ? "" : setting;
    }

    // the organisation's home currency
    public static String getHomeCurrId(String orgId) {
        Object value = first("SELECT CURR_ID FROM EP_ORG WHERE ORG_ID = ?", orgId);
        return value == null ? null : value.toString();
    }

    // the amount rounded (half up) to the decimals of the currency (2 when not set)
    public static BigDecimal getCurrencyRound(String orgId, String currId, BigDecimal amount) {
        if (amount == null) {
            return null;
        }
        Object decimals = first("SELECT DEC_NUM FROM EP_CURR WHERE ORG_ID = ? AND CURR_ID = ?", orgId, currId);
        // A missing row and a null DEC_NUM both give 2 decimals. For example, 12.345 rounds to
        // 12.35 with DEC_NUM 2 and to 12 with DEC_NUM 0.
        int scale = decimals == null ? DEFAULT_CURRENCY_DECIMALS : ((Number) decimals).intValue();
        return amount.setScale(scale, RoundingMode.HALF_UP);
    }

    // the default voucher type of the application (its setting DEFVOUTYPE)
    public static String getDefVouType(ApplicationHomeVariable applicationHomeVariable) {
        String setting = getAppSetting(applicationHomeVariable, "DEFVOUTYPE");
        // getAppSetting never returns null, so an empty setting is the only "not set" case, and it
        // becomes null here.
        return setting.length() == 0 ? null : setting;
    }

    // the default store of a location: its store marked default, else its first store
    public static String getDefaultStoreId(String locId) {
        // Rows with DEF_FLG 'Y' sort first and ties fall to STORE_ID, so without a marked default
        // the lowest store id wins. A location with no stores gives null.
        Object value = first("SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ? ORDER BY CASE WHEN DEF_FLG = 'Y' THEN 0 ELSE 1 END, STORE_ID", locId);
        return value == null ? null : value.toString();
    }

    // the default store of a stock item in the organisation, else the location's default store
    public static String getDefaultStoreId(ApplicationHomeVariable applicationHomeVariable, String stkId) {
        Object value = first("SELECT DEF_STORE_ID FROM STKMAS_WH WHERE STK_ID = ? AND ORG_ID = ? AND DEF_STORE_ID IS NOT NULL",
                stkId, applicationHomeVariable.getHomeOrgId());
        return value == null ? getDefaultStoreId(applicationHomeVariable.getHomeLocId()) : value.toString();
    }

    // a message (EP_MSG) for the charset, application and object, with the given text and title when there is none
    public static EpMsg getMessage(String charset, String appCode, String objName, String msgId, String defaultMsg, String defaultMsgTitle) {
        // The defaults go in first, so they stand when no row is found. Each of MSG and MSG_TITLE
        // replaces its default only when that column is not null.
        EpMsg epMsg = new EpMsg();
        epMsg.setCharset(charset);
        epMsg.setAppCode(appCode);
        epMsg.setObjName(objName);
        epMsg.setMsgId(msgId);
        epMsg.setMsg(defaultMsg);
        epMsg.setMsgTitle(defaultMsgTitle);
        List<Object[]> rows = rows("SELECT MSG, MSG_TITLE FROM EP_MSG WHERE CHARSET = ? AND APP_CODE = ? AND OBJ_NAME = ? AND MSG_ID = ?",
                charset, appCode, objName, msgId);
        if (!rows.isEmpty()) {
            if (rows.get(0)[0] != null) {
                epMsg.setMsg(rows.get(0)[0].toString());
            }
            if (rows.get(0)[1] != null) {
                epMsg.setMsgTitle(rows.get(0)[1].toString());
            }
        }
        return epMsg;
    }

    public static String getMessage(String charset, String appCode, String objName, String msgId, String defaultMsg) {
        // The title default is null, and only the text is returned.
        return getMessage(charset, appCode, objName, msgId, defaultMsg, null).getMsg();
    }

    // stock prices: the PLU's own price when it has one, else the stock item's
    public static BigDecimal getStkListPrice(String orgId, String stkId, String pluId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return getStkPrice("LIST_PRICE", orgId, stkId, pluId);
    }

    public static BigDecimal getStkNetPrice(String orgId, String stkId, String pluId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return getStkPrice("NET_PRICE", orgId, stkId, pluId);
    }

    public static BigDecimal getStkRetailListPrice(String orgId, String stkId, String pluId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return getStkPrice("RETAIL_LIST_PRICE", orgId, stkId, pluId);
    }

    public static BigDecimal getStkRetailNetPrice(String orgId, String stkId, String pluId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return getStkPrice("RETAIL_NET_PRICE", orgId, stkId, pluId);
    }

    public static BigDecimal getStkRetailNetPrice(String orgId, String stkId, String pluId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date date) {
        return getStkRetailNetPrice(orgId, stkId, pluId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
    }

    // the rate of a tax of the organisation
    public static BigDecimal getTaxRate(String orgId, String taxId, Date date) {
        // No tax row, or a null TAX_RATE, gives null. Stock prices give zero in that case instead.
        Object value = first("SELECT TAX_RATE FROM EP_TAX WHERE ORG_ID = ? AND TAX_ID = ?", orgId, taxId);
        return value == null ? null : new BigDecimal(value.toString());
    }

    public static boolean isAdmin(String userId) {
        Object value = first("SELECT ADMIN_FLG FROM EP_USER WHERE USER_ID = ?", userId);
        // A missing user, or any flag other than "Y", counts as not admin.
        return value != null && "Y".equals(value.toString());
    }

    // documents limited to the user's own when the application's setting USERCONT is Y (admins see all)
    public static String getUserAccessControlClause(ApplicationHomeVariable applicationHomeVariable) {
        // Returns "" when control is off or the user is an admin. Unlike the category clauses,
        // this one has no leading " AND", so callers add their own connector.
        if (!"Y".equals(getAppSetting(applicationHomeVariable, "USERCONT")) || isAdmin(applicationHomeVariable.getHomeUserId())) {
            return "";
        }
        // The user id goes in as a quoted literal, not a bind parameter, because the text is
        // joined into the caller's SQL.
        return "USER_ID = " + quote(applicationHomeVariable.getHomeUserId());
    }

    // " AND ..." limiting the table's rows to the categories the user is given (STKCATn_USER), for each
    // category whose application STKCATn has its setting USERCATnCONT = Y; "" for admins
    public static String getUserControlCatClause(ApplicationHomeVariable applicationHomeVariable, String tableName) {
        String userId = applicationHomeVariable.getHomeUserId();
        if (isAdmin(userId)) {
            return "";
        }
        StringBuilder clause = new StringBuilder();
        // Categories 1 to 8. Each is read from its own application STKCATn with the setting
        // USERCATnCONT.
        for (int i = 1; i <= 8; i++) {
            String setting = BusinessUtility.getAppSetting("STKCAT" + i, applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(), "USERCAT" + i + "CONT");
            if ("Y".equals(setting)) {
                // Rows with no category pass; otherwise the user must be listed. For i = 2, table
                // A and user U1 this appends " AND (A.CAT2_ID IS NULL OR EXISTS (SELECT 1 FROM
                // STKCAT2_USER WHERE CAT2_ID = A.CAT2_ID AND USER_ID = 'U1')) ".
                clause.append(" AND (").append(tableName).append(".CAT").append(i).append("_ID IS NULL OR EXISTS (SELECT 1 FROM STKCAT").append(i)
                        .append("_USER WHERE CAT").append(i).append("_ID = ").append(tableName).append(".CAT").append(i).append("_ID AND USER_ID = ")
                        .append(quote(userId)).append(")) ");
            }
        }
        return clause.toString();
    }

    // as getUserControlCatClause, and the brands the user is given (STKBRAND_USER) when the setting USERBRANDCONT of STKBRAND is Y
    public static String getUserControlCatRefStkClause(ApplicationHomeVariable applicationHomeVariable, String tableName) {
        String clause = getUserControlCatClause(applicationHomeVariable, tableName);
        String userId = applicationHomeVariable.getHomeUserId();
        // The admin check is repeated because an empty category clause can mean either an admin or
        // no category control.
        if (!isAdmin(userId) && "Y".equals(BusinessUtility.getAppSetting("STKBRAND", applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(), "USERBRANDCONT"))) {
            clause += " AND (" + tableName + ".BRAND_ID IS NULL OR EXISTS (SELECT 1 FROM STKBRAND_USER WHERE BRAND_ID = " + tableName
                    + ".BRAND_ID AND USER_ID = " + quote(userId) + ")) ";
        }
        return clause;
    }

    private static BigDecimal getStkPrice(String column, String orgId, String stkId, String pluId) {
        // Only the four price methods above call this, each with a fixed column name. PLU rows
        // with a null price are skipped, so such a PLU falls through to the stock item.
        Object value = pluId == null ? null : first("SELECT " + column + " FROM PLUMAS WHERE PLU_ID = ? AND (ORG_ID IS NULL OR ORG_ID = ?) AND " + column + " IS NOT NULL", pluId, orgId);
        if (value == null) {
            // Matches stock rows with no organisation, with this organisation, or with the
            // organisation's master organisation (MAS_ORG_ID).
            value = first("SELECT " + column + " FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", stkId, orgId, orgId);
        }
        if (value == null && pluId != null) {
            // callers that key their price cache by stkId pass the stock item's id as pluId
            value = first("SELECT " + column + " FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", pluId, orgId, orgId);
        }
        // No price anywhere gives zero, never null.
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }

    private static String quote(String value) {
        // Embedded quotes are doubled, so O'Neil becomes 'O''Neil'. Null becomes the unquoted SQL
        // NULL.
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    private static Object first(String sql, Object... parameters) {
        List<Object[]> rows = rows(sql, parameters);
        // Only the first column of the first row is read. No rows and a null column both give
        // null.
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    private static List<Object[]> rows(String sql, Object... parameters) {
        try {
            return LocalPersistence.query(sql, parameters);
        } catch (SQLException ex) {
            // The SQLException is wrapped unchecked so the public look-ups need no throws clause.
            throw new IllegalStateException(ex);
        }
    }

    private EpbCommonQueryUtility() {
    }
}
