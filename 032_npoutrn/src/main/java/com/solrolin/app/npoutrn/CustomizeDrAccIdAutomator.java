/*
 * Fills a payment bean's cheque bank details, currency, rate, home amount and debit GL account
 * from the debit account that drAccId and drAccType point to. action reads orgId, drAccId,
 * drAccType and docDate as bean properties and looks up the matching SUPPLIER, CUSTOMER or EP_EMP
 * row on the shared connection. For customers and suppliers with a currency, it then fetches the
 * rate and recomputes homeAmt from currAmt. Only for suppliers whose type is not "F" does it go
 * on: payMode then picks drGlAccId from the supplier's own account or from a DEFACC default, or
 * clears it. Any failure is logged, and the statement and connection are closed in the finally
 * block.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeDrAccIdAutomator implements Automator {

    public CustomizeDrAccIdAutomator() {
    }

    public String getSourceFieldName() {
        return drAccIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{chkBankIdFieldName, chkBankAccFieldName, chkTitleFieldName, currIdFieldName, currRateFieldName, homeAmtFieldName, drGlAccIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String drAccId = (String) PropertyUtils.getProperty(bean, drAccIdFieldName);
            Character drAccType = (Character) PropertyUtils.getProperty(bean, drAccTypeFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            // Any missing key leaves the bean untouched and no query is run; empty strings count
            // as missing just like null.
            if (orgId == null || orgId.length() == 0 || drAccId == null || drAccId.length() == 0 || drAccType == null) {
                return;
            }
            // Only the codes 'S', 'C' and 'E' are handled; any other type, such as 'G', returns
            // before the connection is taken.
            if (!SUPPLIER.equals(drAccType) && !CUSTOMER.equals(drAccType) && !EMP.equals(drAccType)) {
                return;
            }
            // The connection is closed in the finally block, so every early return below still
            // releases it.
            con = LocalPersistence.getSharedConnection();
            if (SUPPLIER.equals(drAccType)) {
                ps = con.prepareStatement("SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME, CURR_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            } else if (CUSTOMER.equals(drAccType)) {
                ps = con.prepareStatement("SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME, CURR_ID FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            } else {
                // The employee query returns only three columns, so column 4 is read later only
                // for customers and suppliers.
                ps = con.prepareStatement("SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            }
            ps.setObject(1, drAccId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // With no matching row, none of the target fields are changed.
            if (!rs.next()) {
                return;
            }
            // The first three columns map in order to chkBankId, chkBankAcc and chkTitle; a null
            // column writes null over the old value.
            PropertyUtils.setProperty(bean, chkBankIdFieldName, rs.getString(1));
            PropertyUtils.setProperty(bean, chkBankAccFieldName, rs.getString(2));
            PropertyUtils.setProperty(bean, chkTitleFieldName, rs.getString(3));
            if (CUSTOMER.equals(drAccType) || SUPPLIER.equals(drAccType)) {
                String currId = rs.getString(4);
                // A blank currency id skips currId, the rate and homeAmt, so their earlier values
                // remain.
                if (currId != null && currId.length() != 0) {
                    PropertyUtils.setProperty(bean, currIdFieldName, currId);
                    String defcurrTypeSetId = BusinessUtility.getAppSetting(applicationHome, "DEFCURRTYPE");
                    // When the DEFCURRTYPE setting is "P", the rate lookup uses type 'P';
                    // otherwise it uses the '%' wildcard.
                    BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, (STRINGP).equals(defcurrTypeSetId) ? PURCHASE : WILDCARD);
                    PropertyUtils.setProperty(bean, currRateFieldName, currRate);
                    BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, currAmtFieldName);
                    // homeAmt is only recomputed when both values exist; for example, currAmt 100
                    // at rate 7.8 gives 780, which is then rounded with the org's home rounding.
                    if (currAmt != null && currRate != null) {
                        final BigDecimal homeAmt = Calculator.getHomeRoundedValue(orgId, currAmt.multiply(currRate));
                        PropertyUtils.setProperty(bean, homeAmtFieldName, homeAmt);
                    }
                }
            }
            // These are closed here because ps and rs are reassigned below, and the finally block
            // only closes the last objects held.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            // Everything after this applies to suppliers only, so customers and employees stop
            // once the bank and currency fields are filled.
            if (!SUPPLIER.equals(drAccType)) {
                return;
            }
            String type = (String) PropertyUtils.getProperty(bean, typeFieldName);
            Character payMode = (Character) PropertyUtils.getProperty(bean, payModeFieldName);
            // A null type or type "F" leaves drGlAccId as it is.
            if (orgId == null || orgId.length() == 0 || type == null || ("F").equals(type)) {
                return;
            }
            // A null payMode, or any pay mode other than 'A', 'B' or 'C', leaves drGlAccId
            // unchanged.
            if (!new Character('A').equals(payMode) && !new Character('B').equals(payMode) && !new Character('C').equals(payMode)) {
                return;
            }
            if (new Character('A').equals(payMode)) {
                // Records whether the supplier's own CONT_ACC was applied, so the DEFACC fallback
                // below runs only when it was not.
                Boolean getDefAcc = false;
                if (drAccId != null && drAccId.length() != 0 && SUPPLIER.equals(drAccType)) {
                    con = LocalPersistence.getSharedConnection();
                    ps = con.prepareStatement("SELECT CONT_ACC FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, drAccId);
                    ps.setObject(2, orgId);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        String contAcc = rs.getString(1);
                        if (contAcc != null && contAcc.length() != 0) {
                            PropertyUtils.setProperty(bean, drGlAccIdFieldName, contAcc);
                            getDefAcc = true;
                        }
                    }
                    LocalPersistence.closeResultSet(rs);
                    LocalPersistence.closeStatement(ps);
                }

                // Fallback to the org's "APCONTACC" default account; if that row is missing or
                // blank, drGlAccId keeps whatever it held before.
                if (!getDefAcc) {
                    con = LocalPersistence.getSharedConnection();
                    ps = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, "APCONTACC");
                    ps.setObject(2, orgId);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        String accId = rs.getString(1);
                        if (accId != null && accId.length() != 0) {
                            PropertyUtils.setProperty(bean, drGlAccIdFieldName, accId);
                        }
                    }
                }
                // Whichever of the two queries ran last is closed here before the return.
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(ps);
                return;
            } else if (new Character('B').equals(payMode)) {
                con = LocalPersistence.getSharedConnection();
                ps = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                ps.setObject(1, "APPREPAY");
                ps.setObject(2, orgId);
                rs = ps.executeQuery();
                // A found row with a blank ACC_ID leaves drGlAccId unchanged, while a missing
                // "APPREPAY" row clears it.
                if (rs.next()) {
                    String accId = rs.getString(1);
                    if (accId != null && accId.length() != 0) {
                        PropertyUtils.setProperty(bean, drGlAccIdFieldName, accId);
                    }
                    return;
                } else {
                    PropertyUtils.setProperty(bean, drGlAccIdFieldName, null);
                    return;
                }
            } else if (new Character('C').equals(payMode)) {
                // Pay mode 'C' always clears the debit GL account and does no lookup.
                PropertyUtils.setProperty(bean, drGlAccIdFieldName, null);
            }
        } catch (Throwable ex) {
            // Every Throwable, including failed property access or a ClassCastException, is only
            // logged; fields set before the failure stay set.
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeDrAccIdAutomator.class);
    /**
     * These constants are compared with equals, so the boxed Characters taken from the bean match
     * by value.
     */
    private final static Character SUPPLIER = new Character('S');
    private final static Character CUSTOMER = new Character('C');
    private final static Character EMP = new Character('E');
    private final static Character PURCHASE = new Character('P');
    private static final Character SALES = new Character('S');
    private static final Character WILDCARD = new Character('%');
    private final static String STRINGP = "P";
    private final String orgIdFieldName = "orgId";
    private final String drAccIdFieldName = "drAccId";
    private final String drAccTypeFieldName = "drAccType";
    private final String chkBankIdFieldName = "chkBankId";
    private final String chkBankAccFieldName = "chkBankAcc";
    private final String chkTitleFieldName = "chkTitle";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";
    private final String currAmtFieldName = "currAmt";
    private final String homeAmtFieldName = "homeAmt";
    private final String payModeFieldName = "payMode";
    private final String typeFieldName = "type";
    private final String drGlAccIdFieldName = "drGlAccId";
}
