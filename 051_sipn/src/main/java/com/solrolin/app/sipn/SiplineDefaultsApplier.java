/*
 * Fills a new shipment line from its header. It reads orgId, custId, moveType and sipType from the
 * Sipmas value context among the appending contexts and copies them onto the line, then marks the
 * line status A.
 */
package com.solrolin.app.sipn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Sipline;
import com.epb.pst.entity.Sipmas;

public class SiplineDefaultsApplier implements DefaultsApplier {

    // a line takes the organisation, customer, direction and type of its shipment
    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        Sipline sipline = (Sipline) applicable;
        // The context name is the header class's full name, which selects the header's values from
        // among the appending contexts.
        String sipmasContextName = Sipmas.class.getName();
        sipline.setOrgId((String) ValueContextUtility.findValueIn(appendingValueContexts, PROPERTY_ORG_ID, sipmasContextName, false));
        sipline.setCustId((String) ValueContextUtility.findValueIn(appendingValueContexts, PROPERTY_CUST_ID, sipmasContextName, false));
        // The casts expect moveType as a Character and sipType as a String. A value of any other
        // type throws ClassCastException here.
        sipline.setMoveType((Character) ValueContextUtility.findValueIn(appendingValueContexts, PROPERTY_MOVE_TYPE, sipmasContextName, false));
        sipline.setSipType((String) ValueContextUtility.findValueIn(appendingValueContexts, PROPERTY_SIP_TYPE, sipmasContextName, false));
        // Status A is set directly, not copied from the header.
        sipline.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    private static final String PROPERTY_ORG_ID = "orgId";//NOI18N
    private static final String PROPERTY_CUST_ID = "custId";//NOI18N
    private static final String PROPERTY_MOVE_TYPE = "moveType";//NOI18N
    private static final String PROPERTY_SIP_TYPE = "sipType";//NOI18N
    private final Character characterA = new Character('A');//NOI18N
}
