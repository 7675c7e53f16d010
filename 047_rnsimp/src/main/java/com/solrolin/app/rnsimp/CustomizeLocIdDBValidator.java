/*
 * Checks that the bean's locId exists in EP_LOC for the current organization and reports a level-2
 * failure when no row matches. initialize gets the shared connection and prepares the query once.
 * validate reads locId from the bean and the org id from the application home, skips blank input,
 * and looks in a cache of earlier failures keyed by both values before it runs the query. cleanup
 * empties that cache and closes the statement and connection, so initialize must run and succeed
 * again before the next validate. Only no-match results are cached; a match returns null each time
 * and stores nothing.
 */
package com.solrolin.app.rnsimp;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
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

public final class CustomizeLocIdDBValidator implements Validator {

    /**
     * This is an existence query: it returns a row holding the constant 1 when the location id
     * exists for the organization, and only whether a row comes back is used.
     */
    private String getPreparedStatementSQL() {
        final StringBuilder builder = new StringBuilder();

        builder.append("SELECT 1");
        builder.append(" FROM EP_LOC");
        builder.append(" WHERE LOC_ID = ?");
        builder.append(" AND ORG_ID = ?");

        return builder.toString();
    }

    /**
     * Builds the bind values in placeholder order: locId read from the bean, then the org id of
     * the application home found in the contexts. Any failure is logged and null is returned.
     */
    private Object[] getPreparedStatementParameters(
            final Object bean, final ValueContext[] contexts) {
        try {

            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(contexts);

            final Object[] parameters = new Object[2];
            parameters[0] = PropertyUtils.getProperty(bean, PROPERTIES_LOC_ID);
            parameters[1] = applicationHome.getOrgId();
            return parameters;
        } catch (final Exception exception) {
            LOG.error("error preparing parameters", exception);
            return null;
        }
    }

    /**
     * Fixed at 2. createBadCaseValidation treats a negative level as not reported, and 2 is never
     * negative.
     */
    private int translateSituationToResultLevel() {
        return 2;
    }

    /**
     * Names both fields, although at query time orgId comes from the application home, not the
     * bean.
     */
    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{PROPERTIES_LOC_ID, PROPERTIES_ORG_ID};
    }

    /**
     * Joins the two field names with COMMA, giving "locId, orgId".
     */
    @Override
    public String getDescription() {
        final StringBuilder builder = new StringBuilder();
        builder.append(PROPERTIES_LOC_ID).append(COMMA);
        builder.append(PROPERTIES_ORG_ID);
        return builder.toString();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public final boolean suspendOthersWhenFail() {
        return true;
    }

    /**
     * Each step runs only while its field is still null, so repeated calls reuse the same
     * connection and statement. With no connection available it returns and leaves the statement
     * unprepared. If preparing fails, cleanup resets both fields and empties the cache.
     */
    @Override
    public void initialize(final ValueContext[] contexts) {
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
            final String preparedStatementSQL = getPreparedStatementSQL();
            try {
                preparedStatement = connection.prepareStatement(preparedStatementSQL,
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                // A fetch size of 1 is enough, because only whether a first row exists is read.
                preparedStatement.setFetchSize(STATEMENT_FETCH_SIZE);
            } catch (final SQLException sqlException) {
                LOG.error("error preparing SQL", sqlException);
                cleanup();
            }
        }
    }

    @Override
    public Validation validate(final Object bean, final ValueContext[] contexts) {
        ResultSet resultSet = null;

        try {
            final Object[] parameters = getPreparedStatementParameters(bean, contexts);
            // The key is built before Arrays.fill below nulls the array, because updateCache needs
            // it after the array is cleared.
            final String parametersKey = toParametersKey(parameters);

            // incomplete parameters are not checked here
            for (int i = 0; i < parameters.length; i++) {
                final Object parameter = parameters[i];
                // A null or empty value, for example locId "", makes the bean pass with null,
                // without touching the cache or the database.
                if (parameter == null || parameter.toString().length() == 0) {
                    return null;
                }
            }

            // cache
            if (cache.containsKey(parametersKey)) {
                // This only hits keys whose earlier lookup found no row, because only those are
                // stored.
                return cache.get(parametersKey);
            }

            // execute
            for (int i = 0; i < parameters.length; i++) {
                final Object parameter = parameters[i];
                // JDBC parameter indexes start at 1, so element i binds to placeholder i + 1.
                preparedStatement.setObject(i + 1, SQLUtility.toProperParameter(parameter));
            }

            // destroy referenced objects for GC
            Arrays.fill(parameters, null);

            resultSet = preparedStatement.executeQuery();

            // No row means the locId is unknown for this org. The failure is cached, so the same
            // pair skips the query until the cache is cleared.
            if (!resultSet.next()) {  // no result
                final Validation validation = createBadCaseValidation(SITUATION_NO_MATCH);
                updateCache(parametersKey, validation);
                return validation;
            }
            // OK
            return null;
        } catch (final SQLException sqlException) {
            LOG.error("error validating", sqlException);
            // An SQL error gives a validation at level Integer.MIN_VALUE that carries the driver
            // message. It is not cached, so the next call queries again.
            return createExceptionValidation(sqlException.getMessage());
        } finally {
            // Runs on every path, early returns included, so the result set is closed while the
            // prepared statement stays open for reuse.
            LocalPersistence.closeResultSet(resultSet);
        }
    }

    /**
     * initialize also calls this after a failed prepare. Nulling the fields makes the next
     * initialize acquire a fresh connection and statement.
     */
    @Override
    public void cleanup() {
        cache.clear();
        LocalPersistence.closeStatement(preparedStatement);
        LocalPersistence.closeConnection(connection);
        connection = null;
        preparedStatement = null;
    }

    /**
     * Returns null when the level is negative. Otherwise it returns a validation at that level,
     * and it adds the no-match text only for SITUATION_NO_MATCH.
     */
    protected final Validation createBadCaseValidation(final int databaseValidatorSituation) {
        final int resultLevel = translateSituationToResultLevel();
        if (resultLevel < 0) {
            return null; // this situation is not reported
        }

        final Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        if (databaseValidatorSituation == SITUATION_NO_MATCH) {
            validation.setResultDescription(noMatchDescription);
        }

        return validation;
    }

    private Validation createExceptionValidation(final String description) {
        final Validation validation = new Validation();
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(description);
        return validation;
    }

    /**
     * Puts SEPARATOR before every value and turns null into an empty string, so ["L1", "ORG"]
     * becomes "\bL1\bORG". The backspace separator keeps pairs such as ("A", "BC") and ("AB", "C")
     * apart.
     */
    private String toParametersKey(final Object[] parameters) {
        final StringBuilder builder = new StringBuilder();
        for (final Object parameter : parameters) {
            builder.append(SEPARATOR);
            builder.append(parameter == null ? EMPTY : parameter.toString());
        }
        return builder.toString();
    }

    private void updateCache(final String parametersKey, final Validation validation) {
        // The whole cache is wiped only once it holds more than CACHE_CAPACITY entries. At 1024
        // entries the put still goes ahead, giving 1025, and the next update clears the cache and
        // stores a single entry.
        if (cache.size() > CACHE_CAPACITY) {
            cache.clear();
        }

        cache.put(parametersKey, validation);
    }

    private static final Log LOG = LogFactory.getLog(CustomizeLocIdDBValidator.class);
    private static final String PROPERTIES_ORG_ID = "orgId";
    private static final String PROPERTIES_LOC_ID = "locId";
    private static final int STATEMENT_FETCH_SIZE = 1;
    private static final int CACHE_CAPACITY = 1024;
    public static final int SITUATION_NO_MATCH = 0;
    protected final String noMatchDescription;
    private static final String EMPTY = "";
    private static final String SEPARATOR = "\b";
    private static final String COMMA = ", ";
    /**
     * Loaded when the object is built. The constructor reads STRING_NO_MATCH_FOUND from it, so a
     * missing key makes construction throw.
     */
    private final ResourceBundle bundle
            = ResourceBundle.getBundle("rnsimp", BundleControl.getAppBundleControl(ConfigUtility.getPackageName()));
    /**
     * Maps parameter keys to the failed validations cached for them.
     */
    private final Map<String, Validation> cache = new HashMap<String, Validation>(CACHE_CAPACITY);
    private PreparedStatement preparedStatement;
    private Connection connection;

    public CustomizeLocIdDBValidator() {
        noMatchDescription = bundle.getString("STRING_NO_MATCH_FOUND");
    }
}
