/*
 * Fills item details on a bean once its pluId property is set. action reads pluId and looks up a
 * PLUMASALL row for that id whose ORG_ID is null, empty or the current organisation. It copies
 * that row's NAME, STK_ID, MODEL, UOM_ID and NAME_LANG into the matching bean properties.
 * initialize must run before action, because action reads the organisation from the
 * ApplicationHome that initialize stores. Properties the bean lacks are skipped, and any failure
 * is only logged, so the bean can be left partly filled.
 */
package com.solrolin.app.iqcn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizePluIdAutomator implements Automator {

    public String getSourceFieldName() {
        return pluIdFieldName;
    }

    /**
     * Names each bean property action may write; uom and uomId are both listed because both
     * receive the row's UOM_ID.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            nameFieldName,
            stkIdFieldName,
            uomFieldName,
            uomIdFieldName,
            modelFieldName,
            nameLangFieldName
        };
    }

    /**
     * action calls getOrgId on this value, so if it is null the action fails and only logs the
     * error.
     */
    public void initialize(ValueContext[] values) {
        applicationHome = ValueContextUtility.findApplicationHome(values);
    }

    public void action(Object bean, ValueContext[] values) {


        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rst = null;

        try {

            String orgId = applicationHome.getOrgId();

            String pluId = (String) PropertyUtils.getProperty(bean, pluIdFieldName);
            
            // A null or empty pluId ends the action before any query, leaving the bean unchanged.
            if (pluId == null || pluId.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            // The ORG_ID filter admits rows shared by all organisations (null or empty) as well as
            // the current one. Only the first row returned is used, and no ORDER BY fixes which
            // row that is when several match.
            pstmt = conn.prepareStatement("SELECT * FROM PLUMASALL WHERE PLU_ID = ? AND (ORG_ID IS NULL OR  ORG_ID='' OR ORG_ID = ?)", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            
            pstmt.setObject(1, pluId);
            pstmt.setObject(2, orgId);
            
            rst = pstmt.executeQuery();
            if (!rst.next()) {
                return;
            }

            String name = rst.getString("NAME");
            // describe yields a map keyed by the bean's property names. Each containsKey check
            // skips a target the bean class lacks, instead of letting setProperty throw and stop
            // the remaining copies.
            Map beanPropMapWA = PropertyUtils.describe(bean);
            if (beanPropMapWA.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(bean, nameFieldName, name);
            }

            String stkId = rst.getString("STK_ID");
            if (beanPropMapWA.containsKey(stkIdFieldName)) {
                PropertyUtils.setProperty(bean, stkIdFieldName, stkId);
            }
            
            String model = rst.getString("MODEL");
            if (beanPropMapWA.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(bean, modelFieldName, model);
            }

            String uomId = rst.getString("UOM_ID");
            if (beanPropMapWA.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(bean, uomIdFieldName, uomId);
            }
            // uom gets the same UOM_ID value as uomId, not a separate description.
            if (beanPropMapWA.containsKey(uomFieldName)) {
                PropertyUtils.setProperty(bean, uomFieldName, uomId);
            }

            String nameLang = rst.getString("NAME_LANG");
            if (beanPropMapWA.containsKey(nameLangFieldName)) {
                PropertyUtils.setProperty(bean, nameLangFieldName, nameLang);
            }

        } catch (Throwable ex) {
            // Catching Throwable keeps lookup and property errors from reaching the caller, and
            // any copies already made stay applied.
            LOG.error("error in action", ex);
        } finally {
            // These variables may still be null here if an early return or failure happened before
            // they were assigned.
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizePluIdAutomator.class);
    /**
     * A target name the bean lacks is skipped, but a wrong source name makes getProperty fail, so
     * the action only logs the error.
     */
    private final String pluIdFieldName = "pluId";
    private final String nameFieldName = "name";
    private final String stkIdFieldName = "stkId";
    private final String uomIdFieldName = "uomId";
    private final String uomFieldName = "uom";
    private final String modelFieldName = "model";
    private final String nameLangFieldName = "nameLang";
    private ApplicationHome applicationHome;
}
