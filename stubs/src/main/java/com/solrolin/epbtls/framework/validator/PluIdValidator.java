/* Stand-in for the maker's validators (EPB): refuses a row whose pluId is not in the list of values
 * named (LOVBeanMarks.<lovId>(), its ? taking the organisation of the row or the session). */
package com.solrolin.epbtls.framework.validator;

import com.epb.framework.ApplicationHome;
import com.epb.framework.LOVBean;
import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.framework.Validator;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.lov.LOVBeanMarks;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class PluIdValidator implements Validator {

    public PluIdValidator(String lovId) {
        this.lovId = lovId;
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            Object pluId = PropertyUtils.getProperty(bean, FIELD_NAME);
            if (pluId == null || "".equals(pluId)) {
                return null;
            }
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            Object orgId = PropertyUtils.isReadable(bean, "orgId") && PropertyUtils.getProperty(bean, "orgId") != null ? PropertyUtils.getProperty(bean, "orgId")
                    : applicationHome == null ? null : applicationHome.getOrgId();
            LOVBean lovBean = (LOVBean) LOVBeanMarks.class.getMethod(lovId).invoke(null);
            String sql = lovBean.getSql().replaceAll(" ORDER BY .*$", "");
            List<Object> values = new ArrayList<>();
            for (int i = sql.indexOf('?'); i >= 0; i = sql.indexOf('?', i + 1)) {
                values.add(orgId);
            }
            values.add(pluId);
            if (((Number) LocalPersistence.query("SELECT COUNT(*) FROM (" + sql + ") L WHERE L." + lovBean.getKeyColumn() + " = ?", values.toArray()).get(0)[0]).intValue() > 0) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(2);
            validation.setResultDescription(FIELD_NAME + " " + pluId + " is not found");
            return validation;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public String[] getAssociatedFieldNames() {
        return new String[]{FIELD_NAME};
    }

    public String getDescription() {
        return FIELD_NAME;
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    private static final String FIELD_NAME = "pluId";
    private final String lovId;
}
