/*
 * Checks that a bean's stkattr5 value is listed in STKATTR5_DTL under the STKATTR5_ID that STKMAS
 * stores for the bean's stkId. initialize must run first: it takes the shared connection and
 * prepares the one lookup statement that validate reuses for every bean. validate binds stkId and
 * stkattr5 and returns null when a row exists. When no row exists it returns a level-2 validation
 * carrying the bundle's no-match text. No-match results are kept in a map keyed by the joined
 * parameter values, and cleanup empties that map and closes the statement and connection.
 */
package com.solrolin.app.stkmas;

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

public final class CustomStkattr5DBValidator implements Validator {

    public CustomStkattr5DBValidator() {
        // Instance field initializers, including bundle, run before this body, so the bundle is
        // already loaded when the no-match text is read.
        this.noMatchDescription = bundle.getString("STRING_NO_MATCH_FOUND");
    }
    private static final Log LOG = LogFactory.getLog(CustomStkattr5DBValidator.class);
    private static final String PROPERTIES_STKATTR5 = "stkattr5";
    private static final String PROPERTIES_STK_ID = "stkId";
    /**
     * Only whether a row exists matters, so fetching one row at a time is enough.
     */
    private static final int STATEMENT_FETCH_SIZE = 1;
    private static final int CACHE_CAPACITY = 1024;
    private static final String EMPTY = "";
    /**
     * Put before each parameter value when building cache keys, so stkId A1 and stkattr5 RED give
     * the key \bA1\bRED.
     */
    private static final String SEPARATOR = "\b";
    private static final String COMMA = ", ";
    public static final int SITUATION_NO_MATCH = 0;
    protected final String noMatchDescription;
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl(ConfigUtility.getPackageName()));
    private final Map<String, Validation> cache = new HashMap<String, Validation>(CACHE_CAPACITY);
    private PreparedStatement preparedStatement;
    private Connection connection;

    /**
     * The inner SELECT looks up the stock's attribute group. If no STKMAS row matches, it yields
     * NULL, the equality fails and no row comes back, so an unknown stkId also counts as no match.
     */
    private String getPreparedStatementSQL() {
        return "SELECT 1 "
                + "FROM STKATTR5_DTL "
                + "WHERE STKATTR5_ID = (SELECT STKATTR5_ID FROM STKMAS WHERE STK_ID = ?) AND STKATTR5 = ?";
    }

    /**
     * Returns stkId then stkattr5, the order of the two placeholders in the SQL; if reading either
     * property fails, the error is logged and null is returned.
     */
    private Object[] getPreparedStatementParameters(final Object bean, final ValueContext[] valueContexts) {
        try {
            Object[] parameters = new Object[2];
            Object stkId = PropertyUtils.getProperty(bean, PROPERTIES_STK_ID);
            Object stkattr5 = PropertyUtils.getProperty(bean, PROPERTIES_STKATTR5);
            parameters[0] = stkId;
            parameters[1] = stkattr5;
            return parameters;
        } catch (Exception ex) {
            LOG.error("error preparing parameters", ex);
        }
        return null;
    }

    private int translateSituationToResultLevel() {
        return 2;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{PROPERTIES_STK_ID, PROPERTIES_STKATTR5};
    }

    @Override
    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append(PROPERTIES_STK_ID);
        sb.append(COMMA);
        sb.append(PROPERTIES_STKATTR5);
        return sb.toString();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public final boolean suspendOthersWhenFail() {
        return true;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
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
            String preparedStatementSQL = getPreparedStatementSQL();
            try {
                preparedStatement = connection.prepareStatement(preparedStatementSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setFetchSize(STATEMENT_FETCH_SIZE);
            } catch (SQLException ex) {
                LOG.error("error preparing SQL", ex);
                // cleanup also closes and nulls the connection, so a later initialize call starts
                // again by taking the shared connection.
                cleanup();
            }
        }
    }

    @Override
    public Validation validate(final Object bean, final ValueContext[] valueContexts) {
        ResultSet resultSet = null;
        try {
            Object[] parameters = getPreparedStatementParameters(bean, valueContexts);
            // The key is built from the raw property values before binding, so equal pairs map to
            // the same cache entry.
            String parametersKey = toParametersKey(parameters);
            for (int i = 0; i < parameters.length; i++) {
                Object parameter = parameters[i];
                // A null or empty stkId or stkattr5 is not checked: null is returned before any
                // cache lookup or query.
                if (parameter == null || parameter.toString().length() == 0) {
                    return null;
                }
            }
            if (cache.containsKey(parametersKey)) {
                return cache.get(parametersKey);
            }
            for (int i = 0; i < parameters.length; i++) {
                Object parameter = parameters[i];
                preparedStatement.setObject(i + 1, SQLUtility.toProperParameter(parameter));
            }
            Arrays.fill(parameters, null);
            resultSet = preparedStatement.executeQuery();
            // No row means the attribute value is not under the stock's group.
            if (!resultSet.next()) {
                Validation validation = createBadCaseValidation(SITUATION_NO_MATCH);
                // Only failures are cached; a passing pair is queried again on every call.
                updateCache(parametersKey, validation);
                return validation;
            }
        } catch (SQLException ex) {
            LOG.error("error validating", ex);
            // SQL errors come back as a validation at Integer.MIN_VALUE with the driver's message,
            // and they are not cached.
            return createExceptionValidation(ex.getMessage());
        } finally {
            LocalPersistence.closeResultSet(resultSet);
        }
        // Reaching here means a row was found, and null signals that the pair passes.
        return null;
    }

    @Override
    public void cleanup() {
        // Cached results are dropped together with the connection, so the next initialize starts
        // with an empty cache.
        cache.clear();
        LocalPersistence.closeStatement(preparedStatement);
        LocalPersistence.closeConnection(connection);
        connection = null;
        preparedStatement = null;
    }

    /**
     * Builds a validation at the level given by translateSituationToResultLevel, which is 2; only
     * SITUATION_NO_MATCH gets a description, and any other situation leaves it unset.
     */
    protected final Validation createBadCaseValidation(final int databaseValidatorSituation) {
        int resultLevel = translateSituationToResultLevel();
        if (resultLevel < 0) {
            return null;
        }
        Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        switch (databaseValidatorSituation) {
            case SITUATION_NO_MATCH:
                validation.setResultDescription(noMatchDescription);
                break;
            default:
                break;
        }
        return validation;
    }

    private Validation createExceptionValidation(final String message) {
        Validation validation = new Validation();
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(message);
        return validation;
    }

    private String toParametersKey(final Object[] parameters) {
        final StringBuilder stringBuilder = new StringBuilder();
        for (Object parameter : parameters) {
            stringBuilder.append(SEPARATOR);
            stringBuilder.append(parameter == null ? EMPTY : parameter.toString());
        }
        return stringBuilder.toString();
    }

    private void updateCache(final String parametersKey, final Validation validation) {
        // The size check runs before put, so the map can reach CACHE_CAPACITY + 1 entries: at 1024
        // the put makes 1025, and the next put first clears everything and leaves just 1.
        if (cache.size() > CACHE_CAPACITY) {
            cache.clear();
        }
        cache.put(parametersKey, validation);
    }
}
