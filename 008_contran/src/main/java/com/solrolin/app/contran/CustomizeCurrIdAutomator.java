/*
 * Recomputes currRate whenever currId changes on a bean. The rate is looked up with
 * BusinessUtility.getNoCustomCurrRate from the bean's orgId, currId and docDate. All values are
 * read and written by property name through PropertyUtils, so any bean with these properties can
 * use it. Errors are only logged, and the bean is left as far as the update got.
 */
package com.solrolin.app.contran;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCurrIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeCurrIdAutomator.class);
    private static final String currIdFieldName = "currId";
    private static final String currRateFieldName = "currRate";
    private static final String orgIdFieldName = "orgId";
    private static final String docDateFieldName = "docDate";
    
    
    
    public String getSourceFieldName() {
        return currIdFieldName;
    }
    
    
    public String[] getTargetFieldNames() {
        return new String[] {currRateFieldName};
    }
    
    
    public void initialize(ValueContext[] vcs) {
    }
    
    
    public void action(Object target, ValueContext[] vcs) {
        try {
            String aOrgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            Date aDocDate = (Date) PropertyUtils.getProperty(target, docDateFieldName);
            String aCurrId = (String) PropertyUtils.getProperty(target, currIdFieldName);
            // A null or empty currency leaves currRate unchanged.
            if (aCurrId == null || aCurrId.length() == 0) {
                return;
            }
            @SuppressWarnings(value = {"unchecked"})
            Map<String, Object> beanDescription = PropertyUtils.describe(target);
            if (beanDescription.containsKey(currRateFieldName)) {
                BigDecimal currRate = BusinessUtility.getNoCustomCurrRate(aOrgId, aCurrId, aDocDate);
                PropertyUtils.setProperty(target, currRateFieldName, currRate);
            }            
        } catch(Throwable t) {
            LOG.error("error in action", t);
        }
    }
    
    
    
    
    public void cleanup() {
    }

    /**
     * The constructor is package-private, so only classes in this package create it.
     */
    CustomizeCurrIdAutomator() {
        
    }
    
}
