/*
 * Keeps the record currency and rate in step with its debit GL account. action reads orgId and
 * drGlAccId from the target by property name, queries ACCMAS for that account's currency and
 * writes it to currId. It then sets currRate for that currency on the record's docDate. Property
 * access goes through PropertyUtils, so any bean with these property names can be handled, and
 * failures are logged instead of thrown.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Source field - DR ACCOUNT<br>
 * Target fields - CURRENCY, CURR RATE<br>
 */
class CustomizeDrGlAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeDrGlAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String drGlAccIdFieldName = "drGlAccId";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";

    public String getSourceFieldName() {
        return drGlAccIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{currIdFieldName, currRateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            String drGlAccId = (String) PropertyUtils.getProperty(target, drGlAccIdFieldName);
            // Without both an organisation and an account there is nothing to look up, so the
            // target is left as it is.
            if (orgId == null || orgId.length() == 0 || drGlAccId == null || drGlAccId.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            stmt = conn.prepareStatement("SELECT CURR_ID FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, drGlAccId);
            stmt.setObject(2, orgId);
            rs = stmt.executeQuery();
            // Starts empty so that an account missing from ACCMAS takes the same exit as one whose
            // CURR_ID is null.
            String currId = "";
            if (rs.next()) {
                currId = rs.getString(1);
            }
            if (currId == null || currId.length() == 0) {
                return;
            }

            // Only properties the bean exposes are written; a bean lacking currId or currRate
            // skips that write.
            Map properties = PropertyUtils.describe(target);
            if (properties.containsKey(currIdFieldName)) {
                PropertyUtils.setProperty(target, currIdFieldName, currId);
            }

            Date docDate = (Date) PropertyUtils.getProperty(target, docDateFieldName);
            // The rate type is PURCHASE 'P' when DEFCURRTYPE is "P" and WILDCARD '%' otherwise;
            // for example, a null setting gives '%'.
            String defaultCurrRateType = BusinessUtility.getAppSetting(applicationHome, "DEFCURRTYPE");
            BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, STRINGP.equals(defaultCurrRateType) ? PURCHASE : WILDCARD);
            if (properties.containsKey(currRateFieldName)) {
                PropertyUtils.setProperty(target, currRateFieldName, currRate);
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

    private static final Character PURCHASE = new Character('P');
    private static final Character WILDCARD = new Character('%');
    private static final String STRINGP = "P";
}
