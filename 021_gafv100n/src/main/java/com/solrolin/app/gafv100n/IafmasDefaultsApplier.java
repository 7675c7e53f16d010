/*
 * Fills a new Iafmas bean with the home organisation, location, user and app code, sets status and
 * file type to 'A', and sets docDate and schDate to today. It then copies fyear, fperiod,
 * startDate and endDate from an FPERIOD row whose date range contains today. If any step throws,
 * the catch writes the basic values again, and the period fields keep whatever they held.
 */
package com.solrolin.app.gafv100n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Fperiod;
import com.epb.pst.entity.Iafmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class IafmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance is shared by the status and file type fields.
     */
    private final Character characterA = new Character('A');

    public IafmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        try {
            // A non-Iafmas applicant throws ClassCastException here and again in the catch, and
            // that second exception leaves the method.
            Iafmas iafmas = (Iafmas) applicant;
            iafmas.setOrgId(applicationHomeVariable.getHomeOrgId());
            iafmas.setLocId(applicationHomeVariable.getHomeLocId());
            iafmas.setUserId(applicationHomeVariable.getHomeUserId());
            iafmas.setAppCode(applicationHomeVariable.getHomeAppCode());
            iafmas.setStatusFlg(characterA);
            iafmas.setFiletype(characterA);
            iafmas.setDocDate(BusinessUtility.today());
            iafmas.setSchDate(BusinessUtility.today());

            //choose fperiod based on today date
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and parsing back drops the time of day: 14:35 on some day becomes 00:00
            // of that day, so the range comparisons work on whole days.
            Date today = sdf.parse(sdf.format(new Date()));
            // When no period contains today, period is null and the four period fields are left
            // unset.
            Fperiod period = (Fperiod) EpbApplicationUtility.getSingleEntityBeanResult(Fperiod.class, "SELECT * FROM FPERIOD WHERE ORG_ID = ? AND START_DATE <= ? AND END_DATE >= ? ", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), today, today}));
            if (period != null) {
                iafmas.setFyear(period.getFyear());
                iafmas.setFperiod(period.getFperiod());
                iafmas.setStartDate(period.getStartDate());
                iafmas.setEndDate(period.getEndDate());
            }
        } catch (Throwable th) {
            //fall back to the basic defaults
            Iafmas iafmas = (Iafmas) applicant;
            // These repeat the basic defaults, so organisation, location, user, app code, flags
            // and dates are still set when the failure came before them.
            iafmas.setOrgId(applicationHomeVariable.getHomeOrgId());
            iafmas.setLocId(applicationHomeVariable.getHomeLocId());
            iafmas.setUserId(applicationHomeVariable.getHomeUserId());
            iafmas.setAppCode(applicationHomeVariable.getHomeAppCode());
            iafmas.setStatusFlg(characterA);
            iafmas.setFiletype(characterA);
            iafmas.setDocDate(BusinessUtility.today());
            iafmas.setSchDate(BusinessUtility.today());
        }
    }

    public void initialize(ValueContext[] contexts) {
    }

    public void cleanup() {
    }
}
