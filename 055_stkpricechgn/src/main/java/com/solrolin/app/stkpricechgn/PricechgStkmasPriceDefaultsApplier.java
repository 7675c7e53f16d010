/*
 * Gives a new PricechgStkmasPrice its starting values. The discount codes and numbers come from
 * EpbCommonSysUtility. Every list, net, minimum and cost price starts at zero. The organisation
 * comes from the ApplicationHomeVariable passed to the constructor.
 */
package com.solrolin.app.stkpricechgn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PricechgStkmasPrice;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PricechgStkmasPriceDefaultsApplier implements DefaultsApplier {

    /** Creates a new instance of PricechgStkmasPriceDefaultsApplier */
    public PricechgStkmasPriceDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {

        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object entity, ValueContext[] valueContexts) {

        PricechgStkmasPrice pricechgStkmasPrice = (PricechgStkmasPrice) entity;
        // The retail discount pair comes from the same getDefDiscChr and getDefDiscNum calls as
        // the wholesale pair, so both pairs start with equal values.
        String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
        String defRetailDiscChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal defRetailDiscNum = EpbCommonSysUtility.getDefDiscNum();

        pricechgStkmasPrice.setDiscChr(defDiscChr);
        pricechgStkmasPrice.setDiscNum(defDiscNum);
        pricechgStkmasPrice.setRetailDiscChr(defRetailDiscChr);
        pricechgStkmasPrice.setRetailDiscNum(defRetailDiscNum);
        // One BigDecimal.ZERO instance is shared across seven fields. Because BigDecimal is
        // immutable, later edits replace the value rather than change it.
        pricechgStkmasPrice.setListPrice(bigDecimalZERO);
        pricechgStkmasPrice.setNetPrice(bigDecimalZERO);
        pricechgStkmasPrice.setMinPrice(bigDecimalZERO);
        pricechgStkmasPrice.setRetailListPrice(bigDecimalZERO);
        pricechgStkmasPrice.setRetailNetPrice(bigDecimalZERO);
        pricechgStkmasPrice.setRetailMinPrice(bigDecimalZERO);
        pricechgStkmasPrice.setStdCost(bigDecimalZERO);
        // orgId is read from the home variable each time defaults are applied, not once at
        // construction.
        pricechgStkmasPrice.setOrgId(this.applicationHomeVariable.getHomeOrgId());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
