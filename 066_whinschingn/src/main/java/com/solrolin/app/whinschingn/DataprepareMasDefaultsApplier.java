/*
 * Sets the starting values of a new DataprepareMas row: org, location, user and app code from the
 * ApplicationHomeVariable given at construction, status 'A', purge flag 'Y', and today as the doc,
 * due and schedule dates. Only applyDefaults does work; initialize and cleanup are empty.
 */
package com.solrolin.app.whinschingn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.DataprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class DataprepareMasDefaultsApplier implements DefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;

    public DataprepareMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a DataprepareMas fails here with ClassCastException.
        DataprepareMas dataprepareMas = (DataprepareMas) applicant;
        dataprepareMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        dataprepareMas.setLocId(applicationHomeVariable.getHomeLocId());
        dataprepareMas.setUserId(applicationHomeVariable.getHomeUserId());
        dataprepareMas.setAppCode(applicationHomeVariable.getHomeAppCode());
        dataprepareMas.setStatusFlg(characterA);
        dataprepareMas.setPurgeFlg(characterY);
        dataprepareMas.setDocDate(BusinessUtility.today());
        dataprepareMas.setDueDate(BusinessUtility.today());
        dataprepareMas.setSchDate(BusinessUtility.today());
    }

    public void cleanup() {
    }

    /**
     * Declared after the methods but still initialized before the constructor body runs, so
     * applyDefaults can use them.
     */
    private final Character characterA = new Character('A');
    private final Character characterY = new Character('Y');
}
