/*
 * Fills default accounts when a record's type changes to "E" or "F". action reads orgId and type
 * from the target, queries the NPCONTACC row of DEFACC for the organisation, and writes its
 * account to crAccId for "E" or to drGlAccId for "F". For "E" it also derives bankCurrId through
 * getBankcurrId and the matching bankCurrRate. The applicationHome field is set at the start of
 * action and read by getBankcurrId, so that helper must run only after action has stored it.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Accmas;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Source field - TYPE<br>
 * Target fields - CR ACCOUNT, DR ACCOUNT<br>
 */
class CustomizeTypeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeTypeAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String typeFieldName = "type";
    private final String crAccIdFieldName = "crAccId";
    private final String drGlAccIdFieldName = "drGlAccId";
    private final Character WILDCARD = new Character('%');
    private final Character PURCHASE = new Character('P');
    private static final String STRINGP = "P";
    private final String bankCurrIdFieldName = "bankCurrId";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final String docDateFieldName = "docDate";
    /**
     * Set on every action call from the value contexts; getBankcurrId and the rate lookup take the
     * organisation from it, not from the bean's orgId.
     */
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return typeFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{crAccIdFieldName, drGlAccIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            String type = (String) PropertyUtils.getProperty(target, typeFieldName);
            // Any other type, including null or lower-case "e", exits with no change, as does a
            // blank organisation.
            if (orgId == null || orgId.length() == 0 || type == null || ("E".equals(type) == false && "F".equals(type) == false)) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            stmt = conn.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, "NPCONTACC");
            stmt.setObject(2, orgId);
            rs = stmt.executeQuery();

            // A matching row writes its ACC_ID even when that value is null; only a missing row
            // takes the clearing branch below.
            if (rs.next()) {
                String accId = rs.getString(1);
                if ("E".equals(type)) {
                    PropertyUtils.setProperty(target, crAccIdFieldName, accId);
                    // Besides the two listed targets, type "E" also writes bankCurrId and
                    // bankCurrRate, so the bank fields follow the new credit account.
                    String bankCurrId = getBankcurrId(accId);
                    PropertyUtils.setProperty(target, bankCurrIdFieldName, bankCurrId);
                    String defaultCurrRateType = BusinessUtility.getAppSetting(applicationHome, "DEFCURRTYPE");
                    Date docDate = (Date) PropertyUtils.getProperty(target, docDateFieldName);
                    // DEFCURRTYPE "P" picks PURCHASE and anything else picks WILDCARD '%'; the
                    // rate is taken for the record's docDate rather than today.
                    BigDecimal currRate = BusinessUtility.getCurrRate(applicationHome.getOrgId(),
                            bankCurrId, docDate, STRINGP.equals(defaultCurrRateType) ? PURCHASE : WILDCARD);
                    PropertyUtils.setProperty(target, bankCurrRateFieldName, currRate);
                } else if ("F".equals(type)) {
                    PropertyUtils.setProperty(target, drGlAccIdFieldName, accId);
                }
            } else {
                if ("E".equals(type)) {
                    PropertyUtils.setProperty(target, crAccIdFieldName, null);
                } else if ("F".equals(type)) {
                    PropertyUtils.setProperty(target, drGlAccIdFieldName, null);
                }
            }
        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }

    /**
     * Returns the ACCMAS currency of the account in the application's organisation. A blank id, a
     * missing row or a failed query falls back to the home currency; for example, a null ACC_ID
     * from the DEFACC row yields the home currency.
     */
    private String getBankcurrId(String crAccId) {
        try {
            String qryDefAc = null;
            if (crAccId != null && !"".equals(crAccId)) {
                qryDefAc = "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?";
                Accmas defaultAc = EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class, qryDefAc, Arrays.asList(crAccId, applicationHome.getOrgId()));
                if (defaultAc != null) {
                    return defaultAc.getCurrId();
                }
            }
            return EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
        } catch (Throwable ex) {
            return EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
        }
    }
}
