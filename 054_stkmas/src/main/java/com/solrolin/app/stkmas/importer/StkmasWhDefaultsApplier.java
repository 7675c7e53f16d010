/*
 * Fills a new StkmasWh record with the home organisation id, zero minimum and maximum quantities
 * and the default store, warehouse and bin read from application settings. The settings and org id
 * are fetched once in the constructor. initialize finds the Stkmas value context, applyDefaults
 * copies the stock id from it, and cleanup clears it.
 */
package com.solrolin.app.stkmas.importer;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasWh;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class StkmasWhDefaultsApplier extends DatabaseDefaultsApplier {
    private static final String PROPERTY_STK_ID = "stkId";
    private ValueContext stkmasValueContext;
    private final String storeIdSetting ;
    private final String whIdSetting ;
    private final String binIdSetting ;
    private final ApplicationHomeVariable applicationHomeVariable ;
    private final String orgId;
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        StkmasWh stkmasWh = (StkmasWh) applicant;
        stkmasWh.setOrgId(this.orgId);
        stkmasWh.setMinQty(BigDecimal.ZERO);
        stkmasWh.setMaxQty(BigDecimal.ZERO);
        // Settings are passed through as read; a missing setting yields whatever getAppSetting
        // returned, with no fallback.
        stkmasWh.setDefStoreId(storeIdSetting);
        stkmasWh.setDefWhId(whIdSetting);
        stkmasWh.setDefBinId(binIdSetting);
        // The stock id is copied only when initialize found a Stkmas context.
        if (this.stkmasValueContext != null) {
            stkmasWh.setStkId((String) stkmasValueContext.getContextValue(PROPERTY_STK_ID));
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

    public StkmasWhDefaultsApplier( ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable= applicationHomeVariable ;
        this.orgId = this.applicationHomeVariable.getHomeOrgId();
        // Setting lookups happen once per instance, so a changed setting takes effect only in a
        // new applier.
        this.storeIdSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "STOREID");
        this.whIdSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "WHID");
        this.binIdSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "BINID");
    }
   
}
