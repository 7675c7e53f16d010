/*
 * Two static checks return false at the first failure and true otherwise. Each reports a failure
 * through one helper, which shows it only when the alert flag is "Y": as a warning dialog, or on
 * standard error when there is no display. The first check works on the bean alone. The second
 * queries the local database and turns an SQLException into an IllegalStateException.
 */
package com.solrolin.epbett.internal;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbett.bean.PluBean;

import java.awt.GraphicsEnvironment;
import java.sql.SQLException;
import javax.swing.JOptionPane;

/**
 * Checks of the stock attributes of a resolved PLU: the attributes that the stock item requires are
 * given, and the given attributes 1 and 2 are defined for the stock item (STKMAS_ATTR1, STKMAS_ATTR2).
 * With errAlertFlg Y, a failed check is shown to the user.
 */
public class EpPluCheck {

    /**
     * Attributes are checked in order 1 to 5, and the loop stops at the first failure. For
     * example, with flags 2 and 4 both 'Y' and both values empty, only attribute 2 is reported.
     */
    public static boolean getCheckStkAttribute(PluBean pluBean, String errAlertFlg) {
        Character[] flags = {pluBean.getStkattr1Flg(), pluBean.getStkattr2Flg(), pluBean.getStkattr3Flg(), pluBean.getStkattr4Flg(), pluBean.getStkattr5Flg()};
        String[] values = {pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5()};
        for (int i = 0; i < flags.length; i++) {
            if (Character.valueOf('Y').equals(flags[i]) && (values[i] == null || values[i].length() == 0)) {
                alert(errAlertFlg, "Stock attribute " + (i + 1) + " is required for " + pluBean.getStkId());
                return false;
            }
        }
        return true;
    }

    /**
     * A null or empty value skips its query and passes. Attribute 2 is looked up only after
     * attribute 1 passes, and attributes 3 to 5 are not checked here.
     */
    public static boolean getCheckStkAttributeMaster(String orgId, PluBean pluBean, String errAlertFlg) {
        try {
            if (pluBean.getStkattr1() != null && pluBean.getStkattr1().length() != 0
                    && LocalPersistence.query("SELECT 1 FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ?", pluBean.getStkId(), pluBean.getStkattr1()).isEmpty()) {
                alert(errAlertFlg, "Stock attribute 1 " + pluBean.getStkattr1() + " is not defined for " + pluBean.getStkId());
                return false;
            }
            if (pluBean.getStkattr2() != null && pluBean.getStkattr2().length() != 0
                    && LocalPersistence.query("SELECT 1 FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?", pluBean.getStkId(), pluBean.getStkattr2()).isEmpty()) {
                alert(errAlertFlg, "Stock attribute 2 " + pluBean.getStkattr2() + " is not defined for " + pluBean.getStkId());
                return false;
            }
            return true;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void alert(String errAlertFlg, String message) {
        // Any flag other than exactly "Y", including null and "y", silences the message while
        // leaving the returned result unchanged.
        if (!"Y".equals(errAlertFlg)) {
            return;
        }
        // Testing for a headless environment first avoids the HeadlessException that JOptionPane
        // throws when there is no display.
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(message);
        } else {
            JOptionPane.showMessageDialog(null, message, "PLU", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * No instances; both checks are static.
     */
    private EpPluCheck() {
    }
}
