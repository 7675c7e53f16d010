/*
 * Sets or clears the debit GL account when a record's pay mode changes. action reads orgId, type
 * and payMode from the target bean. Type "F" is left alone, pay mode 'B' takes the account from
 * the APPREPAY row of DEFACC, pay mode 'C' clears it, and any other mode changes nothing. Errors
 * are logged, not thrown.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Source field - PAY MODE<br>
 * Target fields - DR ACCOUNT<br>
 */
class CustomizePayModeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizePayModeAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String payModeFieldName = "payMode";
    private final String typeFieldName = "type";
    private final String drGlAccIdFieldName = "drGlAccId";

    public String getSourceFieldName() {
        return payModeFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{drGlAccIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            String type = (String) PropertyUtils.getProperty(target, typeFieldName);
            Character payMode = (Character) PropertyUtils.getProperty(target, payModeFieldName);

            // Records of type "F" keep their drGlAccId whatever the pay mode; a null type
            // continues to the checks below.
            if (type != null && STRINGF.equals(type)) {
                return;
            }

            // The connection is opened only in this branch, so other modes run no query.
            if (PAYMODEB.equals(payMode)) {
                conn = LocalPersistence.getSharedConnection();
                stmt = conn.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, "APPREPAY");
                stmt.setObject(2, orgId);
                rs = stmt.executeQuery();

                // There are three outcomes: a non-empty ACC_ID is written, a blank one leaves
                // drGlAccId unchanged, and no APPREPAY row clears it to null.
                if (rs.next()) {
                    String accId = rs.getString(1);
                    if (accId == null || accId.length() == 0) {
                        return;
                    }
                    PropertyUtils.setProperty(target, drGlAccIdFieldName, accId);
                } else {
                    PropertyUtils.setProperty(target, drGlAccIdFieldName, null);
                }
            } else if (PAYMODEC.equals(payMode)) {
                PropertyUtils.setProperty(target, drGlAccIdFieldName, null);
            }
        } catch (Throwable t) {
            // Failures, including a payMode property that is not a Character, are logged, and the
            // target keeps whatever was written before the failure.
            LOG.error("error in action", t);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Character PAYMODEB = new Character('B');
    private static final Character PAYMODEC = new Character('C');
    private static final String STRINGF = "F";
}
