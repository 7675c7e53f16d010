/*
 * Fills a new Pricechgmas header from the session context held in ApplicationHomeVariable:
 * organisation, location, user and application code. It sets status to 'A' and updateRefFlg1 to
 * 'N'. Both the document date and the effective date are set to today.
 */
package com.solrolin.app.plupricechgn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pricechgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class PricechgmasDefaultsApplier implements DefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Built once per applier and reused for every header.
     */
    private final Character statusFlgActive = new Character('A');
    private final Character updateRefFlgNo = new Character('N');

    public PricechgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override()
    public void applyDefaults(Object applicant, ValueContext[] reference) {
        Pricechgmas pricechgmas = (Pricechgmas) applicant;
        pricechgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        pricechgmas.setLocId(applicationHomeVariable.getHomeLocId());
        pricechgmas.setUserId(applicationHomeVariable.getHomeUserId());
        pricechgmas.setAppCode(applicationHomeVariable.getHomeAppCode());
        pricechgmas.setStatusFlg(statusFlgActive);
        pricechgmas.setUpdateRefFlg1(updateRefFlgNo);
        // today() is called once for each date, so the two dates are set separately. The document
        // date is then locked by PlupricechgnSecurityControl once a docId exists, if DOCDATE is
        // "Y".
        pricechgmas.setDocDate(BusinessUtility.today());
        pricechgmas.setEftDate(BusinessUtility.today());
    }

    @Override()
    public void initialize(ValueContext[] reference) {
    }

    @Override()
    public void cleanup() {
    }
}
