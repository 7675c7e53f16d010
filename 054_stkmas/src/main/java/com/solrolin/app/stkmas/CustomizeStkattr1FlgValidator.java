/*
 * Checks that a bean's stkattr1Flg and stkattr1Id agree: flag 'Y' needs a non-empty id, and flag
 * 'N' needs an empty or null id. A mismatch returns a level-2 validation whose text comes from the
 * stkmas bundle. Any other flag value, including null, passes with a null result. initialize
 * copies organisation, location and app code from the application home when one is found, and
 * cleanup clears them.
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

public class CustomizeStkattr1FlgValidator implements Validator {

    public String[] getAssociatedFieldNames() {
        return new String[]{stkattr1FlgFieldName};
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
        ApplicationHome home = ValueContextUtility.findApplicationHome(valueContexts);
        // Without an application home the three home fields keep their values, which are null on a
        // fresh instance.
        if (home == null) {
            return;
        }
        homeOrgId = home.getOrgId();
        homeLocId = home.getLocId();
        homeAppCode = home.getAppCode();
        
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            // The casts assume the bean holds a Character flag and a String id; another type
            // throws ClassCastException, which the catch turns into the exception validation.
            Character stkattr1Flg = (Character) PropertyUtils.getProperty(bean, stkattr1FlgFieldName);
             String stkattr1Id = (String) PropertyUtils.getProperty(bean, stkattr1IdFieldName);
                         
           // Example: flag 'Y' with id "" fails with MESSAGE_NOT_NULL_FOR_STKATTR1ID, and flag 'N'
           // with id "A1" fails with MESSAGE_NULL_FOR_STKATTR1ID.
           if (Character.valueOf('Y').equals(stkattr1Flg)) {
                if(stkattr1Id == null || stkattr1Id.length() ==0 ) {
                return createBadCaseValidation(); }}
           if (Character.valueOf('N').equals(stkattr1Flg)){    
               if(stkattr1Id != null && stkattr1Id.length() !=0  ) {
                return createBadCase2Validation(); }}
         return null;
                       
        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        }
    }

    public void cleanup() {
        homeLocId = null;
        homeOrgId = null;
        homeAppCode = null;
    }

    private Validation createExceptionValidation(String message) {
        Validation result = new Validation();
        // Integer.MIN_VALUE marks an exception result, distinct from the level 2 used for rule
        // failures.
        result.setResultLevel(Integer.MIN_VALUE);
        result.setResultDescription(message);
        return result;
    }

    private Validation createBadCaseValidation() {
        Validation result = new Validation();
        result.setResultLevel(2);
        result.setResultDescription(bundle.getString("MESSAGE_NOT_NULL_FOR_STKATTR1ID"));
        return result;
    }
    
    private Validation createBadCase2Validation() {
        Validation result = new Validation();
        result.setResultLevel(2);
        result.setResultDescription(bundle.getString("MESSAGE_NULL_FOR_STKATTR1ID"));
        return result;
    }

    private static final Log LOG = LogFactory.getLog(CustomizeStkattr1FlgValidator.class);
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl());
    private final String STKATTR1_FLG = "stkattr1Flg";
    private final String STKATTR1_ID = "stkattr1Id";
    private final String stkattr1FlgFieldName;
   private final String stkattr1IdFieldName;

    public CustomizeStkattr1FlgValidator() {
       stkattr1FlgFieldName = STKATTR1_FLG;
    stkattr1IdFieldName = STKATTR1_ID;
    }
    private String homeOrgId;
    private String homeLocId;
    private String homeAppCode;
}
