package com.solrolin.epbett.util;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.TermsInfoBean;

import java.awt.GraphicsEnvironment;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Common system rules: default discounts (system setting DiscFormat), the stock statuses open to
 * inventory, whether a document may be generated on a date, and the due date of payment terms.
 */
public class EpbCommonSysUtility {

    private static final String DISC_FORMAT_B = "B";

    // "100%" when discounts are given as the percentage paid (DiscFormat B), else "0%"
    public static String getDefDiscChr() {
        // The constant is compared first, so an unset DiscFormat gives "0%".
        return DISC_FORMAT_B.equals(EpbCommonQueryUtility.getSetting("DiscFormat")) ? "100%" : "0%";
    }

    public static BigDecimal getDefDiscNum() {
        // Keeps the same rule as getDefDiscChr: 100 under format B, else 0.
        return DISC_FORMAT_B.equals(EpbCommonQueryUtility.getSetting("DiscFormat")) ? new BigDecimal(100) : BigDecimal.ZERO;
    }

    // the stock statuses (quoted, comma separated) that inventory documents accept: the application's
    // setting INVSTATUS (e.g. A,C), else A
    public static String getInvItemStatus(ApplicationHomeVariable applicationHomeVariable) {
        String setting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "INVSTATUS");
        // getAppSetting gives "" rather than null, so in practice it is a blank setting that falls
        // back to A.
        if (setting == null || setting.trim().length() == 0) {
            setting = "A";
        }
        StringBuilder clause = new StringBuilder();
        for (String status : setting.split(",")) {
            if (status.trim().length() != 0) {
                // Blank entries are dropped, entries are trimmed and quotes doubled, so " A, ,C"
                // becomes 'A','C', ready for an IN list.
                clause.append(clause.length() == 0 ? "" : ",").append("'").append(status.trim().replace("'", "''")).append("'");
            }
        }
        return clause.toString();
    }

    // a document may be generated on a date when the organisation has no fiscal periods (FPERIOD) or one
    // of them holds the date; otherwise the user is told and false is returned
    public static boolean checkGenDoc(ApplicationHomeVariable applicationHomeVariable, Date date) {
        try {
            String orgId = applicationHomeVariable.getHomeOrgId();
            // One query counts all of the organisation's periods and the ones holding the day. The
            // date is cut to midnight, so a time of day cannot push it past a period ending that
            // day.
            List<Object[]> periods = LocalPersistence.query("SELECT COUNT(*), SUM(CASE WHEN START_DATE <= ? AND END_DATE >= ? THEN 1 ELSE 0 END) FROM FPERIOD WHERE ORG_ID = ?",
                    truncate(date), truncate(date), orgId);
            long all = ((Number) periods.get(0)[0]).longValue();
            // SUM is null when the organisation has no periods.
            long holding = periods.get(0)[1] == null ? 0 : ((Number) periods.get(0)[1]).longValue();
            if (all == 0 || holding > 0) {
                return true;
            }
            String message = "No fiscal period holds " + new SimpleDateFormat("yyyy-MM-dd").format(date);
            // Without a display, showing the dialog would throw HeadlessException, so the message
            // goes to stderr.
            if (GraphicsEnvironment.isHeadless()) {
                System.err.println(message);
            } else {
                JOptionPane.showMessageDialog(null, message, "Generate", JOptionPane.WARNING_MESSAGE);
            }
            return false;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the due date of a supplier's (S) or customer's (C) document dated docDate under the terms termId:
    // docDate plus the terms' DUE_DAYS
    public static TermsInfoBean getTermsDueDate(String orgId, String type, String partnerId, String termId, Date docDate) {
        TermsInfoBean termsInfoBean = new TermsInfoBean();
        termsInfoBean.setTermId(termId);
        // Without a document date only termId is set, and the due date stays unset.
        if (docDate == null) {
            return termsInfoBean;
        }
        try {
            List<Object[]> rows = LocalPersistence.query("SELECT DUE_DAYS FROM EP_TERM WHERE TERM_ID = ? AND ORG_ID = ?", termId, orgId);
            // A missing term or a null DUE_DAYS counts as 0 days, so the due date equals docDate.
            // Calendar.add carries over month and year ends.
            int days = rows.isEmpty() || rows.get(0)[0] == null ? 0 : ((Number) rows.get(0)[0]).intValue();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(docDate);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            termsInfoBean.setDueDays(days);
            termsInfoBean.setDueDate(calendar.getTime());
            return termsInfoBean;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Midnight is taken in the default time zone.
     */
    private static Date truncate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private EpbCommonSysUtility() {
    }
}
