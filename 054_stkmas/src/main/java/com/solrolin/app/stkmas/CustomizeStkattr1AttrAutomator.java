/*
 * Looks up four reference values for the bean's stkattr1 code in STKATTR1_DTL and copies them into
 * the stkattr1Ref1 to stkattr1Ref4 properties. The detail group is the stkattr1Id from the value
 * contexts when one is present, otherwise the STKATTR1_ID on the stock's STKMAS row. Only
 * properties the bean exposes are written, and failures are logged, not thrown.
 */
package com.solrolin.app.stkmas;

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

class CustomizeStkattr1AttrAutomator implements Automator {

    public String getSourceFieldName() {
        return getStkattr1FieldName();
    }

    public String[] getTargetFieldNames() {
        return new String[]{getStkattr1Ref1FieldName(), getStkattr1Ref2FieldName(), getStkattr1Ref3FieldName(), getStkattr1Ref4FieldName()};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement stat = null;
        ResultSet rset = null;

        try {
            String stkId = (String) PropertyUtils.getProperty(bean, getStkIdFieldName());
            String stkattr1 = (String) PropertyUtils.getProperty(bean, getStkattr1FieldName());
            // These defaults stay empty when no detail row matches, so a code without details
            // clears all four targets to empty strings.
            String stkattr1Ref1 = "";
            String stkattr1Ref2 = "";
            String stkattr1Ref3 = "";
            String stkattr1Ref4 = "";

            // A blank stock id or stkattr1 code returns before any query, leaving the reference
            // properties unchanged.
            if (stkId == null || stkId.length() == 0 || stkattr1 == null || stkattr1.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();



			// Customized start here
			Object stkattr1Id = ValueContextUtility.findValue(valueContexts, "stkattr1Id");
			// The SQL text depends on whether stkattr1Id was found: present gives IN (?), absent
			// gives a subquery on STKMAS by stock id. Parameter 1 is always the stkattr1 code.
			// Example: stkattr1Id "A1" binds parameter 2 to "A1", and with no stkattr1Id it binds
			// the bean's stkId instead.
			stat = conn.prepareStatement(
						"SELECT stkattr1_Ref1, stkattr1_Ref2, stkattr1_Ref3, stkattr1_Ref4"
						+ " FROM STKATTR1_DTL WHERE STKATTR1 = ? AND STKATTR1_ID IN "
						+ (stkattr1Id != null ? "(?)" : "(SELECT STKATTR1_ID FROM STKMAS WHERE STK_ID = ?)")
						,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
			stat.setObject(1, stkattr1); 
			stat.setObject(2, stkattr1Id != null ? stkattr1Id : stkId);
			rset = stat.executeQuery();

			// Only the first returned row is read; further matches are ignored, and null columns
			// are copied as null.
			if( rset.next())
			{
				stkattr1Ref1 = rset.getString(1);
				stkattr1Ref2 = rset.getString(2);
				stkattr1Ref3 = rset.getString(3);
				stkattr1Ref4 = rset.getString(4);
			}

            // describe lists the bean's readable properties, so each target below is set only if
            // the bean has it.
            Map meta = PropertyUtils.describe(bean);
            
			if (meta.containsKey(getStkattr1Ref1FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr1Ref1FieldName(), stkattr1Ref1);
            }
            if (meta.containsKey(getStkattr1Ref2FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr1Ref2FieldName(), stkattr1Ref2);
            }
            if (meta.containsKey(getStkattr1Ref3FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr1Ref3FieldName(), stkattr1Ref3);
            }
            if (meta.containsKey(getStkattr1Ref4FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr1Ref4FieldName(), stkattr1Ref4);
            }



            // Customized End here

        } catch (Throwable ex) {
            // Errors are logged and swallowed; the caller gets no exception and the targets may be
            // partly written.
            LOG.error("error in action", ex);
        } finally {
            // Closed in reverse order; any may still be null after the early return or a failure
            // before it was opened.
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stat);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeStkattr1AttrAutomator.class);

    // Source field name
    private final String stkIdFieldName = "stkId";
    private final String stkattr1FieldName = "stkattr1";

    // Target field name
    private final String stkattr1Ref1FieldName = "stkattr1Ref1";
    private final String stkattr1Ref2FieldName = "stkattr1Ref2";
    private final String stkattr1Ref3FieldName = "stkattr1Ref3";
    private final String stkattr1Ref4FieldName = "stkattr1Ref4";

    // getters
    private String getStkIdFieldName() {
        return stkIdFieldName;
    }

    private String getStkattr1FieldName() {
        return stkattr1FieldName;
    }

    private String getStkattr1Ref1FieldName() {
        return stkattr1Ref1FieldName;
    }

    private String getStkattr1Ref2FieldName() {
        return stkattr1Ref2FieldName;
    }

    private String getStkattr1Ref3FieldName() {
        return stkattr1Ref3FieldName;
    }

    private String getStkattr1Ref4FieldName() {
        return stkattr1Ref4FieldName;
    }
}
