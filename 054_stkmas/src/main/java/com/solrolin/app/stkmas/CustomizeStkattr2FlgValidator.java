/*
 * Checks that a stock record's second-attribute flag and its attribute id agree. Flag 'Y' needs a
 * non-empty stkattr2Id, flag 'N' needs it empty, and any other flag value, null included, passes.
 * A failing case returns a level-2 Validation whose message comes from the "stkmas" resource
 * bundle; a passing case returns null. Errors while reading the bean are logged and reported at
 * level Integer.MIN_VALUE. initialize captures the home org, location and app code from the
 * ApplicationHome in the value contexts, and cleanup clears them.
 */
package com.solrolin.app.stkmas;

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

public class CustomizeStkattr2FlgValidator implements Validator {

    private final static Log LOG = LogFactory.getLog(CustomizeStkattr2FlgValidator.class);
    /**
     * Loaded once per instance; both failure messages are looked up from it by key only when a
     * case fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl());

    private final String stkattr2FlgFieldName;
    private final String stkattr2IdFieldName;

    private String homeOrgId;
    private String homeLocId;
    private String homeAppCode;

    private final String STKATTR2_FLG = "stkattr2Flg";
    private final String STKATTR2_ID = "stkattr2Id";

    /**
     * Only the flag field is reported as associated, although validate also reads the id field.
     */
    public String[] getAssociatedFieldNames() {
        return new String[]{stkattr2FlgFieldName};
    }

    public String getDescription() {
        return "";
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return true;
    }

    public void initialize(ValueContext[] valueContexts) {

        // With no ApplicationHome the three home fields keep their previous values, which are null
        // after construction or cleanup.
        final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        if (applicationHome == null) {
            return;
        }
        homeOrgId = applicationHome.getOrgId();
        homeLocId = applicationHome.getLocId();
        homeAppCode = applicationHome.getAppCode();
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {

        try {
            // Both casts assume stkattr2Flg is a Character and stkattr2Id a String; a different
            // type or a missing property throws and ends in the exception validation below.
            final Character stkAttr2Flg = (Character) PropertyUtils.getProperty(bean, stkattr2FlgFieldName);
            final String stkAttr2Id = (String) PropertyUtils.getProperty(bean, stkattr2IdFieldName);
            // Example: flag 'Y' with id "" fails with MESSAGE_NOT_NULL_FOR_STKATTR2ID, 'N' with id
            // "A1" fails with MESSAGE_NULL_FOR_STKATTR2ID, while 'Y' with "A1" or 'N' with null
            // return null.
            if (Character.valueOf('Y').equals(stkAttr2Flg)) {
                if (stkAttr2Id == null
                        || stkAttr2Id.length() == 0) {
                    return createBadCaseValidation();
                } else {
                    return null;
                }
            } else if (Character.valueOf('N').equals(stkAttr2Flg)) {
                if (stkAttr2Id == null
                        || stkAttr2Id.length() == 0) {
                    return null;
                } else {
                    return createBadCase2Validation();
                }
            } else {
                // Flags other than 'Y' and 'N', and a null flag, are not checked against the id at
                // all.
                return null;
            }
        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            // The exception message may be null, in which case the result carries no description.
            return createExceptionValidation(ex.getMessage());
        }
    }

    public void cleanup() {

        homeLocId = null;
        homeOrgId = null;
        homeAppCode = null;
    }

    private Validation createExceptionValidation(final String exceptionDescription) {

        final Validation validation = new Validation();
        // Integer.MIN_VALUE keeps exception results distinct from the level 2 used by both rule
        // failures.
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(exceptionDescription);
        return validation;
    }

    private Validation createBadCaseValidation() {

        final Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(bundle.getString("MESSAGE_NOT_NULL_FOR_STKATTR2ID"));
        return validation;
    }

    private Validation createBadCase2Validation() {

        final Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(bundle.getString("MESSAGE_NULL_FOR_STKATTR2ID"));
        return validation;
    }

    /**
     * Field names are fixed to the bean properties stkattr2Flg and stkattr2Id through the two
     * constants.
     */
    public CustomizeStkattr2FlgValidator() {
        stkattr2FlgFieldName = STKATTR2_FLG;
        stkattr2IdFieldName = STKATTR2_ID;
    }
}
