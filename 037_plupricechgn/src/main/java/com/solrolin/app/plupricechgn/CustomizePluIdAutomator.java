/*
 * Fills a bean's list, discount and net prices from the PLUMAS_ORG row for its pluId and orgId,
 * like the orgId automator but reporting pluId as its source field. action reads both keys by
 * reflection and returns early if either is blank. It then runs one parameterized query and copies
 * columns only into properties that describe shows on the bean. Failures are logged and swallowed.
 * The fields are fixed property names, so the instance keeps no state between calls.
 */
package com.solrolin.app.plupricechgn;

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

class CustomizePluIdAutomator implements Automator {
    
    //Logging --start
    private static final Log LOG = LogFactory.getLog(CustomizePluIdAutomator.class);
    
    @Override
    public void action(Object bean, ValueContext[] vc) {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            // Each key must be a String property. Any other type raises ClassCastException, which
            // the catch below logs.
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String pluId = (String) PropertyUtils.getProperty(bean, pluIdFieldName);
            // The property map lets each setProperty below run only when the bean really has that
            // property. A bean without discChr, for example, just keeps going.
            Map map = PropertyUtils.describe(bean);
            
            // A null or empty key on either side skips the lookup entirely. For example, pluId
            // null with orgId "HQ" opens no connection and changes nothing.
            if (orgId == null || orgId.length() == 0 || pluId == null || pluId.length() == 0) {
                return;
            }
            
            con = LocalPersistence.getSharedConnection();
            // Only rs.next() is called once, so only the first matching row is used if several
            // share the same PLU_ID and ORG_ID.
            stmt = con.prepareStatement("SELECT * FROM PLUMAS_ORG WHERE PLU_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, pluId);
            stmt.setObject(2, orgId);
            rs = stmt.executeQuery();
            // If no row is found, the existing prices stay on the bean rather than being reset.
            if(rs.next()) {
                if (map.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(bean, listPriceFieldName, rs.getBigDecimal("LIST_PRICE"));
                }
                if (map.containsKey(discChrFieldName)) {
                    PropertyUtils.setProperty(bean, discChrFieldName, rs.getString("DISC_CHR"));
                }
                if (map.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(bean, discNumFieldName, rs.getBigDecimal("DISC_NUM"));
                }
                if (map.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(bean, netPriceFieldName, rs.getBigDecimal("NET_PRICE"));
                }
                if (map.containsKey(retailListPriceFieldName)) {
                    PropertyUtils.setProperty(bean, retailListPriceFieldName, rs.getBigDecimal("RETAIL_LIST_PRICE"));
                }
                if (map.containsKey(retailDiscChrFieldName)) {
                    PropertyUtils.setProperty(bean, retailDiscChrFieldName, rs.getString("RETAIL_DISC_CHR"));
                }
                if (map.containsKey(retailDiscNumFieldName)) {
                    PropertyUtils.setProperty(bean, retailDiscNumFieldName, rs.getBigDecimal("RETAIL_DISC_NUM"));
                }
                if (map.containsKey(retailNetPriceFieldName)) {
                    PropertyUtils.setProperty(bean, retailNetPriceFieldName, rs.getBigDecimal("RETAIL_NET_PRICE"));
                }
            }
        } catch (Throwable th) {
            // Any Throwable, including reflection and SQL errors, ends here. The caller never sees
            // it, and properties already copied stay changed.
            LOG.error("error in action", th);
        } finally {
            // The cleanup also runs after the early return above, when rs, stmt and con are all
            // still null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(con);
        }
        
    }

    @Override
    public void cleanup() {
        
    }

    @Override
    public String getSourceFieldName() {
        return pluIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // This is the set of properties action may overwrite. The key fields orgId and pluId are
        // only read, never written.
        return new String[]{listPriceFieldName, discChrFieldName, discNumFieldName, netPriceFieldName, retailListPriceFieldName, retailNetPriceFieldName, retailDiscChrFieldName, retailDiscNumFieldName};
    }

    @Override
    public void initialize(ValueContext[] vc) {
        
    }
    
    /**
     * These names tie action to the bean's properties. Renaming a bean property needs the matching
     * change here.
     */
    private final String orgIdFieldName = "orgId";
    private final String pluIdFieldName = "pluId";
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String retailListPriceFieldName = "retailListPrice";
    private final String retailNetPriceFieldName = "retailNetPrice";
    private final String retailDiscChrFieldName = "retailDiscChr";
    private final String retailDiscNumFieldName = "retailDiscNum";
    
}
