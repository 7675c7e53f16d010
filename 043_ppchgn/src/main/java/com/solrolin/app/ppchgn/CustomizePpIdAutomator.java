/*
 * Looks up the PPCARD row whose PP_ID equals the row bean's ppId and copies its PPTYPE_ID into the
 * bean's pptypeId property. The action method reads ppId by reflection and opens the shared
 * connection from LocalPersistence. It then runs one parameterised read-only query and, in the
 * finally block, closes the result set, statement and connection. A null or empty ppId, or a card
 * with no matching row, leaves the bean unchanged. Any Throwable is logged rather than propagated.
 */
package com.solrolin.app.ppchgn;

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

class CustomizePpIdAutomator implements Automator {

    /*
     * @see com.epb.framework.Automator#getSourceFieldName()
     */
    public String getSourceFieldName() {
        return ppIdFieldName;
    }

    /*
     * @see com.epb.framework.Automator#getTargetFieldNames()
     */
    public String[] getTargetFieldNames() {
        // A new array is built on every call, so a caller that changes the returned array does not
        // affect later calls.
        return new String[]{pptypeIdFieldName, cardNoFieldName, christainNameFieldName,
                    classIdFieldName, vipPhone1FieldName, vipPhone2FieldName, self2IdFieldName,
                    ref1FieldName, dobYearFieldName, dobMonthFieldName, dobDayFieldName,
                    genderFieldName, emailAddrFieldName, expireDateFieldName, address1FieldName,
                    address2FieldName, address3FieldName, address4FieldName, cityIdFieldName,
                    stateIdFieldName, countryIdFieldName, zoneIdFieldName, postalcodeFieldName,
                    phoneFieldName, faxTextFieldName, birthDateFieldName
                };
    }

    /*
     * @see com.epb.framework.Automator#initialize(com.epb.framework.ValueContext[])
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /*
     * @see com.epb.framework.Automator#action(java.lang.Object,
     * com.epb.framework.ValueContext[])
     */
    public void action(Object rowBean, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            // The cast requires ppId to be a String; any other type fails here and is caught
            // below.
            String ppId = (String) PropertyUtils.getProperty(rowBean, ppIdFieldName);

            // Returns before any database work for a null or zero-length ppId. The finally block
            // still runs its close calls on the null handles.
            if (ppId == null || ppId.length() == 0) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            // The id is bound through the placeholder rather than concatenated into the SQL. A
            // forward-only, read-only cursor is enough because only the first row is read.
            preparedStatement = connection.prepareStatement("SELECT * FROM PPCARD WHERE PP_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, ppId);
            resultSet = preparedStatement.executeQuery();

            // When no card matches, the method returns early, and the finally block still releases
            // the statement and connection.
            if (!resultSet.next()) {
                return;
            }

            System.out.println("_________________ppId = " + ppId);
            // If several rows share the PP_ID, the value comes from whichever row the database
            // returns first.
            String pptypeId = resultSet.getString("PPTYPE_ID");
            System.out.println("_________________pptypeId = " + pptypeId);
            Map properties = PropertyUtils.describe(rowBean);

            // The property is written only when the bean exposes pptypeId. This avoids the
            // exception that setProperty would raise for an unknown property.
            if (properties.containsKey(pptypeIdFieldName)) {
                PropertyUtils.setProperty(rowBean, pptypeIdFieldName, pptypeId);
            }
            
        } catch (Throwable e) {
            LOG.error("error in action", e);
        } finally {
            // Resources are closed in the reverse order of their opening: result set, then
            // statement, then connection.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    /*
     * @see com.epb.framework.Automator#cleanup()
     */
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizePpIdAutomator.class);

    /**
     * These strings are bean property names resolved by PropertyUtils at run time, so they must
     * match the getter and setter names exactly.
     */
    private final String ppIdFieldName = "ppId";
    private final String pptypeIdFieldName = "pptypeId";
    private final String cardNoFieldName = "cardNo";
    private final String christainNameFieldName = "christainName";
    private final String classIdFieldName = "classId";
    private final String vipPhone1FieldName = "vipPhone1";
    private final String vipPhone2FieldName = "vipPhone2";
    private final String self2IdFieldName = "self2Id";
    private final String validDateFieldName = "validDate";
    private final String expireDateFieldName = "expireDate";
    private final String birthDateFieldName = "birthDateDate";
    private final String genderFieldName = "gender";
    private final String ref1FieldName = "ref1";
    private final String dobYearFieldName = "dobYear";
    private final String dobMonthFieldName = "dobMonth";
    private final String dobDayFieldName = "dobDay";
    private final String address1FieldName = "address1";
    private final String address2FieldName = "address2";
    private final String address3FieldName = "address3";
    private final String address4FieldName = "address4";
    private final String cityIdFieldName = "cityId";
    private final String stateIdFieldName = "stateId";
    private final String countryIdFieldName = "countryId";
    private final String zoneIdFieldName = "zoneId";
    private final String postalcodeFieldName = "postalcode";
    private final String phoneFieldName = "phone";
    private final String faxTextFieldName = "fax";
    private final String emailAddrFieldName = "emailAddr";
}
