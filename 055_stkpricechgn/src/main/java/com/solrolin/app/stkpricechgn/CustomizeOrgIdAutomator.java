/*
 * Fills a stock price bean from the STKMAS_PRICE table. When action runs, it reads the bean's
 * orgId and stkId properties and looks up the matching row over the shared local connection. It
 * then copies ten price, discount, cost and effective-date columns into whichever of those bean
 * properties exist. getSourceFieldName names orgId as the source and getTargetFieldNames names the
 * ten properties as targets. initialize and cleanup are empty, so no state carries between calls.
 * Any failure is logged and swallowed, which can leave the bean unchanged or only partly filled.
 */
package com.solrolin.app.stkpricechgn;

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

class CustomizeOrgIdAutomator implements Automator {

    public CustomizeOrgIdAutomator() {
    }

    /**
     * Returns orgId. The sibling automator in this package returns stkId instead, yet both run the
     * identical lookup in action.
     */
    public String getSourceFieldName() {
        return this.orgIdFieldName;
    }

    /**
     * The array is built from the same constant fields that action writes through, so renaming a
     * constant changes both. stkId is read by action but is not listed as a target.
     */
    public String[] getTargetFieldNames() {
        return new String[]{this.listPriceFieldName, this.discChrFieldName, this.discNumFieldName, this.netPriceFieldName, this.retailListPriceFieldName, this.retailNetPriceFieldName, this.retailDiscChrFieldName, this.retailDiscNumFieldName, this.stdCostFieldName, this.eftDateFieldName};
    }

    public void initialize(ValueContext[] vctxArr) {
    }

    /**
     * Needs both keys. If orgId or stkId is null or empty, it returns before any database work and
     * the bean stays as it was. Otherwise it queries by STK_ID and ORG_ID and uses only the first
     * row. For example, orgId "01" and stkId "A100" bind as STK_ID = "A100" and ORG_ID = "01". If
     * there is no row, nothing is written.
     */
    public void action(Object object, ValueContext[] vctxArr) {

        Connection connection = null;

        PreparedStatement stmt = null;

        ResultSet rs = null;

        try {

            // Both values are cast to String, so a property of another type throws
            // ClassCastException, which the catch below logs.
            String orgId = (String) PropertyUtils.getProperty(object, this.orgIdFieldName);
            String stkId = (String) PropertyUtils.getProperty(object, this.stkIdFieldName);
            // The map is keyed by the bean's readable property names. It is used only to test
            // which target properties this bean actually has.
            Map describe = PropertyUtils.describe(object);

            if(orgId == null || orgId.length() == 0 || stkId == null || stkId.length() == 0) {

                return;
            }

            connection = LocalPersistence.getSharedConnection();
            stmt = connection.prepareStatement("SELECT * FROM STKMAS_PRICE WHERE STK_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, stkId);
            stmt.setObject(2,orgId);
            rs = stmt.executeQuery();

            // Only the first matching row is read; any further rows with the same keys are
            // ignored.
            if(rs.next() != false) {

                // Each write is guarded by containsKey. Without the guard, a missing property
                // would make setProperty throw, the catch would log it, and every column after it
                // would go unwritten.
                if(describe.containsKey(this.listPriceFieldName)) {

                    // getBigDecimal returns null for a SQL NULL, so a null column clears the
                    // property rather than keeping its earlier value.
                    PropertyUtils.setProperty(object, this.listPriceFieldName, rs.getBigDecimal("LIST_PRICE"));
                }

                if(describe.containsKey(this.discChrFieldName)) {

                    PropertyUtils.setProperty(object, this.discChrFieldName, rs.getString("DISC_CHR"));
                }

                if(describe.containsKey(this.discNumFieldName)) {

                    PropertyUtils.setProperty(object, this.discNumFieldName, rs.getBigDecimal("DISC_NUM"));
                }

                if(describe.containsKey(this.netPriceFieldName)) {

                    PropertyUtils.setProperty(object, this.netPriceFieldName, rs.getBigDecimal("NET_PRICE"));
                }

                if(describe.containsKey(this.retailListPriceFieldName)) {

                    PropertyUtils.setProperty(object, this.retailListPriceFieldName, rs.getBigDecimal("RETAIL_LIST_PRICE"));
                }

                if(describe.containsKey(this.retailDiscChrFieldName)) {

                    PropertyUtils.setProperty(object, this.retailDiscChrFieldName, rs.getString("RETAIL_DISC_CHR"));
                }

                if(describe.containsKey(this.retailDiscNumFieldName)) {

                    PropertyUtils.setProperty(object, this.retailDiscNumFieldName, rs.getBigDecimal("RETAIL_DISC_NUM"));
                }

                if(describe.containsKey(this.retailNetPriceFieldName)) {

                    PropertyUtils.setProperty(object, this.retailNetPriceFieldName, rs.getBigDecimal("RETAIL_NET_PRICE"));
                }

                if(describe.containsKey(this.stdCostFieldName)) {

                    PropertyUtils.setProperty(object, this.stdCostFieldName, rs.getBigDecimal("STD_COST"));
                }

                if(describe.containsKey(this.eftDateFieldName)) {

                    // getDate hands the property a java.sql.Date, or null when the column is NULL.
                    PropertyUtils.setProperty(object, this.eftDateFieldName, rs.getDate("EFT_DATE"));
                }

            }
        } catch(Throwable t) {

            // Catching Throwable keeps reflection, cast and SQL errors from reaching the caller.
            // Properties written before the failure keep their new values.
            LOG.error("error in action", t);
        } finally {

            // Runs on every exit, including the early return when all three are still null. It
            // closes the result set, then the statement, then the connection.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }
    /**
     * Fixed property names used for every reflective read and write in action.
     */
    private static final Log LOG = LogFactory.getLog(CustomizeOrgIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String stkIdFieldName = "stkId";
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String retailListPriceFieldName = "retailListPrice";
    private final String retailNetPriceFieldName = "retailNetPrice";
    private final String retailDiscChrFieldName = "retailDiscChr";
    private final String retailDiscNumFieldName = "retailDiscNum";
    private final String stdCostFieldName = "stdCost";
    private final String eftDateFieldName = "eftDate";
}
