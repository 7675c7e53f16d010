/*
 * Fills a new StkmasPrice record with zero prices and cost, the system default discount for both
 * normal and retail pricing, and the home organisation id, all cached at construction. initialize
 * finds the Stkmas value context and applyDefaults copies its stock id when present; cleanup
 * clears it so the next run starts fresh.
 */
package com.solrolin.app.stkmas.importer;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasPrice;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class StkmasPriceDefaultsApplier extends DatabaseDefaultsApplier {
    private static final String PROPERTY_STK_ID = "stkId";
    private ValueContext stkmasValueContext;
    private final BigDecimal discNum;
    private final String discChr;
    private final String orgId;
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the values set below replace any superclass default for these fields.
        super.applyDefaults(applicant, valueContexts);
        StkmasPrice stkmasPrice = (StkmasPrice) applicant;
        stkmasPrice.setListPrice(BigDecimal.ZERO);
        stkmasPrice.setNetPrice(BigDecimal.ZERO);
        stkmasPrice.setMinPrice(BigDecimal.ZERO);
        stkmasPrice.setStdCost(BigDecimal.ZERO);
        stkmasPrice.setDiscChr(this.discChr);
        stkmasPrice.setDiscNum(this.discNum);
        stkmasPrice.setRetailDiscChr(this.discChr);
        stkmasPrice.setRetailDiscNum(this.discNum);
        stkmasPrice.setRetailListPrice(BigDecimal.ZERO);
        stkmasPrice.setRetailNetPrice(BigDecimal.ZERO);
        stkmasPrice.setRetailMinPrice(BigDecimal.ZERO);
        stkmasPrice.setOrgId(this.orgId);
        // Without a Stkmas context the stock id is not set here.
        if (this.stkmasValueContext != null) {
            stkmasPrice.setStkId((String) stkmasValueContext.getContextValue(PROPERTY_STK_ID));
        }
    }
    
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        this.stkmasValueContext = ValueContextUtility.findValueContext(valueContexts, Stkmas.class.getName());
    }
    
    public void cleanup() {
        super.cleanup();
        this.stkmasValueContext = null;
    }
 
    public StkmasPriceDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        // Organisation id and discounts are captured once, so changes made after construction are
        // not seen by this instance.
        this.orgId = applicationHomeVariable.getHomeOrgId();
        this.discNum = EpbCommonSysUtility.getDefDiscNum();
        this.discChr = EpbCommonSysUtility.getDefDiscChr();
    }
   
   
}
