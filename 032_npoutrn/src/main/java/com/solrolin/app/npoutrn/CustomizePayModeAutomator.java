/*
 * Fills the bean's drGlAccId from payMode whenever payMode changes, for beans whose type is set
 * and is not "F". Mode 'A' prefers the supplier's CONT_ACC when the debit party is a supplier and
 * otherwise falls back to the DEFACC entry APCONTACC. Mode 'B' uses the DEFACC entry APPREPAY, and
 * mode 'C' clears the field. Queries run on the shared connection. Each result set and statement
 * is closed before the next query is prepared, and all three resources are closed again in
 * finally.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizePayModeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizePayModeAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String payModeFieldName = "payMode";
    private final String typeFieldName = "type";
    private final String drGlAccIdFieldName = "drGlAccId";
    private final String drAccIdFieldName = "drAccId";
    private final String drAccTypeFieldName = "drAccType";

    @Override
    public String getSourceFieldName() {
        return payModeFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[] {drGlAccIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String type = (String) PropertyUtils.getProperty(bean, typeFieldName);
            Character payMode = (Character) PropertyUtils.getProperty(bean, payModeFieldName);
            // Skips beans with no org, a null type or type "F", and any payMode other than 'A',
            // 'B' or 'C', including null, leaving drGlAccId untouched.
            if (orgId == null || orgId.length() == 0 || 
               type == null || 
               ("F".equals(type)) || 
               (
                (!new Character('A').equals(payMode)) && (!new Character('B').equals(payMode)) && (!new Character('C').equals(payMode)) 
               )) {
                return;
            }
            if (new Character('A').equals(payMode)) {
                String drAccId = (String) PropertyUtils.getProperty(bean, drAccIdFieldName);
                Character drAccType = (Character) PropertyUtils.getProperty(bean, drAccTypeFieldName);
                // Stays false when drAccId is empty, drAccType is not 'S', no supplier row exists
                // or CONT_ACC is empty; each of these cases sends control to the default-account
                // query.
                Boolean getDefAcc = false;
                if (drAccId != null && drAccId.length() != 0 && new Character('S').equals(drAccType)) {
                    con = LocalPersistence.getSharedConnection();
                    stat = con.prepareStatement("SELECT CONT_ACC FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                                                ResultSet.TYPE_FORWARD_ONLY,
                                                ResultSet.CONCUR_READ_ONLY);
                    stat.setObject(1, drAccId);
                    stat.setObject(2, orgId);
                    rs = stat.executeQuery();
                    if (rs.next()) {
                        String contAcc = rs.getString(1);
                        if (contAcc != null && contAcc.length() != 0) {
                            // setProperty is called without the containsKey check used by the
                            // other automators, so a bean without drGlAccId raises an exception,
                            // which the catch logs.
                            PropertyUtils.setProperty(bean, drGlAccIdFieldName, contAcc);
                            getDefAcc = true;
                        }
                    }
                    // Closed here because the default-account query below reassigns rs and stat;
                    // otherwise finally would close only the second pair.
                    LocalPersistence.closeResultSet(rs);
                    LocalPersistence.closeStatement(stat);
                }
                if (!getDefAcc) {
                    con = LocalPersistence.getSharedConnection();
                    // The default account is read only when the supplier gave none. If this query
                    // returns no row or an empty ACC_ID, drGlAccId keeps whatever value it held
                    // before.
                    stat = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", 
                                                ResultSet.TYPE_FORWARD_ONLY, 
                                                ResultSet.CONCUR_READ_ONLY);
                    stat.setObject(1, "APCONTACC");
                    stat.setObject(2, orgId);
                    rs = stat.executeQuery();
                    if (rs.next()) {
                        String accId = rs.getString(1);
                        if (accId != null && accId.length() != 0) {
                            PropertyUtils.setProperty(bean, drGlAccIdFieldName, accId);
                        }
                    }
                }
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(stat);         
            } else if (new Character('B').equals(payMode)) {
                con = LocalPersistence.getSharedConnection();
                stat = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", 
                                            ResultSet.TYPE_FORWARD_ONLY, 
                                            ResultSet.CONCUR_READ_ONLY);
                stat.setObject(1, "APPREPAY");
                stat.setObject(2, orgId);
                rs = stat.executeQuery();
                if (rs.next()) {
                    String accId = rs.getString(1);
                    if (accId != null && accId.length() != 0) {
                        PropertyUtils.setProperty(bean, drGlAccIdFieldName, accId);
                    }
                } else {
                    // Unlike mode 'A', a missing APPREPAY row clears drGlAccId; a row with an
                    // empty ACC_ID still leaves it unchanged.
                    PropertyUtils.setProperty(bean, drGlAccIdFieldName, null);
                }
            } else if (new Character('C').equals(payMode)) {
                // Mode 'C' needs no lookup and clears the account, so no statement is opened on
                // this path.
                PropertyUtils.setProperty(bean, drGlAccIdFieldName, null);
            }
        } catch (Throwable thr) {
            LOG.error("error in action", thr);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stat);
            LocalPersistence.closeConnection(con);
        }

    }

    @Override
    public void cleanup() {
    }
}
