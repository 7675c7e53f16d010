/*
 * Rejects a customer name that another customer row in the same organisation already uses, by
 * giving the inherited database validator an existence query and its four bound values. A row
 * counts as a clash only when it differs from the edited bean in both recKey and custId, so the
 * row being edited never matches itself. The organisation id comes from the application-home value
 * context and is cached on the instance after the first lookup.
 */
package com.solrolin.app.ncustn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.persistence.validator.DatabaseValidator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NameValidator extends DatabaseValidator {
    
    private static final Log LOG = LogFactory.getLog(NameValidator.class);
    private static final String nameFieldName = "name";
    private static final String recKeyFieldName = "recKey";
    private static final String custIdFieldName = "custId";
    private static final String EMPTY = "";
    /**
     * Placeholders bind in this order: organisation id, name, recKey, custId, and
     * getPreparedStatementParameters fills its array in the same order.
     */
    private static final String preparedStatementSQL = "SELECT 1 FROM CUSTOMER WHERE ORG_ID = ? AND NAME = ? AND REC_KEY != ? AND CUST_ID != ?";
    /**
     * Set on the first getOrgId call and never reset, so later calls reuse it even when different
     * contexts are passed.
     */
    private String cachedOrgId = null;
    
    public NameValidator() {
    }
    
    @Override
    public Validation validate(Object bean, ValueContext[] ctx) {
        Validation validation = null;
        try {

            // The cast throws here, before any query runs, when recKey holds something other than
            // a BigDecimal; like any failure in this block, it is logged and the method returns
            // null.
            BigDecimal reckeynum = (BigDecimal)PropertyUtils.getProperty(bean, recKeyFieldName);

            validation =  super.validate(bean, ctx);
        } catch(Throwable t) {
            LOG.error("error validating", t);
            validation = null;
        }
        return validation;
    }   
    
    public String getPreparedStatementSQL() {
        return preparedStatementSQL;
    }
    
    public Object[] getPreparedStatementParameters(final Object bean, final ValueContext[] ctx) {
        Object[] parameters = new Object[4];
        try {
            try {
                Object orgId = getOrgId(ctx);
                parameters[0] = orgId;
                parameters[1] = PropertyUtils.getProperty(bean, nameFieldName);
                parameters[2] = (BigDecimal) PropertyUtils.getProperty(bean, recKeyFieldName);
                parameters[3] = PropertyUtils.getProperty(bean, custIdFieldName);
            } catch(Exception ex) {
                // If a property read fails, the entries not yet filled stay null and the array is
                // still returned.
                LOG.error("error preparing parameters", ex);
            }
        } catch (Throwable t) {
        }
        return parameters;
    }    
    
    public int translateSituationToResultLevel(final int situation) {
        int resultLevel = Integer.MIN_VALUE;
        // Only situation 1 produces a result level, 2; every other value maps to
        // Integer.MIN_VALUE.
        if (situation == 1) {
            resultLevel = 2;
        }
        return resultLevel;
    }    
    
    public int getPriority() {
        return 0;
    }
    
    public String[] getAssociatedFieldNames() {
        return new String[] {
            nameFieldName
        };
    }
    
    public String getDescription() {
        return nameFieldName;
    }    
    
    private String getOrgId(ValueContext[] contexts) {
        if(cachedOrgId != null) {
            return cachedOrgId;
        }
        String orgId = null;
        if(contexts != null) {
            for(ValueContext ctx : contexts) {
                if(ApplicationHome.CONTEXT_NAME_APPLICATION_HOME.equals(ctx.getConextName())) {
                    orgId = (String)ctx.getContextValue("orgId");
                    if(orgId != null) {
                        cachedOrgId = orgId;
                    } else {
                        cachedOrgId = EMPTY;
                    }
                    break;
                }
            }
        }
        // An empty string is cached when there is no application-home context or its orgId is
        // null, so later calls do not scan again.
        if(cachedOrgId == null) {
            cachedOrgId = EMPTY;
        }
        return cachedOrgId;
    }
}
