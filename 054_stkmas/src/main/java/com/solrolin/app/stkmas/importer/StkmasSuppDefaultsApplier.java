/*
 * Fills a new StkmasSupp record with zero lead times, prices and minimum order quantity, the home
 * currency, the default discount, the home organisation id and an rnsFlg of 'Y'. The currency and
 * discount are looked up once in the constructor. initialize finds the Stkmas value context,
 * applyDefaults copies the stock id from it, and cleanup clears it.
 */
package com.solrolin.app.stkmas.importer;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.math.BigInteger;

public class StkmasSuppDefaultsApplier extends DatabaseDefaultsApplier {
    private static final String PROPERTY_STK_ID = "stkId";
    private ValueContext stkmasValueContext;
    private final String currId;
    private final BigDecimal discNum;
    private final String discChr;
    private final ApplicationHomeVariable applicationHomeVariable;
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Superclass defaults come first, and the setters below then override those fields.
        super.applyDefaults(applicant, valueContexts);
        StkmasSupp stkmasSupp = (StkmasSupp) applicant;
        stkmasSupp.setLeadTime(BigInteger.ZERO);
        stkmasSupp.setIqcLeadtime(BigInteger.ZERO);
        stkmasSupp.setNetPrice(BigDecimal.ZERO);
        stkmasSupp.setCurrId(currId);
        stkmasSupp.setListPrice(BigDecimal.ZERO);
        stkmasSupp.setDiscNum(this.discNum);
        stkmasSupp.setDiscChr(this.discChr);
        stkmasSupp.setMinOrderQty(BigDecimal.ZERO);
        stkmasSupp.setProductionLeadtime(BigInteger.ZERO);
        stkmasSupp.setTransportLeadtime(BigInteger.ZERO);
        stkmasSupp.setCustomLeadtime(BigInteger.ZERO);
        stkmasSupp.setPutawayLeadtime(BigInteger.ZERO);
        // The org id is read on each call, while currId was derived from it once at construction.
        stkmasSupp.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        stkmasSupp.setRnsFlg(this.characterY);
        if (this.stkmasValueContext != null) {
            stkmasSupp.setStkId((String) stkmasValueContext.getContextValue(PROPERTY_STK_ID));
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
    /**
     * Although declared after the methods, this field is set before the constructor body runs, so
     * it is ready for applyDefaults.
     */
    private final Character characterY = new Character('Y');
    public StkmasSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable=applicationHomeVariable;
        // The home currency is resolved for the home organisation once, and every record filled by
        // this instance gets the same value.
        this.currId=EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId());
        this.discNum = EpbCommonSysUtility.getDefDiscNum();
        this.discChr = EpbCommonSysUtility.getDefDiscChr();
    }
   

   
}
