/*
 * Fills in a line's ref1 to ref4 and remark from the DOCREFMAS row whose DOCREF_ID matches the
 * bean's docrefId, as an automator fired by the docrefId field. Once initialize has stored the
 * ApplicationHome, action reads the id, queries the shared local connection and copies each column
 * only into properties the bean actually has. Lookups that find no id or no row leave the targets
 * unchanged, and any failure is logged rather than thrown.
 */
package com.solrolin.app.sochgn;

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

    // <editor-fold defaultstate="collapsed" desc="STATIC PROPERTY">
    private static final Log LOG = LogFactory.getLog(CustomizeDocrefIdAutomator.class);
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="FIELD">
    private final String docrefIdFieldName;
    private final String ref1FieldName;
    private final String ref2FieldName;
    private final String ref3FieldName;
    private final String ref4FieldName;
    private final String remarkFieldName; 
    /**
     * Set only by initialize; action dereferences it before anything else, so calling action
     * without initialize raises an exception that is caught and logged, and nothing is copied.
     */
    private ApplicationHome applicationHome;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="CONSTRUCTOR">
    CustomizeDocrefIdAutomator() {
        docrefIdFieldName = "docrefId";
        ref1FieldName = "ref1";
        ref2FieldName = "ref2";
        ref3FieldName = "ref3";
        ref4FieldName = "ref4";
        remarkFieldName = "remark";  
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="PUBLIC">

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public String getSourceFieldName() {
        return docrefIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{
                    ref1FieldName,
                    ref2FieldName,
                    ref3FieldName,
                    ref4FieldName, 
                    remarkFieldName
                };
    }

    @Override
    public void action(Object targetBean, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            applicationHome.getOrgId();
            String docrefId = (String) PropertyUtils.getProperty(targetBean, this.docrefIdFieldName);
            // A null or empty id skips the query entirely, leaving the previously filled ref and
            // remark values on the bean.
            if (docrefId == null || docrefId.length() == 0) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            // Only the first matching row is read, so if DOCREF_ID is not unique the first row
            // returned wins.
            statement = connection.prepareStatement(
                    "SELECT * FROM DOCREFMAS WHERE DOCREF_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            statement.setObject(1, docrefId);
            resultSet = statement.executeQuery();
            // No matching row means the targets keep their current values rather than being
            // cleared.
            if (!resultSet.next()) {
                return;
            }
            // The property map serves only as an existence check: setting a property the bean
            // lacks would throw and abort the remaining copies, so each target is skipped
            // individually instead.
            Map beanMap = PropertyUtils.describe(targetBean);
            // A NULL column is copied as null, so a found row with empty references does clear the
            // bean's existing values.
            String ref1 = resultSet.getString("REF1");
            if (beanMap.containsKey(ref1FieldName)) {
                PropertyUtils.setProperty(targetBean, ref1FieldName, ref1);
            }
            String ref2 = resultSet.getString("REF2");
            if (beanMap.containsKey(ref2FieldName)) {
                PropertyUtils.setProperty(targetBean, ref2FieldName, ref2);
            }
            String ref3 = resultSet.getString("REF3");
            if (beanMap.containsKey(this.ref3FieldName)) {
                PropertyUtils.setProperty(targetBean, ref3FieldName, ref3);
            }
            String ref4 = resultSet.getString("REF4");
            if (beanMap.containsKey(this.ref4FieldName)) {
                PropertyUtils.setProperty(targetBean, ref4FieldName, ref4);
            }
            String remark = resultSet.getString("REMARK");
            if (beanMap.containsKey(this.remarkFieldName)) {
                PropertyUtils.setProperty(targetBean, remarkFieldName, remark);
            } 
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            // Runs on the early returns too, when the result set, statement or connection may
            // still be null, and closes them in reverse order of opening.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(statement);
            LocalPersistence.closeConnection(connection);
        } // try
    }

    @Override
    public void cleanup() {
    }
    // </editor-fold>
}
