/*
 * Fills a target bean when its stkId changes. It sets storeId from
 * EpbCommonQueryUtility.getDefaultStoreId, then copies NAME, MODEL, NAME_LANG and UOM_ID from the
 * matching STKMAS row into whichever of those target properties exist. A blank stkId does nothing.
 * An stkId with no STKMAS row still gets a storeId, while the other fields keep their old values.
 * Failures are logged rather than thrown, and the connection, statement and result set are closed
 * in finally.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeStkIdAutomator implements Automator {

    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{storeIdFieldName, stkNameFieldName, stkModelFieldName, stkNameLangFieldName, uomIdFieldName};
    }

    /**
     * The stored ApplicationHome is wrapped in an ApplicationHomeVariable on each action call, so
     * initialize must run before action.
     */
    public void initialize(ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
    }

    public void action(Object target, ValueContext[] contexts) {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rst = null;
        try {
            final String stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            final Map meta = PropertyUtils.describe(target);
            // Nothing is cleared for a blank stkId, so names from an earlier stkId remain on the
            // target.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            // storeId is resolved before the STKMAS query, so it is written even when the query
            // finds no row or fails.
            final String storeId = EpbCommonQueryUtility.getDefaultStoreId(new ApplicationHomeVariable(applicationHome), stkId);
            if (meta.containsKey(storeIdFieldName)) {
                PropertyUtils.setProperty(target, storeIdFieldName, storeId);
            }
            conn = LocalPersistence.getSharedConnection();
            // The query filters by STK_ID alone, with no organisation condition.
            pst = conn.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            pst.setObject(1, stkId);
            rst = pst.executeQuery();
            // With no matching row, storeId has already been set and the other four targets keep
            // their previous values.
            if (!rst.next()) {
                return;
            }
            final String stkName = rst.getString("NAME");
            if (meta.containsKey(stkNameFieldName)) {
                PropertyUtils.setProperty(target, stkNameFieldName, stkName);
            }
            final String stkModel = rst.getString("MODEL");
            if (meta.containsKey(stkModelFieldName)) {
                PropertyUtils.setProperty(target, stkModelFieldName, stkModel);
            }
            final String stkNameLang = rst.getString("NAME_LANG");
            if (meta.containsKey(stkNameLangFieldName)) {
                PropertyUtils.setProperty(target, stkNameLangFieldName, stkNameLang);
            }
            final String uomId = rst.getString("UOM_ID");
            if (meta.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(target, uomIdFieldName, uomId);
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pst);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeStkIdAutomator.class);
    /**
     * These are property names used with PropertyUtils, and each must match a bean getter or
     * setter for the containsKey checks to succeed.
     */
    private final String stkIdFieldName = "stkId",
            stkNameFieldName = "stkName",
            stkModelFieldName = "stkModel", uomIdFieldName = "uomId",
            stkNameLangFieldName = "stkNameLang",
            orgIdFieldName = "orgId", locIdFieldName = "locId",
            storeIdFieldName = "storeId";
    private ApplicationHome applicationHome;
}
