/*
 * When the credit account changes, this code looks up that account's currency in ACCMAS for the
 * bean's org. It then fills in the bank currency, that currency's rate for the document date, and
 * the bank home amount. The connection comes from LocalPersistence.getSharedConnection, and the
 * result set, statement and connection are closed in finally on every path, including early return
 * and failure. Any Throwable is logged and swallowed, so a failed step leaves earlier writes to
 * the bean in place.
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

class CustomizeCrAccIdAutomator implements Automator {

    public String getSourceFieldName() {
        return crAccIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{bankCurrIdFieldName, bankCurrRateFieldName, bankHomeAmtFieldName};
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            String crAccId = (String) PropertyUtils.getProperty(target, crAccIdFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(target, docDateFieldName);
            Character drAccType = (Character) PropertyUtils.getProperty(target, drAccTypeFieldName);
            // The lookup needs both the org and the account. If either is blank, the method
            // returns before any statement is prepared.
            if (orgId == null || orgId.length() == 0 || crAccId == null || crAccId.length() == 0) {

                return;
            }
            con = LocalPersistence.getSharedConnection();
            ps = con.prepareStatement("SELECT CURR_ID FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, crAccId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // If no account row matches, or the row has a blank currency, all three target fields
            // are left untouched.
            if (rs.next()) {
                String currId = rs.getString(1);
                if (currId != null && currId.length() != 0) {
                    PropertyUtils.setProperty(target, bankCurrIdFieldName, currId);
                    // The "DEFCURRTYPE" setting chooses the rate type. Exactly "P" asks for
                    // PURCHASE rates, and anything else, including null, passes WILDCARD.
                    String defcurrTypeSetId = BusinessUtility.getAppSetting(applicationHome, "DEFCURRTYPE");
                    BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, (STRINGP.equals(defcurrTypeSetId) ? PURCHASE : WILDCARD));
                    PropertyUtils.setProperty(target, bankCurrRateFieldName, currRate);
                    BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(target, bankCurrAmtFieldName);
                    // Without a bank currency amount the rate is still stored, but bankHomeAmt
                    // keeps its old value. A null rate makes the multiply throw, and the catch
                    // below logs it. Example: bankCurrAmt 200 at rate 0.5 gives bankHomeAmt 100
                    // after home rounding for orgId.
                    if (currAmt != null) {
                        BigDecimal homeAmt = Calculator.getHomeRoundedValue(orgId, currAmt.multiply(currRate));
                        PropertyUtils.setProperty(target, bankHomeAmtFieldName, homeAmt);
                    }
                }
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }

    public void initialize(ValueContext[] valueContexts) {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeCrAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String crAccIdFieldName = "crAccId";
    private final String bankCurrIdFieldName = "bankCurrId";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final String docDateFieldName = "docDate";
    private final String bankCurrAmtFieldName = "bankCurrAmt";
    private final String bankHomeAmtFieldName = "bankHomeAmt";
    private final String drAccTypeFieldName = "drAccType";
    private static final Character SUPPLIER = new Character('S');
    private static final Character CUSTOMER = new Character('C');
    /**
     * PURCHASE and WILDCARD are the two rate-type codes this class passes to getCurrRate.
     */
    private static final Character PURCHASE = new Character('P');
    private static final Character SALES = new Character('S');
    private static final Character WILDCARD = new Character('%');
    private static final String STRINGP = "P";
}
