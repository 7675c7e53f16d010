/*
 * Fills a new Iafmas record with defaults: the home organisation, location, user and app code,
 * status and file type 'A', and today's document and schedule dates. When a period covers today,
 * it also sets the fiscal year, period and that period's start and end dates. The home values come
 * from the ApplicationHomeVariable passed to the constructor, and initialize and cleanup do
 * nothing. If any step throws, the catch block writes the basic defaults again, so a failed period
 * lookup still leaves a record whose period fields were not set by this call.
 */
package com.solrolin.app.iafv100n;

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

/**
 * Defaults applier for IAFMAS.
 */
public class IafmasDefaultsApplier implements DefaultsApplier {

    /**
     * ahv is kept as a reference and read on each applyDefaults call.
     */
    public IafmasDefaultsApplier(ApplicationHomeVariable ahv) {
        this.applicationHomeVariable = ahv;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void applyDefaults(Object targetBean, ValueContext[] args) {
        try {
            final Iafmas iafmas = (Iafmas) targetBean;
            iafmas.setOrgId(applicationHomeVariable.getHomeOrgId());
            iafmas.setLocId(applicationHomeVariable.getHomeLocId());
            iafmas.setUserId(applicationHomeVariable.getHomeUserId());
            iafmas.setAppCode(applicationHomeVariable.getHomeAppCode());
            iafmas.setStatusFlg(characterA);
            iafmas.setFiletype(characterA);
            iafmas.setDocDate(BusinessUtility.today());
            iafmas.setSchDate(BusinessUtility.today());

            // today's date without the time part
            String pDateStr;
            Date pDate;
            // Formatting and then parsing through yyyy-MM-dd drops the time; for example, 14:35
            // today becomes 00:00 today, so the range test below compares whole days.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            pDateStr = sdf.format(new Date());
            pDate = sdf.parse(pDateStr);

                // Selects the period of the home organisation with START_DATE <= today <=
                // END_DATE; when none is found, the four period fields are left unset.
                Fperiod fperiod = (Fperiod) EpbApplicationUtility.getSingleEntityBeanResult(Fperiod.class, "SELECT * FROM FPERIOD WHERE ORG_ID = ? AND START_DATE <= ? AND END_DATE >= ? ", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), pDate, pDate}));
                if (fperiod != null) {
                    iafmas.setFyear(fperiod.getFyear());
                    iafmas.setFperiod(fperiod.getFperiod());
                    iafmas.setStartDate(fperiod.getStartDate());
                    iafmas.setEndDate(fperiod.getEndDate());
                }
        } catch (Throwable t) {
            // Repeats the basic assignments; any field set before the failure is written again
            // with the same value.
            final Iafmas iafmas = (Iafmas) targetBean;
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

    @Override
    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * A single shared value used for both statusFlg and filetype.
     */
    private final Character characterA = new Character('A');
}
