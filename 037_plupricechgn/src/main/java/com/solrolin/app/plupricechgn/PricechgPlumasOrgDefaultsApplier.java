/*
 * Fills a new PricechgPlumasOrg line before the user edits it. Wholesale and retail discount code
 * and rate both come from the system-wide defaults in EpbCommonSysUtility. Every price field and
 * the standard cost start at zero, and the organisation is the home organisation. initialize and
 * cleanup do nothing, so the applier keeps no state between lines.
 */
package com.solrolin.app.plupricechgn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PricechgPlumasOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PricechgPlumasOrgDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * BigDecimal is immutable, so one ZERO instance can safely be shared by all seven price and
     * cost fields of every line.
     */
    private final BigDecimal zero = BigDecimal.ZERO;

    public PricechgPlumasOrgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override()
    public void applyDefaults(Object applicant, ValueContext[] reference) {
        PricechgPlumasOrg pricechgPlumasOrg = (PricechgPlumasOrg) applicant;
        // The retail values come from the same two default getters as the wholesale ones, so a new
        // line starts with matching discounts in both.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        String retailDiscChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal retailDiscNum = EpbCommonSysUtility.getDefDiscNum();

        pricechgPlumasOrg.setDiscChr(discChr);
        pricechgPlumasOrg.setDiscNum(discNum);
        pricechgPlumasOrg.setRetailDiscChr(retailDiscChr);
        pricechgPlumasOrg.setRetailDiscNum(retailDiscNum);

        // Starting at zero rather than null lets the line pass the required-field validators at
        // once.
        pricechgPlumasOrg.setListPrice(zero);
        pricechgPlumasOrg.setNetPrice(zero);
        pricechgPlumasOrg.setMinPrice(zero);
        pricechgPlumasOrg.setRetailListPrice(zero);
        pricechgPlumasOrg.setRetailNetPrice(zero);
        pricechgPlumasOrg.setRetailMinPrice(zero);
        pricechgPlumasOrg.setStdCost(zero);
        // This fills the read-only orgId, so a line defaults to the user's home organisation.
        pricechgPlumasOrg.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    @Override()
    public void initialize(ValueContext[] reference) {
    }

    @Override()
    public void cleanup() {
    }
}
