/*
 * Fills a new document-value line with starting values: quantities of one, zero prices, a currency
 * rate of one, the system's default discount in both the current and the new discount fields, and
 * the store and currency looked up from the application's home location and organization. Unless
 * an importer context holds 0, 1 or 2 under loadFromSystemClipboard, the line also gets the next
 * line number from the maximum-line-number calculator.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Docvalueline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class DocvaluelineDefaultsApplier implements DefaultsApplier {
    
    @SuppressWarnings("unchecked")
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Docvalueline docvalueline = (Docvalueline) applicant;
        final BigDecimal uomQty = bigDecimalONE;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        final BigDecimal currRate = bigDecimalONE;
        // The same default discount goes into both the discount and the new-discount fields, so
        // both pairs start equal.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // Store and currency come from lookups keyed by the home location and the home
        // organization.
        final String storeId  = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        final String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        
        docvalueline.setUomQty(uomQty);
        docvalueline.setStkQty(stkQty);
        docvalueline.setListPrice(listPrice);
        docvalueline.setNetPrice(netPrice);
        docvalueline.setDiscChr(discChr);
        docvalueline.setDiscNum(discNum);
        docvalueline.setNewDiscChr(discChr);
        docvalueline.setNewDiscNum(discNum);
        docvalueline.setCurrRate(currRate);
        docvalueline.setCurrId(currId);
        docvalueline.setStoreId(storeId);
        
        final Object loadType = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // Rows whose importer context holds one of the values 0, 1 or 2 under
        // loadFromSystemClipboard get no line number here; every other case, including no importer
        // context at all, gets a computed one.
        if (loadType == null || Integer.valueOf(0) != loadType && Integer.valueOf(1) != loadType && Integer.valueOf(2) != loadType) {
            final Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            final BigDecimal newLineNo = (maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE);
            docvalueline.setLineNo(newLineNo);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    /**
     * Queried each time a line gets defaults; its current value is taken as the highest existing
     * line number.
     */
    private final Calculator maxLineNoCalculator;

    public DocvaluelineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
}
