/*
 * Copies REF1 to REF4 and REMARK from the DOCREFMAS row that matches the bean's docrefId into the
 * bean's ref1 to ref4 and remark properties, where the bean has them. Unlike the customer lookup,
 * it uses no organisation filter and no setting switch. initialize must run first to find the
 * ApplicationHome. Errors are logged and swallowed, and the JDBC resources are closed in finally.
 */
package com.solrolin.app.son;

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

class CustomizeDocrefIdAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(CustomizeDocrefIdAutomator.class);
    
    private final String docrefIdFieldName;
    private final String ref1FieldName;
    private final String ref2FieldName;
    private final String ref3FieldName;
    private final String ref4FieldName;
    private final String remarkFieldName;
    /**
     * Found by initialize. action only checks it by calling getOrgId, so a null value makes action
     * log an error and change nothing.
     */
    private ApplicationHome applicationHome;
    
    /**
     * Creates new automator.
     */
    public CustomizeDocrefIdAutomator() {
        docrefIdFieldName = "docrefId";
        ref1FieldName = "ref1";
        ref2FieldName = "ref2";
        ref3FieldName = "ref3";
        ref4FieldName = "ref4";
        remarkFieldName = "remark";
    }
    
    public String getSourceFieldName() {
        return docrefIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {ref1FieldName, ref2FieldName, ref3FieldName, ref4FieldName, remarkFieldName};
    }
    
    public void initialize(ValueContext[] values) {
        applicationHome = ValueContextUtility.findApplicationHome(values);
    }
    
    public void action(Object target, ValueContext[] values) {
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            // The org id is discarded. The only effect of this call is a NullPointerException,
            // caught below, when initialize found no ApplicationHome.
            this.applicationHome.getOrgId();
            String docrefId = (String) PropertyUtils.getProperty(target, docrefIdFieldName);
            // A null or empty docrefId leaves every target as it is, with no query made.
            if (docrefId == null || docrefId.length() == 0) {
                return;
            }
            
            con = LocalPersistence.getSharedConnection();
            // The match is on DOCREF_ID alone, and only the first returned row is used.
            pstmt = con.prepareStatement("SELECT * FROM DOCREFMAS WHERE DOCREF_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstmt.setObject(1, docrefId);
            rs = pstmt.executeQuery();
            // If no row is found, the targets are not cleared.
            if (!rs.next()) {
                return;
            }
            
            // The property map is built once and checked before each write. A bean missing some of
            // these fields still gets the rest.
            Map sourceMap = PropertyUtils.describe(target);
            String ref1Val = rs.getString("REF1");
            if (sourceMap.containsKey(ref1FieldName)) {
                PropertyUtils.setProperty(target, ref1FieldName, ref1Val);
            }
            String ref2Val = rs.getString("REF2");
            if (sourceMap.containsKey(ref2FieldName)) {
                PropertyUtils.setProperty(target, ref2FieldName, ref2Val);
            }
            String ref3Val = rs.getString("REF3");
            if (sourceMap.containsKey(ref3FieldName)) {
                PropertyUtils.setProperty(target, ref3FieldName, ref3Val);
            }
            String ref4Val = rs.getString("REF4");
            if (sourceMap.containsKey(ref4FieldName)) {
                PropertyUtils.setProperty(target, ref4FieldName, ref4Val);
            }
            // A SQL NULL in REMARK is written as null, which clears whatever remark was there
            // before, just as with the ref columns.
            String remarkVal = rs.getString("REMARK");
            if (sourceMap.containsKey(remarkFieldName)) {
                PropertyUtils.setProperty(target, remarkFieldName, remarkVal);
            }

        } catch (Throwable e) {
            // Properties written before an exception keep their new values. There is no rollback.
            LOG.error("error in action", e);
        } finally {
            // This runs on every return path, including the early exits above.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(con);
        }
    }
    
    public void cleanup() {}
}
