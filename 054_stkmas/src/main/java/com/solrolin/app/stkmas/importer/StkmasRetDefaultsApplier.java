/*
 * Fills a new StkmasRet record with the stock id and unit of measure taken from the Stkmas value
 * context, the home organisation id and a quantity of one. initialize must run first to find that
 * context; cleanup clears it.
 */
package com.solrolin.app.stkmas.importer;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasRet;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class StkmasRetDefaultsApplier extends DatabaseDefaultsApplier {
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_UOM_ID = "uomId";
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext stkmasValueContext;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        StkmasRet stkmasRet = (StkmasRet) applicant;
        // Without a Stkmas context both stock id and uom id are skipped, but the org id and
        // quantity below are still set.
        if (this.stkmasValueContext != null) {
            stkmasRet.setStkId((String) stkmasValueContext.getContextValue(PROPERTY_STK_ID));
            stkmasRet.setUomId((String) stkmasValueContext.getContextValue(PROPERTY_UOM_ID));
        }
        // The org id is read from the home variable on each call rather than cached.
        stkmasRet.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        stkmasRet.setQty(BigDecimal.ONE);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        this.stkmasValueContext = ValueContextUtility.findValueContext(valueContexts, Stkmas.class.getName());
    }

    public void cleanup() {
        super.cleanup();
        this.stkmasValueContext = null;
    }
    public StkmasRetDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        
        this.applicationHomeVariable=applicationHomeVariable;

    }
  
}
