/*
 * Copies four reference values for the bean's stkattr2 code from STKATTR2_DTL into the
 * stkattr2Ref1 to stkattr2Ref4 properties. The detail group is a stkattr2Id found in the value
 * contexts, or failing that the STKATTR2_ID stored on the stock's STKMAS row. Targets the bean
 * does not expose are skipped, and any failure is logged instead of thrown.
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

class CustomizeStkattr2AttrAutomator implements Automator {

    public String getSourceFieldName() {
        return getStkattr2FieldName();
    }

    public String[] getTargetFieldNames() {
        return new String[]{getStkattr2Ref1FieldName(), getStkattr2Ref2FieldName(), getStkattr2Ref3FieldName(), getStkattr2Ref4FieldName()};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement stat = null;
        ResultSet rset = null;

        try {
            String stkId = (String) PropertyUtils.getProperty(bean, getStkIdFieldName());
            String stkattr2 = (String) PropertyUtils.getProperty(bean, getStkattr2FieldName());
            // Defaults stay empty if no detail row matches, so an unknown code resets all four
            // targets to empty strings.
            String stkattr2Ref1 = "";
            String stkattr2Ref2 = "";
            String stkattr2Ref3 = "";
            String stkattr2Ref4 = "";

            // A blank stock id or stkattr2 code returns before querying, leaving the reference
            // properties unchanged.
            if (stkId == null || stkId.length() == 0 || stkattr2 == null || stkattr2.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();



			// Customized start here
			Object stkattr2Id = ValueContextUtility.findValue(valueContexts, "stkattr2Id");
			// The IN clause changes with stkattr2Id: present gives a single placeholder, absent
			// gives a subquery on STKMAS by stock id. Parameter 1 is always the stkattr2 code.
			// Example: stkattr2Id "B7" binds parameter 2 to "B7", and with no stkattr2Id it binds
			// the bean's stkId.
			stat = conn.prepareStatement(
						"SELECT stkattr2_Ref1, stkattr2_Ref2, stkattr2_Ref3, stkattr2_Ref4"
						+ " FROM STKATTR2_DTL WHERE STKATTR2 = ? AND STKATTR2_ID IN "
						+ (stkattr2Id != null ? "(?)" : "(SELECT STKATTR2_ID FROM STKMAS WHERE STK_ID = ?)")
						,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
			stat.setObject(1, stkattr2); 
			stat.setObject(2, stkattr2Id != null ? stkattr2Id : stkId);
			rset = stat.executeQuery();

			// Only the first row is used; further matches are ignored, and null columns are
			// written as null.
			if( rset.next())
			{
				stkattr2Ref1 = rset.getString(1);
				stkattr2Ref2 = rset.getString(2);
				stkattr2Ref3 = rset.getString(3);
				stkattr2Ref4 = rset.getString(4);
			}

            // describe supplies the bean's readable property names, so setProperty runs only for
            // targets the bean has.
            Map meta = PropertyUtils.describe(bean);
            
			if (meta.containsKey(getStkattr2Ref1FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr2Ref1FieldName(), stkattr2Ref1);
            }
            if (meta.containsKey(getStkattr2Ref2FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr2Ref2FieldName(), stkattr2Ref2);
            }
            if (meta.containsKey(getStkattr2Ref3FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr2Ref3FieldName(), stkattr2Ref3);
            }
            if (meta.containsKey(getStkattr2Ref4FieldName())) {
                PropertyUtils.setProperty(bean, getStkattr2Ref4FieldName(), stkattr2Ref4);
            }



            // Customized End here

        } catch (Throwable ex) {
            // Failures are logged and swallowed; the caller sees no exception and the targets may
            // be partly written.
            LOG.error("error in action", ex);
        } finally {
            // Closed in reverse order; each may still be null after the early return or a failure
            // before it was opened.
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stat);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeStkattr2AttrAutomator.class);

    // Source field name
    private final String stkIdFieldName = "stkId";
    private final String stkattr2FieldName = "stkattr2";

    // Target field name
    private final String stkattr2Ref1FieldName = "stkattr2Ref1";
    private final String stkattr2Ref2FieldName = "stkattr2Ref2";
    private final String stkattr2Ref3FieldName = "stkattr2Ref3";
    private final String stkattr2Ref4FieldName = "stkattr2Ref4";

    // getters
    private String getStkIdFieldName() {
        return stkIdFieldName;
    }

    private String getStkattr2FieldName() {
        return stkattr2FieldName;
    }

    private String getStkattr2Ref1FieldName() {
        return stkattr2Ref1FieldName;
    }

    private String getStkattr2Ref2FieldName() {
        return stkattr2Ref2FieldName;
    }

    private String getStkattr2Ref3FieldName() {
        return stkattr2Ref3FieldName;
    }

    private String getStkattr2Ref4FieldName() {
        return stkattr2Ref4FieldName;
    }
}
