/*
 * Keeps one flag property of a stock bean in line with the database once the stock has
 * transactions. The property name given to the constructor picks a STKMAS column. The query reads
 * that column from STKMAS but prefers the STKMAS_ORG value for the bean's orgId when that value is
 * neither NULL nor empty. With no STKMAS row the flag is set to 'N'. With HAVE_TRANSACTIONS 'Y' it
 * is reset to the stored value; otherwise the bean's value stays. Each call opens and closes its
 * own statement and connection.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeFieldsAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeFieldsAutomator.class);
    private static final String PROPERTIES_HAVE_TRANSACTIONS = "haveTransactions";
    private static final String PROPERTIES_BATCH1_CONT_FLG = "batch1ContFlg";
    private static final String PROPERTIES_BATCH2_CONT_FLG = "batch2ContFlg";
    private static final String PROPERTIES_BATCH3_CONT_FLG = "batch3ContFlg";
    private static final String PROPERTIES_BATCH4_CONT_FLG = "batch4ContFlg";
    private static final String PROPERTIES_SRN_CONT_FLG = "srnContFlg";
    private final String fieldName;
    private static final String PROPERTIES_STK_ID = "stkId";
    private static final String PROPERTIES_ORG_ID = "orgId";

    /**
     * fieldName is both the source and the only target, and action does nothing unless it is one
     * of the five flag property names below.
     */
    public CustomizeFieldsAutomator(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getSourceFieldName() {
        return fieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{fieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            String stkId = (String) PropertyUtils.getProperty(target, PROPERTIES_STK_ID);
            String orgId = (String) PropertyUtils.getProperty(target, PROPERTIES_ORG_ID);
            if (stkId == null || stkId.length() == 0 || orgId == null || orgId.length() == 0) {
                return;
            }
            String colName = null;
            // Maps the property to its column, so only these fixed column names are ever
            // concatenated into the SQL text; any other name returns early.
            if (PROPERTIES_BATCH1_CONT_FLG.equals(fieldName)) {
                colName = "BATCH1_CONT_FLG";
            } else if (PROPERTIES_BATCH2_CONT_FLG.equals(fieldName)) {
                colName = "BATCH2_CONT_FLG";
            } else if (PROPERTIES_BATCH3_CONT_FLG.equals(fieldName)) {
                colName = "BATCH3_CONT_FLG";
            } else if (PROPERTIES_BATCH4_CONT_FLG.equals(fieldName)) {
                colName = "BATCH4_CONT_FLG";
            } else if (PROPERTIES_SRN_CONT_FLG.equals(fieldName)) {
                colName = "SRN_CONT_FLG";
            }
            if (colName == null || colName.length() == 0) {
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            //check if organize's flag present
            ps = conn.prepareStatement(
                    "SELECT A.STK_ID, A.HAVE_TRANSACTIONS, (CASE WHEN B." + colName
                    + " IS NULL OR B." + colName + " = '' THEN A." + colName + " ELSE B." + colName + " END) AS " + colName 
                    + " FROM STKMAS A "
                    + "LEFT JOIN (SELECT STK_ID, " + colName + " FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ?) B ON (A.STK_ID = B.STK_ID) WHERE A.STK_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // Three placeholders: stkId and orgId for the STKMAS_ORG subquery, then stkId again
            // for the outer STKMAS filter.
            ps.setObject(1, stkId);
            ps.setObject(2, orgId);
            ps.setObject(3, stkId);
            rs = ps.executeQuery();
            // describe lists the bean's properties, so the flag is set only when the bean actually
            // has that property.
            Map properties = PropertyUtils.describe(target);
            if (!rs.next()) {
                if (properties.containsKey(fieldName)) {
                    PropertyUtils.setProperty(target, fieldName, 'N');
                }
            } else {
                // Example: master flag 'Y', org flag '' and HAVE_TRANSACTIONS 'Y' give the master
                // 'Y'; an org flag of 'N' would take its place instead.
                Character haveTransactions = rs.getString("HAVE_TRANSACTIONS").charAt(0);
                if (Character.valueOf('Y').equals(haveTransactions)) {
                    // Only the first character is kept; a NULL column makes getString return null,
                    // and the resulting exception is only logged.
                    Character setValue = rs.getString(colName).charAt(0);
                    if (properties.containsKey(fieldName)) {
                        PropertyUtils.setProperty(target, fieldName, setValue);
                    }
                }
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    @Override
    public void cleanup() {
    }
}
