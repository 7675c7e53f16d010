/*
 * Sets a bean's uomRatio from the STKUOM_DTL conversion row that leads from the master unit to the
 * unit chosen on the bean. initialize reads the master unit once from a "uomId" value in the value
 * contexts and caches the ApplicationHome. action then looks up the ratio each time the bean's
 * uomId changes. A blank unit, a missing row or any error leaves uomRatio unchanged, and errors
 * are logged.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeUomIdAutomator implements Automator {

    @Override
    public String getSourceFieldName() {
        return uomIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{uomRatioFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // Master-level unit, captured once per initialize; it is the from-unit (UOM_ID) of every
        // lookup, while the bean's uomId is the to-unit.
        masUomId = (String) ValueContextUtility.findValue(valueContexts, "uomId");
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            final String orgId = applicationHome.getOrgId();
            final String uomId = (String) PropertyUtils.getProperty(bean, uomIdFieldName);

            // A blank unit on the bean returns before any query.
            if (uomId == null
                    || uomId.length() == 0) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            // Example: master unit "BOX" and bean uomId "PCS", with a row whose UOM_RATIO is 12,
            // sets uomRatio to 12.
            preparedStatement = connection.prepareStatement("SELECT UOM_RATIO FROM STKUOM_DTL WHERE UOM_ID = ?  AND TO_UOM_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, masUomId);
            preparedStatement.setObject(2, uomId);
            resultSet = preparedStatement.executeQuery();
            // No conversion row for this pair of units leaves uomRatio as it was.
            if (resultSet.next() == false) {
                return;
            } else {
                final Map propertyDescriptors = PropertyUtils.describe(bean);
                // The ratio is read as text and rebuilt as a BigDecimal; a null column value makes
                // the BigDecimal constructor throw, which the catch logs without touching
                // uomRatio.
                final String uomRatio = resultSet.getString(1);
                if (propertyDescriptors.containsKey(uomRatioFieldName)) {
                    PropertyUtils.setProperty(bean, uomRatioFieldName, new BigDecimal(uomRatio));
                }
            }
        } catch (Throwable th) {
            LOG.error("error in action", th);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }

    private final static Log LOG = LogFactory.getLog(CustomizeUomIdAutomator.class);

    private final String uomIdFieldName;
    private final String uomRatioFieldName;
    private final String toUomIdFieldName;

    private ApplicationHome applicationHome;
    private String masUomId;

    public CustomizeUomIdAutomator() {
        uomIdFieldName = "uomId";
        uomRatioFieldName = "uomRatio";
        toUomIdFieldName = "uomId";
    }
}
