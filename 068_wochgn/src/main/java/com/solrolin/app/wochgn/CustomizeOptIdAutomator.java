/*
 * Fills an option's description and type on a bean from the OPTMAS table, keyed by the bean's
 * optId and the organisation id from the application home. initialize stores that home, so it must
 * come before action. action covers three cases: a blank id, a matching row, and no matching row.
 * The blank-id and no-match cases both set the type to 'I'. Exceptions are logged and swallowed,
 * and the finally block closes the result set, the statement and the connection.
 */
package com.solrolin.app.wochgn;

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

class CustomizeOptIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeOptIdAutomator.class);
    
    /**
     * Property names that must match the bean's accessors; optType is written as a Character, so
     * the bean's property must accept that type.
     */
    private final String optIdFieldName = "optId"; // NOI18N
    private final String descriptionFieldName = "description"; // NOI18N
    private final String optTypeFieldName = "optType"; // NOI18N

    private ApplicationHome applicationHome;

    public CustomizeOptIdAutomator() {
    }

    public String getSourceFieldName() {
        return optIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {
            descriptionFieldName, // NOI18N
            optTypeFieldName // NOI18N
        };
    }

    /**
     * action dereferences applicationHome for the org id, so this call is a precondition.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object object, ValueContext[] valueContexts) {
        Connection conn = null; // from LocalPersistence
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try { // get value
            String optId = (String) PropertyUtils.getProperty(object, optIdFieldName);
            String orgId = applicationHome.getOrgId();
            // The keys of this map decide which target properties are written, so beans that lack
            // one of them are still handled.
            Map objectDesc = PropertyUtils.describe(object);
            
            // Blank id: description becomes null and optType falls back to 'I', with no query run.
            if (optId == null || optId.length() == 0) { // set null                
                if (objectDesc.containsKey(descriptionFieldName)) {
                    PropertyUtils.setProperty(object, descriptionFieldName, null);
                }
                if (objectDesc.containsKey(optTypeFieldName)) {
                    PropertyUtils.setProperty(object, optTypeFieldName, new Character('I'));
                }
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            stmt = conn.prepareStatement(
                    "SELECT * FROM OPTMAS WHERE OPT_ID = ? AND ORG_ID = ?",  // NOI18N
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY
                    );
            stmt.setObject(1, optId);
            stmt.setObject(2, orgId);
            rset = stmt.executeQuery();
            // On a match, description is written before optType; a null or empty OPT_TYPE makes
            // charAt throw, and the catch block then logs it after description has already
            // changed.
            if (rset.next()) {
                String name = rset.getString("DESCRIPTION"); // NOI18N
                if (objectDesc.containsKey(descriptionFieldName)) {
                    PropertyUtils.setProperty(object, descriptionFieldName, name);
                }
                String optType = rset.getString("OPT_TYPE");
                if (objectDesc.containsKey(optTypeFieldName)) {
                    PropertyUtils.setProperty(object, optTypeFieldName, optType.charAt(0));
                }
            } else {
                if (objectDesc.containsKey(optTypeFieldName)) {
                    PropertyUtils.setProperty(object, optTypeFieldName, new Character('I'));
                }
            }            
            return;
        } catch (final Throwable ex) { // checked and unchecked exceptions
            // Nothing is rethrown, so a failed lookup shows up only in the log.
            LOG.error("error in action", ex); // NOI18N
        } finally {
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
}
