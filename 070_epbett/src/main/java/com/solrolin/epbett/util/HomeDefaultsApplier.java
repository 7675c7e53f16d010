package com.solrolin.epbett.util;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Assigns a new document head the session defaults, for those of its fields that it has:
 * organisation, location, user with the user's employee and department, today's date, status A,
 * and the home currency with rate 1.
 */
public class HomeDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        // Every default overwrites the field's current value. Fields the object cannot write are
        // skipped silently.
        setDefault(applicable, "orgId", applicationHomeVariable.getHomeOrgId());
        setDefault(applicable, "locId", applicationHomeVariable.getHomeLocId());
        setDefault(applicable, "userId", applicationHomeVariable.getHomeUserId());
        setDefault(applicable, "empId", applicationHomeVariable.getHomeEmpId());
        setDefault(applicable, "deptId", applicationHomeVariable.getHomeDeptId());
        setDefault(applicable, "docDate", BusinessUtility.today());
        // PropertyUtils does no type conversion, so the status is given as a Character.
        setDefault(applicable, "statusFlg", characterA);
        // Each head applied runs one query for the home currency.
        setDefault(applicable, "currId", EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        setDefault(applicable, "currRate", BigDecimal.ONE);
    }

    // the user's employee and department, as the applications' own head defaults read them
    public void initialize(ValueContext[] consultingValueContexts) {
        // Must run before applyDefaults, or empId and deptId are whatever the variable already
        // held.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeAppCode());
    }

    public void cleanup() {
    }

    private static void setDefault(Object applicable, String fieldName, Object value) {
        try {
            if (PropertyUtils.isWriteable(applicable, fieldName)) {
                PropertyUtils.setProperty(applicable, fieldName, value);
            }
        } catch (ReflectiveOperationException ex) {
            // The field name is kept as the message to show which default failed.
            throw new IllegalStateException(fieldName, ex);
        }
    }

    public HomeDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');//NOI18N
}
