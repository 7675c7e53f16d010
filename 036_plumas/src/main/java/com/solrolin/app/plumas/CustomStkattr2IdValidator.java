/*
 * Rejects a second stock attribute (stkattr2Id or stkattr2) on a record whose STKMAS row has
 * STKATTR2_FLG equal to "N". initialize obtains the shared connection and prepares a single-row
 * lookup by STK_ID; validate then reuses that statement on each call. validate returns null for a
 * blank stkId, answers from the cache when the key is present, and otherwise queries the row and
 * compares the flag with the two attribute values. A mismatch gives a level-2 bundle message; any
 * exception gives an Integer.MIN_VALUE result with the exception text. cleanup empties the cache
 * and closes and resets the statement and connection.
 */
package com.solrolin.app.plumas;

import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.SQLUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class CustomStkattr2IdValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(CustomStkattr2IdValidator.class);
    /**
     * Property names for the second attribute's value and id; the constructor assigns them to the
     * fields that validate uses.
     */
    private final String PROPERTIES_STKATTR2 = "stkattr2";
    private final String PROPERTIES_STKATTR2_ID = "stkattr2Id";
    private static final String PROPERTIES_STK_ID = "stkId";
    private final String stkattr2IdFieldName;
    private final String stkattr2FieldName;
    /**
     * The lookup is by STK_ID and only the first row is examined, so the fetch size is one.
     */
    private static final int STATEMENT_FETCH_SIZE = 1;
    private static final int CACHE_CAPACITY = 1024;
    private static final String EMPTY = "";
    /**
     * Each parameter in a cache key is preceded by this backspace character, so ["B2"] becomes
     * "\bB2".
     */
    private static final String SEPARATOR = "\b";
    /**
     * Holds MESSAGE_NULL_FOR_STKATTR2ID, looked up with the library bundle control for the
     * configured package.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("plumas", BundleControl.getLibBundleControl(ConfigUtility.getPackageName()));
    /**
     * Read before each query, using the key from toParametersKey; cleanup clears it.
     */
    private final Map<String, Validation> cache = new HashMap<String, Validation>(CACHE_CAPACITY);
    /**
     * Prepared once in initialize and shared by all validate calls until cleanup nulls it together
     * with the connection.
     */
    private PreparedStatement preparedStatement;
    private Connection connection;

    private String getPreparedStatementSQL() {
        String statement = "SELECT * "
                + "FROM STKMAS "
                + "WHERE STK_ID = ?";
        return statement;
    }

    /**
     * Returns the placeholder values in SQL order, which here is just stkId read through
     * PropertyUtils. A failure is logged and null is returned.
     */
    private Object[] getPreparedStatementParameters(Object valueObject, ValueContext[] valueContexts) {
        try {
            Object STK_ID = PropertyUtils.getProperty(valueObject, PROPERTIES_STK_ID);

            Object[] parameters = new Object[1];
            parameters[0] = STK_ID;

            return parameters;
        } catch (Exception ex) {
            LOG.error("error preparing parameters", ex);
            return null;
        }
    }

    /**
     * Level 2 is used for the attribute rule; exception results use Integer.MIN_VALUE.
     */
    private int translateSituationToResultLevel() {
        return 2;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        // Only stkId is associated, even though stkattr2Id and stkattr2 are read too.
        return new String[]{PROPERTIES_STK_ID};
    }

    @Override
    public String getDescription() {
        return EMPTY;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public final boolean suspendOthersWhenFail() {
        return true;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Keeps an existing connection. Without a shared connection the method returns early and
        // no statement is prepared.
        if (connection == null) {
            connection = LocalPersistence.getSharedConnection();
            if (connection == null) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("can not get connection");
                }
                return;
            }
        }

        if (preparedStatement == null) {
            String stmt = getPreparedStatementSQL();

            try {
                // The result is walked once with next(), so a forward-only, read-only cursor
                // suffices.
                preparedStatement = connection.prepareStatement(stmt, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setFetchSize(STATEMENT_FETCH_SIZE);
            } catch (SQLException ex) {
                LOG.error("error preparing SQL", ex);
                // Closing and nulling the connection and statement here lets a later initialize
                // rebuild both.
                cleanup();
            }
        }
    }

    public Validation validate(Object valueObject, ValueContext[] valueContexts) {

        ResultSet resultSet = null;

        try {
            // The parameters, cache key and both attribute values are all read before the blank-id
            // test, so a property that cannot be read throws first.
            Object[] parameters = getPreparedStatementParameters(valueObject, valueContexts);
            String cacheKey = toParametersKey(parameters);
            String stkattr2IdFieldValue = (String) PropertyUtils.getProperty(valueObject, stkattr2IdFieldName);
            String stkattr2FieldValue = (String) PropertyUtils.getProperty(valueObject, stkattr2FieldName);

            // A null or empty stkId ends with null before any cache or database access; stkId ""
            // passes.
            for (int i = 0; i < parameters.length; i++) {
                Object parameter = parameters[i];
                if (parameter == null || parameter.toString().length() == 0) {
                    return null;
                }
            }

            // A hit returns the stored Validation without querying.
            if (cache.containsKey(cacheKey)) {
                return cache.get(cacheKey);
            }

            // set parameters
            for (int i = 0; i < parameters.length; i++) {
                Object parameter = parameters[i];
                // Placeholders are numbered from 1 in JDBC, so i + 1 is used; values are converted
                // by SQLUtility.toProperParameter.
                preparedStatement.setObject(i + 1, SQLUtility.toProperParameter(parameter));
            }
            Arrays.fill(parameters, null);

            resultSet = preparedStatement.executeQuery();
            // When no row matches, nothing is checked and the method returns null.
            if (resultSet.next()) {

                String stkattr2Flg = resultSet.getString("STKATTR2_FLG");

                // Example: flag "N" and stkattr2 "XL" returns the level-2 message; flag "Y", or
                // "N" with both fields blank, passes.
                if (stkattr2Flg.equals("N")) {
                    if ((stkattr2IdFieldValue != null && stkattr2IdFieldValue.length() != 0) || (stkattr2FieldValue != null && stkattr2FieldValue.length() != 0)) {
                        return createBadCase2Validation();
                    }
                }
            }

        } catch (Exception ex) {
            LOG.error("error validating", ex);
            // Uses the exception's message as the description, at level Integer.MIN_VALUE.
            return createExceptionValidation(ex.getMessage());
        } finally {
            // Executed on every path, early returns included, to close the result set.
            LocalPersistence.closeResultSet(resultSet);
        }
        return null;
    }

    /**
     * The cache is cleared, then the statement is closed before its connection.
     */
    public void cleanup() {
        cache.clear();

        LocalPersistence.closeStatement(preparedStatement);
        LocalPersistence.closeConnection(connection);

        connection = null;
        preparedStatement = null;
    }

    private Validation createExceptionValidation(String resultDescription) {
        Validation result = new Validation();
        result.setResultLevel(Integer.MIN_VALUE);
        result.setResultDescription(resultDescription);

        return result;
    }

    private Validation createBadCase2Validation() {
        Validation result = new Validation();
        result.setResultLevel(translateSituationToResultLevel());
        result.setResultDescription(bundle.getString("MESSAGE_NULL_FOR_STKATTR2ID"));
        return result;
    }

    /**
     * Example: ["B2", null] gives "\bB2\b", because null is appended as an empty string.
     */
    private String toParametersKey(Object[] parameters) {
        /*to get key, append all parameters, separate by a char*/
        StringBuilder KEY = new StringBuilder();
        for (Object param : parameters) {
            KEY.append(SEPARATOR);
            KEY.append(param == null ? EMPTY : param.toString());
        }
        return KEY.toString();
    }

    public CustomStkattr2IdValidator() {
        stkattr2FieldName = PROPERTIES_STKATTR2;
        stkattr2IdFieldName = PROPERTIES_STKATTR2_ID;
    }
}
