/*
 * Stamps a new shipment header with the home organisation, location and user from the injected
 * home variable, status A and today's business date.
 */
package com.solrolin.app.sipn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Sipmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class SipmasDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Sipmas sipmas = (Sipmas) applicable;
        sipmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        sipmas.setLocId(applicationHomeVariable.getHomeLocId());
        sipmas.setUserId(applicationHomeVariable.getHomeUserId());
        sipmas.setStatusFlg(characterA);
        sipmas.setDocDate(BusinessUtility.today());
        // a shipment entered here comes in, to be imported from its XML
        sipmas.setMoveType(characterI);
        sipmas.setSipType(SIP_TYPE_IMPORT_XML);
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    public SipmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');//NOI18N
    private final Character characterI = new Character('I');//NOI18N
    /**
     * This value is written to sipType of every new header.
     */
    private static final String SIP_TYPE_IMPORT_XML = "IMPORT_XML";//NOI18N
}
