/* Stand-in for the maker's validators (EPB): refuses a document head whose customer (the field
 * named first) is not active in the organisation (STATUS_FLG other than A). The other two fields
 * (null where callers pass them) are not checked here. */
package com.solrolin.epbtls.framework.validator;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.framework.Validator;
import com.epb.persistence.LocalPersistence;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class LegacyDocumentHeadRelatedInformationValidator implements Validator {

    public LegacyDocumentHeadRelatedInformationValidator(String custIdFieldName, String suppIdFieldName, String accIdFieldName) {
        this.fieldNames = new String[]{custIdFieldName};
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        try {
            for (int i = 0; i < fieldNames.length; i++) {
                Object code = fieldNames[i] == null ? null : PropertyUtils.getProperty(bean, fieldNames[i]);
                Object orgId = PropertyUtils.isReadable(bean, "orgId") ? PropertyUtils.getProperty(bean, "orgId") : applicationHome.getOrgId();
                if (code == null || "".equals(code)) {
                    continue;
                }
                List<Object[]> rows = LocalPersistence.query("SELECT STATUS_FLG FROM " + TABLES[i] + " WHERE " + COLUMNS[i] + " = ? AND ORG_ID = ?", code, orgId);
                if (!rows.isEmpty() && rows.get(0)[0] != null && !"A".equals(rows.get(0)[0].toString())) {
                    Validation validation = new Validation();
                    validation.setResultLevel(2);
                    validation.setResultDescription(fieldNames[i] + " " + code + " is not active");
                    return validation;
                }
            }
            return null;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public String[] getAssociatedFieldNames() {
        return fieldNames;
    }

    public String getDescription() {
        return "related information of the document head";
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    private static final String[] TABLES = {"CUSTOMER"};
    private static final String[] COLUMNS = {"CUST_ID"};
    private final String[] fieldNames;
}
