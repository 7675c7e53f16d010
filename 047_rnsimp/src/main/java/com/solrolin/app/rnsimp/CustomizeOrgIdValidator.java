/*
 * Checks that a bean's orgId equals the organization of the current application home. An empty
 * value is accepted, and any other mismatch fails at level 2 with a bundle message. The class
 * keeps no state beyond its resource bundle, so initialize and cleanup do nothing.
 */
package com.solrolin.app.rnsimp;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;

import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeOrgIdValidator implements Validator {

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{orgIdFieldName};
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
    public void initialize(final ValueContext[] contexts) {
    }

    @Override
    public Validation validate(final Object bean, final ValueContext[] contexts) {
        try {
            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(contexts);
            final String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            if (orgId.length() == 0) {
                return null;
            } else if (applicationHome.getOrgId().equals(orgId)) {
                return null;
            } else {
                return createBadCaseValidation();
            }
        } catch (final Throwable throwable) {
            LOG.error("error validating", throwable);
            return createExceptionValidation(throwable.getMessage());
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Integer.MIN_VALUE marks a failure to run the check, apart from the level-2 mismatch result.
     */
    private Validation createExceptionValidation(final String description) {
        final Validation validation = new Validation();
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(description);
        return validation;
    }

    private Validation createBadCaseValidation() {
        final Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(bundle.getString("MESSAGE_INVALID_ORG_ID"));
        return validation;
    }

    private static final Log LOG = LogFactory.getLog(CustomizeOrgIdValidator.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsimp", BundleControl.getAppBundleControl());
    private final String orgIdFieldName = "orgId";
}
