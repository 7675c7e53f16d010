/*
 * Fills in five stock control flags on a bean from the database. action reads the bean's stkId and
 * orgId and queries STKMAS left-joined to the matching STKMAS_ORG row. It then writes each flag
 * only to properties the bean exposes. For each flag the organisation value wins unless it is null
 * or empty, in which case the stock master value is used. Failures are logged, not thrown, and the
 * finally block closes the result set, statement and connection in reverse order of opening.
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

class CustomizeStkIdAutomator implements Automator {

    /**
     * Returns the field name given to the constructor, so the caller picks which bean field
     * triggers this automator; the flags written do not depend on it.
     */
    public String getSourceFieldName() {
        return fieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{
                    PROPERTIES_BATCH1_CONT_FLG,
                    PROPERTIES_BATCH2_CONT_FLG,
                    PROPERTIES_BATCH3_CONT_FLG,
                    PROPERTIES_BATCH4_CONT_FLG,
                    PROPERTIES_SRN_CONT_FLG
                };
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement stat = null;
        ResultSet rset = null;

        try {
            String stkId = (String) PropertyUtils.getProperty(bean, PROPERTIES_STK_ID);
            String orgId = (String) PropertyUtils.getProperty(bean, PROPERTIES_ORG_ID);

            // Both ids are needed to build the query, so a blank stock or organisation id leaves
            // every flag untouched rather than resetting it.
            if (stkId == null || stkId.length() == 0 || orgId == null || orgId.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();

			// Customized start here

			// organisation-level flags override the stock master flags when set
			stat = conn.prepareStatement(
                   "SELECT "
				+ "		A.STK_ID, "
				+ "		A.HAVE_TRANSACTIONS, "
				+ "	(CASE WHEN B.BATCH1_CONT_FLG IS NULL or B.BATCH1_CONT_FLG = '' THEN A.BATCH1_CONT_FLG ELSE B.BATCH1_CONT_FLG END ) AS BATCH1_CONT_FLG, "
				+ "	(CASE WHEN B.BATCH2_CONT_FLG IS NULL or B.BATCH2_CONT_FLG = '' THEN A.BATCH2_CONT_FLG ELSE B.BATCH2_CONT_FLG END ) AS BATCH2_CONT_FLG, "
				+ "	(CASE WHEN B.BATCH3_CONT_FLG IS NULL or B.BATCH3_CONT_FLG = '' THEN A.BATCH3_CONT_FLG ELSE B.BATCH3_CONT_FLG END ) AS BATCH3_CONT_FLG, "
				+ "	(CASE WHEN B.BATCH4_CONT_FLG IS NULL or B.BATCH4_CONT_FLG = '' THEN A.BATCH4_CONT_FLG ELSE B.BATCH4_CONT_FLG END ) AS BATCH4_CONT_FLG, "
				+ "	(CASE WHEN B.SRN_CONT_FLG IS NULL or B.SRN_CONT_FLG = '' THEN A.SRN_CONT_FLG ELSE B.SRN_CONT_FLG END ) AS SRN_CONT_FLG "
				+ "FROM STKMAS A "
				+ "LEFT JOIN "
				+ "(SELECT STK_ID, BATCH1_CONT_FLG, BATCH2_CONT_FLG, BATCH3_CONT_FLG, BATCH4_CONT_FLG, SRN_CONT_FLG "
				+ "	FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ?) B ON (A.STK_ID = B.STK_ID) "
				+ "WHERE A.STK_ID = ? "
				, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			// Placeholder order follows the SQL text: the first two bind the STKMAS_ORG subquery
			// to stock and organisation, and the third filters the outer STKMAS row by stock.
			stat.setObject(1, stkId);
			stat.setObject(2, orgId);
			stat.setObject(3, stkId);
			rset = stat.executeQuery();
			// describe yields the bean's readable property names; each containsKey check below
			// skips a flag the bean lacks, so setProperty is never called on an absent property.
			Map meta = PropertyUtils.describe(bean);
			// No STKMAS row for the stock id means every flag the bean has is set to the boxed
			// Character 'N'.
			if (!rset.next()) {
				 if (meta.containsKey(PROPERTIES_BATCH1_CONT_FLG)) {
					 PropertyUtils.setProperty(bean, PROPERTIES_BATCH1_CONT_FLG, 'N');
				 }
				 if (meta.containsKey(PROPERTIES_BATCH2_CONT_FLG)) {
					 PropertyUtils.setProperty(bean, PROPERTIES_BATCH2_CONT_FLG, 'N');
				 }
				 if (meta.containsKey(PROPERTIES_BATCH3_CONT_FLG)) {
					 PropertyUtils.setProperty(bean, PROPERTIES_BATCH3_CONT_FLG, 'N');
				 }
				 if (meta.containsKey(PROPERTIES_BATCH4_CONT_FLG)) {
					 PropertyUtils.setProperty(bean, PROPERTIES_BATCH4_CONT_FLG, 'N');
				 }
				 if (meta.containsKey(PROPERTIES_SRN_CONT_FLG)) {
					 PropertyUtils.setProperty(bean, PROPERTIES_SRN_CONT_FLG, 'N');
				 }				
			}
			else {
				{
					// charAt(0) needs HAVE_TRANSACTIONS, and for a 'Y' stock each merged flag
					// column, to be non-null and non-empty; otherwise the exception reaches the
					// catch and no flag is written, because all reads come before any set.
					Character haveTransactions = rset.getString("HAVE_TRANSACTIONS").charAt(0);
					// Flags are copied only when the first character is 'Y'; any other value
					// leaves the bean's flags as they were. Example: STKMAS BATCH1 'Y' with
					// STKMAS_ORG BATCH1 '' gives batch1ContFlg 'Y', while STKMAS_ORG BATCH1 'N'
					// gives 'N'.
					if (Character.valueOf('Y').equals(haveTransactions)) {
						Character batch1ContFlg = rset.getString("BATCH1_CONT_FLG").charAt(0);
						Character batch2ContFlg = rset.getString("BATCH2_CONT_FLG").charAt(0);
						Character batch3ContFlg = rset.getString("BATCH3_CONT_FLG").charAt(0);
						Character batch4ContFlg = rset.getString("BATCH4_CONT_FLG").charAt(0);
						Character srnContFlg = rset.getString("SRN_CONT_FLG").charAt(0);
						if (meta.containsKey(PROPERTIES_BATCH1_CONT_FLG)) {
							PropertyUtils.setProperty(bean, PROPERTIES_BATCH1_CONT_FLG, batch1ContFlg);
						}
						if (meta.containsKey(PROPERTIES_BATCH2_CONT_FLG)) {
							PropertyUtils.setProperty(bean, PROPERTIES_BATCH2_CONT_FLG, batch2ContFlg);
						}
						if (meta.containsKey(PROPERTIES_BATCH3_CONT_FLG)) {
							PropertyUtils.setProperty(bean, PROPERTIES_BATCH3_CONT_FLG, batch3ContFlg);
						}
						if (meta.containsKey(PROPERTIES_BATCH4_CONT_FLG)) {
							PropertyUtils.setProperty(bean, PROPERTIES_BATCH4_CONT_FLG, batch4ContFlg);
						}
						if (meta.containsKey(PROPERTIES_SRN_CONT_FLG)) {
							PropertyUtils.setProperty(bean, PROPERTIES_SRN_CONT_FLG, srnContFlg);
						}
					}
				}
			}

        } catch (Throwable ex) {
            // Any failure, including reflection errors from PropertyUtils, is logged and
            // swallowed, so the caller sees no exception and the bean may be partly updated.
            LOG.error("error in action", ex);
        } finally {
            // Closed in reverse order of creation; each may still be null if the early return or
            // an exception came first.
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stat);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }

    private final String fieldName;

    public CustomizeStkIdAutomator(String fieldName) {
        this.fieldName = fieldName;
    }
    private static final Log LOG = LogFactory.getLog(CustomizeStkIdAutomator.class);

    /*Customized Start*/
    private static final String PROPERTIES_STK_ID = "stkId";
    private static final String PROPERTIES_ORG_ID = "orgId";
	private static final String PROPERTIES_HAVE_TRANSACTIONS = "haveTransactions";
	private static final String PROPERTIES_BATCH1_CONT_FLG = "batch1ContFlg";
	private static final String PROPERTIES_BATCH2_CONT_FLG = "batch2ContFlg";
	private static final String PROPERTIES_BATCH3_CONT_FLG = "batch3ContFlg";
	private static final String PROPERTIES_BATCH4_CONT_FLG = "batch4ContFlg";
	private static final String PROPERTIES_SRN_CONT_FLG = "srnContFlg";
    /*Customized End*/

}
