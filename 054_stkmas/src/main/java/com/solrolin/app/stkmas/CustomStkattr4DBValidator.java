/*
 * Ensures that a bean's stkattr4 value is present in STKATTR4_DTL under the STKATTR4_ID kept on
 * the STKMAS row for the bean's stkId. initialize obtains the shared connection and prepares a
 * single reusable statement. validate reads both properties, returns null if either is blank,
 * answers repeat inputs from a per-instance cache, and otherwise binds the values and runs the
 * query. cleanup closes the statement and connection and clears the cache. A missing row yields a
 * level-2 result with localized no-match text, while a found row yields null and is not cached.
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

public final class CustomStkattr4DBValidator implements Validator{

    private static final Log LOG = LogFactory.getLog(CustomStkattr4DBValidator.class);
    private static final String PROPERTIES_STKATTR4 = "stkattr4";
    private static final String PROPERTIES_STK_ID = "stkId";
    /**
     * A single row is enough, because the query only asks whether any matching row exists.
     */
    private static final int STATEMENT_FETCH_SIZE = 1;
    /**
     * Used as the map's initial capacity and as the size beyond which updateCache empties the
     * cache.
     */
    private static final int CACHE_CAPACITY = 1024;
    
    private static final String EMPTY = "";
    /**
     * A backspace character precedes each key part, so stkId "A" with value "BC" and stkId "AB"
     * with value "C" give different keys.
     */
    private static final String SEPARATOR = "\b";
    private static final String COMMA = ", ";
    
    /**
     * The constructor reads the no-match text from this bundle once, and all no-match results
     * reuse that string.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl(ConfigUtility.getPackageName()));
    
    protected final String noMatchDescription;
    
    /**
     * Keeps only no-match results, keyed by toParametersKey; found rows and query errors are never
     * put in it.
     */
    private final Map<String, Validation> cache = new HashMap<>(CACHE_CAPACITY);
    private PreparedStatement preparedStatement;
    private Connection connection;
    
    public CustomStkattr4DBValidator() {
        this.noMatchDescription = bundle.getString("STRING_NO_MATCH_FOUND");
    }
    
    private String getPreparedStatementSQL(){
        // The first placeholder is the stock id for the inner select, the second the attribute
        // value compared against STKATTR4_DTL.
        return "SELECT 1 FROM STKATTR4_DTL WHERE STKATTR4_ID = (SELECT STKATTR4_ID FROM STKMAS WHERE STK_ID = ?) AND STKATTR4 = ?";
    }
    
    /**
     * Array order must match the SQL placeholders: stkId at index 0, stkattr4 at index 1. Any
     * failure reading a property is logged and gives null instead of an array.
     */
    private Object[] getPreparedStatementParameters(Object bean, ValueContext[] valueContexts){
        Object[] arrObj = null;
        try{
            arrObj = new Object[2];
            Object stkId = PropertyUtils.getProperty(bean, PROPERTIES_STK_ID);
            Object stkattr4 = PropertyUtils.getProperty(bean, PROPERTIES_STKATTR4);
            arrObj[0] = stkId;
            arrObj[1] = stkattr4;
            return arrObj;
        }catch(Exception e){
            LOG.error("error preparing parameters",e);
            return null;
        }
    }
    
    public static final int SITUATION_NO_MATCH = 0;
    
    private int translateSituationToResultLevel() {
        // Always 2, so every no-match result from createBadCaseValidation has level 2.
        int situation = 2;
        return situation;
    }
    
    public String[] getAssociatedFieldNames() {
        String[] fieldNames = { PROPERTIES_STK_ID, PROPERTIES_STKATTR4 };
        return fieldNames;
    }
    
    public String getDescription() {
        final StringBuilder sb = new StringBuilder();
        sb.append(PROPERTIES_STK_ID);
        sb.append(COMMA);
        sb.append(PROPERTIES_STKATTR4);    
        return sb.toString();
    }
    
    public int getPriority() {
        return 1;
    }
    
    public final boolean suspendOthersWhenFail() {
        return true;
    }
    
    
    public void initialize(ValueContext[] valueContexts){
        // Reuses a connection already held; when no shared connection is available it returns
        // without preparing a statement.
        if (this.connection == null) {
            this.connection = LocalPersistence.getSharedConnection();
            if (this.connection == null) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("can not get connection");
                }
                return;
            }
        }
        // Prepared once and reused by all validate calls until cleanup resets the field.
        if (this.preparedStatement == null) {
            String sql = getPreparedStatementSQL();
            try {
                this.preparedStatement = this.connection.prepareStatement(sql , ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                this.preparedStatement.setFetchSize(STATEMENT_FETCH_SIZE);
            } catch (SQLException e) {
                LOG.error("error preparing SQL",e);
                // When preparing fails, cleanup nulls both fields, so a later initialize starts
                // again from a fresh connection.
                cleanup();
            }
        }
    }
    
    public Validation validate(Object bean, ValueContext[] valueContexts){
        Validation validation = null;
        ResultSet resultSet = null;
        try {
            Object[] parameters = getPreparedStatementParameters(bean, valueContexts);
            // For stkId "S1" and stkattr4 "RED" the key is a backspace, "S1", a backspace, "RED".
            String parametersKey = toParametersKey(parameters);
            
            // nothing to check while any parameter is missing
            for (int i = 0; i < parameters.length; ++i) {
                Object parameter = parameters[i];
                // An empty toString counts as missing, like null, so validate consults neither the
                // cache nor the database.
                if(parameter == null || parameter.toString().length() == 0) {
                    return null;
                }                
            }
            

            // A hit hands back the stored no-match result without querying again.
            if(this.cache.containsKey(parametersKey)) {
                return this.cache.get(parametersKey);
            }
            
            for (int i = 0; i < parameters.length; ++i) {
                Object parameter = parameters[i];
                // JDBC indexes are 1-based, so slot i binds to placeholder i + 1, converted
                // beforehand by SQLUtility.toProperParameter.
                this.preparedStatement.setObject(i + 1, SQLUtility.toProperParameter(parameter));
            }
            
            //don't retain in memory any further, free as much as possible
            Arrays.fill(parameters, null);
            
            resultSet = this.preparedStatement.executeQuery();
            // No row means the value is not listed for the item and the result is cached; a found
            // row leaves validation null, which signals a pass.
            if(!resultSet.next()){ 
                validation = createBadCaseValidation(SITUATION_NO_MATCH);
                updateCache(parametersKey, validation);
            }
            
        } catch (SQLException e) {
            LOG.error("error validating",e);
            // SQL errors become a result at Integer.MIN_VALUE with the driver message and are not
            // cached, so the same input is queried again on the next call.
            validation = createExceptionValidation(e.getMessage());
        } finally {
            // Runs on the early returns as well, where resultSet is still null because no query
            // took place.
            LocalPersistence.closeResultSet(resultSet);
        }
        return validation;
    }
    
    public void cleanup() {
        // Both fields are nulled after closing so that initialize will acquire a new connection
        // and statement.
        this.cache.clear();
        LocalPersistence.closeStatement(this.preparedStatement);
        LocalPersistence.closeConnection(this.connection);
        this.connection = null;
        this.preparedStatement = null;
    }
    
    
    /**
     * Only SITUATION_NO_MATCH gets a description; any other code would produce a level with no
     * text.
     */
    protected final Validation createBadCaseValidation(int validatorSituation){
        int resultLevel = translateSituationToResultLevel();
        if (resultLevel < 0) {
            return null;
        }
        Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        if(validatorSituation == SITUATION_NO_MATCH) {
            validation.setResultDescription(this.noMatchDescription);
        }        
       return validation;
    }
    
    private Validation createExceptionValidation(String comment){
        Validation validation = new Validation();
        // Integer.MIN_VALUE distinguishes a query error from the level 2 of a missing match.
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(comment);
        return validation;
    }
    
    private String toParametersKey(Object[] parameters) {
        StringBuilder sb = new StringBuilder();
        for (Object parameter : parameters) {
            sb.append(SEPARATOR);
            // A null part appends only the separator, so null and an empty value give the same key
            // part.
            sb.append(parameter == null ? EMPTY : parameter.toString());
        }
        return sb.toString();
    }
    
    private void updateCache(String parametersKey, Validation validation) {
        // The check precedes the put and uses greater-than, so the map may hold 1025 entries; the
        // next insert clears them all at once and leaves one.
        if (this.cache.size() > CACHE_CAPACITY) {
            this.cache.clear();
        }    
        this.cache.put(parametersKey, validation);
    }
}
