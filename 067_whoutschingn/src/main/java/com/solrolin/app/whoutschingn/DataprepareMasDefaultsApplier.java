/*
 * Fills a new DataprepareMas row with defaults. Org, location, user and app code come from the
 * ApplicationHomeVariable passed to the constructor, the status and purge flags get fixed
 * characters, and the document, due and schedule dates are set to today. The initialize and
 * cleanup hooks do nothing, so applyDefaults depends only on that shared home variable.
 */
package com.solrolin.app.whoutschingn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.DataprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class DataprepareMasDefaultsApplier implements DefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object object, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any object that is not a DataprepareMas.
        DataprepareMas dataprepareMas = (DataprepareMas)object;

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

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public DataprepareMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * Field initializers run before the constructor body, so both flags are set before
     * applyDefaults can be called.
     */
    private final Character characterA = new Character('A');
    private final Character characterY = new Character('Y');
}
