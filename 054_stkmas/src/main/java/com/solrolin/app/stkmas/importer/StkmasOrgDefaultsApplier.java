/*
 * Fills a newly created StkmasOrg record with default values during stock import. The constructor
 * caches the default discount and the flag characters once. initialize looks up the Stkmas value
 * context, and applyDefaults lets the superclass run first, then overwrites prices, costs, flags,
 * type and source with fixed defaults. When a Stkmas context is present, applyDefaults also copies
 * the stock id and picks type and source from the stock master, then from application settings,
 * else leaves 'F' and 'P'. initialize must run before applyDefaults, or the stock-specific step is
 * skipped; cleanup drops the context.
 */
package com.solrolin.app.stkmas.importer;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class StkmasOrgDefaultsApplier extends DatabaseDefaultsApplier {
    private final Character characterN;
    private final Character characterY;
    private final Character characterA;
    private final Character characterF;
    private final Character characterP;
    private final BigDecimal discNum;
    private final String discChr;
    private final ApplicationHomeVariable applicationHomeVariable;
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_SOURCE = "source";
    private static final String EMPTY = "";
    /**
     * Set by initialize and cleared by cleanup; null means no Stkmas context was found, and
     * applyDefaults then skips the stock id, type and source lookups.
     */
    private ValueContext stkmasValueContext;
    
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Superclass defaults run first, so every setter below overwrites whatever it assigned to
        // the same fields.
        super.applyDefaults(applicant, valueContexts);
        StkmasOrg stkmasOrg = (StkmasOrg) applicant;
        stkmasOrg.setDiscChr(this.discChr);
        stkmasOrg.setDiscNum(this.discNum);
        stkmasOrg.setRetailDiscChr(this.discChr);
        stkmasOrg.setRetailDiscNum(this.discNum);
        stkmasOrg.setListPrice(BigDecimal.ZERO);
        stkmasOrg.setNetPrice(BigDecimal.ZERO);
        stkmasOrg.setMinPrice(BigDecimal.ZERO);
        stkmasOrg.setRetailListPrice(BigDecimal.ZERO);
        stkmasOrg.setRetailNetPrice(BigDecimal.ZERO);
        stkmasOrg.setRetailMinPrice(BigDecimal.ZERO);
        stkmasOrg.setRefFlg1(this.characterN);
        stkmasOrg.setRefFlg2(this.characterN);
        stkmasOrg.setRefFlg3(this.characterN);
        stkmasOrg.setRefFlg4(this.characterN);
        stkmasOrg.setStdCost(BigDecimal.ZERO);;
        stkmasOrg.setLastGrCost(BigDecimal.ZERO);
        stkmasOrg.setBoContFlg(this.characterA);
        stkmasOrg.setVipPointCoef(BigDecimal.ONE);
        stkmasOrg.setVipDiscFlg(this.characterY);
        stkmasOrg.setHeadDiscFlg(this.characterY);
        stkmasOrg.setRefPrice1(BigDecimal.ZERO);
        stkmasOrg.setRefPrice2(BigDecimal.ZERO);
        stkmasOrg.setRefPrice3(BigDecimal.ZERO);
        stkmasOrg.setRefPrice4(BigDecimal.ZERO);        
        // Fallback values that survive only when the stock master and the application setting both
        // give no non-empty value, or when no Stkmas context exists.
        stkmasOrg.setType(this.characterF);
        stkmasOrg.setSource(this.characterP);
        stkmasOrg.setMargin(BigDecimal.ZERO);
        stkmasOrg.setRetailMargin(BigDecimal.ZERO);
        stkmasOrg.setBatch1ContFlg(this.characterN);
        stkmasOrg.setBatch1FifoFlg(this.characterN);
        stkmasOrg.setBatch2ContFlg(this.characterN);
        stkmasOrg.setBatch2FifoFlg(this.characterN);
        stkmasOrg.setBatch3ContFlg(this.characterN);
        stkmasOrg.setBatch3FifoFlg(this.characterN);
        stkmasOrg.setBatch4ContFlg(this.characterN);
        stkmasOrg.setBatch4FifoFlg(this.characterN);
        stkmasOrg.setSrnContFlg(this.characterN);
        stkmasOrg.setSrnFifoFlg(this.characterN);
        stkmasOrg.setPurPrice(BigDecimal.ZERO);
        if (this.stkmasValueContext != null) {
            stkmasOrg.setStkId((String) stkmasValueContext.getContextValue(PROPERTY_STK_ID));
            // String concatenation turns any non-null context value into text, e.g. a Character
            // 'S' becomes "S"; a null value stays null, so the setting is tried instead.
            String stkmasType = (this.stkmasValueContext.getContextValue(PROPERTY_TYPE) == null ? null : this.stkmasValueContext.getContextValue(PROPERTY_TYPE) +"");
            String stkmasSource = (this.stkmasValueContext.getContextValue(PROPERTY_SOURCE) == null ?null : this.stkmasValueContext.getContextValue(PROPERTY_SOURCE) +"");
            // These settings are queried on every call, not cached like the discount defaults.
            String typeSetting= EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TYPE");
            String sourceSetting= EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SOURCE");
            // stock master values win over the application settings
            if (stkmasType != null && stkmasType.length()>0){
            
                    // Only the first character is kept, e.g. "FG" sets type 'F'; an empty string
                    // falls through to the setting.
                    stkmasOrg.setType(stkmasType.charAt(0));
            }else if (typeSetting != null && typeSetting.length() >0){
                                    
                    stkmasOrg.setType(typeSetting.charAt(0));                   
            }

            
            // Same precedence as type: the stock master source, then the SOURCE setting, else the
            // earlier 'P' stays.
            if (stkmasSource != null && stkmasSource.length()>0){           
                    stkmasOrg.setSource(stkmasSource.charAt(0));
            }else if(sourceSetting != null && sourceSetting.length() >0){
                    stkmasOrg.setSource(sourceSetting.charAt(0));
            }
        } 
    }
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Looks up the context registered under the Stkmas class name; the result may be null,
        // which applyDefaults checks for.
        this.stkmasValueContext = ValueContextUtility.findValueContext(valueContexts, Stkmas.class.getName());
    }
    public void cleanup() {
        super.cleanup();
        // Clearing it means a later import run cannot pick up this run's stock record.
        this.stkmasValueContext = null;
    }

    public StkmasOrgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
            this.applicationHomeVariable=applicationHomeVariable;
        this.characterN = new Character('N');
        this.characterY = new Character('Y');
        this.characterA = new Character('A');
        this.characterF = new Character('F');
        this.characterP = new Character('P');
        // Discount defaults are read once here and shared by every record this instance fills.
        this.discNum = EpbCommonSysUtility.getDefDiscNum();
        this.discChr = EpbCommonSysUtility.getDefDiscChr();
    }
 

}
