/*
 * Stamps a new export header with defaults: the home organisation, location and user from the
 * injected home variable, the site number from the shared session objects, today's business date,
 * status A, type B, and zero line and data totals.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.SaexgMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;

public class SaexgMasDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        SaexgMas saexgMas = (SaexgMas) applicable;
        saexgMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        saexgMas.setLocId(applicationHomeVariable.getHomeLocId());
        saexgMas.setUserId(applicationHomeVariable.getHomeUserId());
        // Unlike the other ids, the site number does not come from the home variable. It is read
        // from the process-wide shared objects.
        saexgMas.setSiteNum(EpbSharedObjects.getSiteNum());
        saexgMas.setStatusFlg(characterA);
        // This is the business date at the moment the defaults are applied, not the moment the
        // record is saved.
        saexgMas.setDocDate(BusinessUtility.today());
        // a batch export: Generate fills it, Export writes it, Batch post posts it
        saexgMas.setType(characterB);
        // Both totals start at zero because no lines exist yet when the header is created.
        saexgMas.setTotalLine(BigDecimal.ZERO);
        saexgMas.setTotalData(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public SaexgMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');//NOI18N
    private final Character characterB = new Character('B');//NOI18N
}
