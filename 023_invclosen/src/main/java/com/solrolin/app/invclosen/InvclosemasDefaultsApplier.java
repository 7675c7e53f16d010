/*
 * Fills a new inventory closing head with defaults. Organisation, location, user and employee come
 * from the home variable; the status is 'A' and the document date is today. The fiscal year and
 * period come from the financial period of the home organisation that contains that date.
 */
package com.solrolin.app.invclosen;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Fperiod;
import com.epb.pst.entity.Invclosemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class InvclosemasDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Invclosemas invclosemas = (Invclosemas) applicable;
        invclosemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invclosemas.setLocId(applicationHomeVariable.getHomeLocId());
        invclosemas.setUserId(applicationHomeVariable.getHomeUserId());
        invclosemas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invclosemas.setStatusFlg(characterA);
        invclosemas.setDocDate(BusinessUtility.today());
        // the financial period that holds the document date
        Fperiod fperiod = BusinessUtility.getFperiod(applicationHomeVariable.getHomeOrgId(), invclosemas.getDocDate());
        // When no financial period covers the date, fyear and fperiod keep whatever they held
        // before.
        if (fperiod != null) {
            invclosemas.setFyear(fperiod.getFyear());
            invclosemas.setFperiod(fperiod.getFperiod());
        }
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public InvclosemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One 'A' instance is kept and set as the status of every new closing.
     */
    private final Character characterA = new Character('A');
}
