/*
 * Gives a new Pricechgmas header its starting values. Organisation, location, user and application
 * code come from the ApplicationHomeVariable. The status flag is A and the first update reference
 * flag is N. Both the document and effective dates are today.
 */
package com.solrolin.app.stkpricechgn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pricechgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class PricechgmasDefaultsApplier implements DefaultsApplier {

    /** Creates a new instance of PricechgmasDefaultsApplier */
    public PricechgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {

        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object entity, ValueContext[] valueContexts) {

        // The cast requires the entity to be a Pricechgmas; any other type throws
        // ClassCastException here.
        Pricechgmas pricechgmas = (Pricechgmas) entity;

        pricechgmas.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        pricechgmas.setLocId(this.applicationHomeVariable.getHomeLocId());
        pricechgmas.setUserId(this.applicationHomeVariable.getHomeUserId());
        pricechgmas.setAppCode(this.applicationHomeVariable.getHomeAppCode());

        pricechgmas.setStatusFlg(characterA);
        pricechgmas.setUpdateRefFlg1(characterN);
        // Both dates come from BusinessUtility.today(), so a new header takes effect on the day it
        // is created unless the user changes it.
        pricechgmas.setDocDate(BusinessUtility.today());
        pricechgmas.setEftDate(BusinessUtility.today());

    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
}
