/* Stand-in for the maker's validators (EPB): refuses an analysis code (anaId1 for GLANAID01, ...)
 * that the analysis table does not hold for the organisation. */
package com.solrolin.epbtls.framework.validator;

import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.framework.Validator;
import com.epb.persistence.EntityPersistence;
import com.epb.persistence.LocalPersistence;

import org.apache.commons.beanutils.PropertyUtils;

public class AnalysisCodeDatabaseValidator implements Validator {

    public AnalysisCodeDatabaseValidator(Class<?> analysisClass, int resultLevel, String glanaId, String orgId) {
        this.analysisClass = analysisClass;
        this.resultLevel = resultLevel;
        this.glanaId = glanaId;
        this.orgId = orgId;
        this.fieldName = "anaId" + Integer.parseInt(glanaId.replaceAll("\\D", ""));
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            Object code = PropertyUtils.getProperty(bean, fieldName);
            if (code == null || "".equals(code) || ((Number) LocalPersistence.query("SELECT COUNT(*) FROM " + EntityPersistence.toTableName(analysisClass)
                    + " WHERE GLANA_ID = ? AND CODE = ? AND (ORG_ID IS NULL OR ORG_ID = ?)", glanaId, code, orgId).get(0)[0]).intValue() > 0) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(resultLevel);
            validation.setResultDescription(fieldName + " " + code + " is not found");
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
        return new String[]{fieldName};
    }

    public String getDescription() {
        return fieldName;
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    private final Class<?> analysisClass;
    private final int resultLevel;
    private final String glanaId;
    private final String orgId;
    private final String fieldName;
}
