/*
 * Checks that a bean's cost id is allowed for its operation id within the home organisation
 * captured by initialize. validate reads costId and optId from the bean and looks up the
 * operation's default cost in OPTMAS. Only when there is no default does it accept any cost listed
 * for the operation in OPTMAS_COST. Accepted or incomplete input returns null, a rejected cost
 * returns a level-2 validation with a bundle message, and any exception returns a validation
 * carrying the exception message; cleanup clears the organisation id, so initialize must run
 * before validate.
 */
package com.solrolin.app.worptn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeCostIdValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(CustomizeCostIdValidator.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("worptn", BundleControl.getAppBundleControl());
    private static final String PROPERTY_OPT_ID = "optId";
    private static final String PROPERTY_COST_ID = "costId";
    /**
     * Set by initialize and cleared by cleanup; it is bound as ORG_ID in both queries.
     */
    private String homeOrgId;

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{PROPERTY_COST_ID, PROPERTY_OPT_ID};
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean suspendOthersWhenFail() {
        return true;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // Without an application home the earlier organisation id is kept, which is null on first
        // use or after cleanup.
        if (applicationHome == null) {
            return;
        }
        this.homeOrgId = applicationHome.getOrgId();
    }

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            String costId = (String) PropertyUtils.getProperty(bean, CustomizeCostIdValidator.PROPERTY_COST_ID);
            String optId = (String) PropertyUtils.getProperty(bean, CustomizeCostIdValidator.PROPERTY_OPT_ID);
            // Either field blank means there is nothing to check yet, so the bean passes.
            if (costId == null || costId.isEmpty() || optId == null || optId.isEmpty()) {
                return null;
            }

            connection = LocalPersistence.getSharedConnection();

            String defCostId;
            preparedStatement = connection.prepareStatement("SELECT COST_ID FROM OPTMAS WHERE OPT_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, optId);
            preparedStatement.setObject(2, homeOrgId);
            resultSet = preparedStatement.executeQuery();
            defCostId = null;
            // Only the first row is read; further rows for the same operation and organisation are
            // ignored.
            while (resultSet.next()) {
                defCostId = resultSet.getString(1);
                break;
            }
            // With no default cost on the operation, the cost id passes only if OPTMAS_COST has a
            // row for this operation, organisation and cost; for example, with no default and only
            // C1 listed, C1 passes and C2 fails.
            if (defCostId == null || defCostId.isEmpty()) {
                // The first result set and statement are closed here because both variables are
                // reassigned next, and finally closes only the last ones.
                LocalPersistence.closeResultSet(resultSet);
                LocalPersistence.closeStatement(preparedStatement);

                preparedStatement = connection.prepareStatement("SELECT REC_KEY FROM OPTMAS_COST WHERE OPT_ID = ? AND ORG_ID = ? AND COST_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setObject(1, optId);
                preparedStatement.setObject(2, homeOrgId);
                preparedStatement.setObject(3, costId);
                resultSet = preparedStatement.executeQuery();
                while (resultSet.next()) {
                    return null;
                }
                return this.createBadCaseValidation();
            } else if (defCostId.equals(costId)) {
                return null;
            } else {
                return this.createBadCaseValidation();
            }
        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            return this.createExceptionValidation(ex.getMessage());
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
        this.homeOrgId = null;
    }

    private Validation createExceptionValidation(String message) {
        Validation validation = new Validation();
        // Integer.MIN_VALUE sets the exception result apart from level 2, which is used for a
        // rejected cost.
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(message);
        return validation;
    }

    private Validation createBadCaseValidation() {
        Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(bundle.getString("MESSAGE_INVALID_COST_ID"));
        return validation;
    }
}
