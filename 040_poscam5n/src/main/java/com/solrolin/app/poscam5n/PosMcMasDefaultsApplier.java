/*
 * Prepares a new PosMcMas header. Organisation, location, user, employee and application code are
 * copied from the ApplicationHomeVariable given at construction, and the remaining fields get
 * fixed starting values. Each call replaces these fields on the row, whatever they held.
 */
package com.solrolin.app.poscam5n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosMcMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigInteger;

public class PosMcMasDefaultsApplier implements DefaultsApplier {

    public PosMcMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        PosMcMas posMcMas = (PosMcMas) applicant;

        posMcMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        posMcMas.setLocId(applicationHomeVariable.getHomeLocId());
        posMcMas.setUserId(applicationHomeVariable.getHomeUserId());
        posMcMas.setEmpId(applicationHomeVariable.getHomeEmpId());
        posMcMas.setAppCode(applicationHomeVariable.getHomeAppCode());


        // The time window covers the whole day, from 00:00 to 23:59.
        posMcMas.setTimeFrom("00:00");
        posMcMas.setTimeTo("23:59");
        posMcMas.setStatusFlg(characterA);
        posMcMas.setRecureDaysAftExp(shortZERO);
        posMcMas.setRecureFlg(characterN);
        posMcMas.setMaxPromoFlg(characterN);
        posMcMas.setVipBirthdayFlg(characterN);
        // Document date, validity start and end, and recurrence stop date all start on the same
        // BusinessUtility.today() value. Because dateTo equals dateFrom, a fresh row passes the
        // check that dateTo is not before dateFrom.
        posMcMas.setDocDate(BusinessUtility.today());
        posMcMas.setDateFrom(BusinessUtility.today());
        posMcMas.setDateTo(BusinessUtility.today());
        posMcMas.setRecureStopDate(BusinessUtility.today());
        posMcMas.setSelectFlg(characterN);
        posMcMas.setPtsControlFlg(characterN);
        // The points range and the cumulative-points threshold start at zero.
        posMcMas.setPtsFrom(BigInteger.ZERO);
        posMcMas.setPtsTo(BigInteger.ZERO);
        posMcMas.setCumPtsExceed(BigInteger.ZERO);
    }

    public void initialize(ValueContext[] ctxs) {

    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Short shortZERO = new Short("0");
}
