/*
 * Gives a new PosMcMas record its starting values. The organisation, location, user, employee and
 * application code come from the home variable passed to the constructor. The remaining fields get
 * fixed flags, zero point limits, a full-day time window and today's date.
 */
package com.solrolin.app.poscam8n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosMcMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigInteger;

public class PosMcMasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character typeA = new Character('A');
    private final Character flagN = new Character('N');
    private final Short zeroShort = new Short("0");
    
    public PosMcMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object o, ValueContext[] valueContexts) {
        PosMcMas entity = (PosMcMas)o;
        entity.setOrgId(applicationHomeVariable.getHomeOrgId());
        entity.setLocId(applicationHomeVariable.getHomeLocId());
        entity.setUserId(applicationHomeVariable.getHomeUserId());
        entity.setEmpId(applicationHomeVariable.getHomeEmpId());
        entity.setAppCode(applicationHomeVariable.getHomeAppCode());
        // The time window covers the whole day, from 00:00 to 23:59, and is stored as strings.
        entity.setTimeFrom("00:00");
        entity.setTimeTo("23:59");
        entity.setStatusFlg(typeA);
        entity.setRecureDaysAftExp(zeroShort);
        entity.setRecureFlg(flagN);
        entity.setMaxPromoFlg(flagN);
        entity.setVipBirthdayFlg(flagN);
        // today() is called separately for each date, so docDate, dateFrom, dateTo and
        // recureStopDate all start as that day.
        entity.setDocDate(BusinessUtility.today());
        entity.setDateFrom(BusinessUtility.today());
        entity.setDateTo(BusinessUtility.today());
        entity.setRecureStopDate(BusinessUtility.today());
        entity.setSelectFlg(flagN);
        entity.setPtsControlFlg(flagN);
        // The point range and cumulative points start at zero, alongside the N points-control
        // flag.
        entity.setPtsFrom(BigInteger.ZERO);
        entity.setPtsTo(BigInteger.ZERO);
        entity.setCumPtsExceed(BigInteger.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
