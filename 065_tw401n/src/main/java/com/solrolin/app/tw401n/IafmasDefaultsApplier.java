/*
 * Fills a new Iafmas row with starting values. These are the home organisation, location, user and
 * application code from the ApplicationHomeVariable passed in. Status and file type get 'A', and
 * both the document date and the scheduled date get today. The fiscal year, period and period
 * dates come from the FPERIOD row whose range covers the current day. If any step throws, the
 * catch block sets the identity, flag and date values again without the period fields.
 */
package com.solrolin.app.tw401n;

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

    /**
     * The same 'A' value is used for both the status flag and the file type.
     */
    private final Character defaultFlagCharacter = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;

    public IafmasDefaultsApplier(ApplicationHomeVariable ahv) {
        this.applicationHomeVariable = ahv;
    }

    @Override
    public void applyDefaults(Object applicants, ValueContext[] vcs) {
        try {
            // The framework's applicant object must be an Iafmas.
            Iafmas iafmas = (Iafmas) applicants;
            iafmas.setOrgId(applicationHomeVariable.getHomeOrgId());
            iafmas.setLocId(applicationHomeVariable.getHomeLocId());
            iafmas.setUserId(applicationHomeVariable.getHomeUserId());
            iafmas.setAppCode(applicationHomeVariable.getHomeAppCode());
            iafmas.setStatusFlg(defaultFlagCharacter);
            iafmas.setFiletype(defaultFlagCharacter);
            iafmas.setDocDate(BusinessUtility.today());
            iafmas.setSchDate(BusinessUtility.today());
            Date d = new Date();
            // Zero-padded year/month/day text sorts in the same order as the dates it represents,
            // which lets the SQL below compare strings.
            SimpleDateFormat yyyyMMddSdf = new SimpleDateFormat("yyyy/MM/dd");
            String currDate = yyyyMMddSdf.format(d);
            // TO_CHAR with the same pattern drops the time of day from both bounds, so the
            // comparison is inclusive by day: a period that starts or ends today still matches.
            Fperiod fPeriod = (Fperiod) EpbApplicationUtility.getSingleEntityBeanResult(Fperiod.class, "SELECT * FROM FPERIOD WHERE ORG_ID = ? AND TO_CHAR(START_DATE, 'yyyy/MM/dd') <= ? AND TO_CHAR(END_DATE, 'yyyy/MM/dd') >= ? ", Arrays.asList(applicationHomeVariable.getHomeOrgId(), currDate, currDate));
            // If no period covers today, the fiscal year, period and period dates stay unset.
            if (fPeriod != null) {
                iafmas.setFyear(fPeriod.getFyear());
                iafmas.setFperiod(fPeriod.getFperiod());
                iafmas.setStartDate(fPeriod.getStartDate());
                iafmas.setEndDate(fPeriod.getEndDate());
            }
        } catch (Throwable t) {
            // The fallback repeats the basic defaults, since the failure may have come before or
            // after some of them were set.
            Iafmas iafmas = (Iafmas) applicants;
            iafmas.setOrgId(applicationHomeVariable.getHomeOrgId());
            iafmas.setLocId(applicationHomeVariable.getHomeLocId());
            iafmas.setUserId(applicationHomeVariable.getHomeUserId());
            iafmas.setAppCode(applicationHomeVariable.getHomeAppCode());
            iafmas.setStatusFlg(defaultFlagCharacter);
            iafmas.setFiletype(defaultFlagCharacter);
            iafmas.setDocDate(BusinessUtility.today());
            iafmas.setSchDate(BusinessUtility.today());
        }
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
}
