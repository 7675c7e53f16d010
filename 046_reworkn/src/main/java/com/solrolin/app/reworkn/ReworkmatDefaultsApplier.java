/*
 * Fills a new rework material line from fixed values, the header context and a line-number
 * calculator. initialize looks up the Reworkmas value context and keeps it until cleanup clears
 * it, so header values are read only between those calls. The line number is one above the
 * calculator's current maximum, except for rows the importer loads from the clipboard.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Reworkmas;
import com.epb.pst.entity.Reworkmat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Assign the default values to the reworkmat: the next line number, a stock line of one unit, and
 * the store and work order of the rework order
 */
public class ReworkmatDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator maxLineNoCalculator;
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final String storeIdFieldName = "storeId";
    private final String woRecKeyFieldName = "woRecKey";
    /**
     * Null before initialize, after cleanup, or when no Reworkmas context was passed. In that case
     * the store falls back to the home default and woRecKey is left unset.
     */
    private ValueContext reworkmasValueContext;

    public ReworkmatDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Reworkmat reworkmat = (Reworkmat) applicant;
        reworkmat.setLineType(characterS);
        reworkmat.setUomQty(bigDecimalONE);
        reworkmat.setUomRatio(bigDecimalONE);
        reworkmat.setStkQty(bigDecimalONE);
        reworkmat.setSysFlg(characterN);
        // An empty store id on the header counts as missing, the same as null. For example, a
        // header storeId of "" gives the line the home location's default store.
        final String masStoreId = reworkmasValueContext == null ? null : (String) reworkmasValueContext.getContextValue(storeIdFieldName);
        reworkmat.setStoreId(masStoreId == null || masStoreId.length() == 0 ? EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()) : masStoreId);
        if (reworkmasValueContext != null) {
            // Copied as it is, so a header without a work order gives the line a null woRecKey.
            reworkmat.setWoRecKey((BigInteger) reworkmasValueContext.getContextValue(woRecKeyFieldName));
        }
        // lines loaded from the system clipboard keep their line number
        Object loadType = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // Marker values 0, 1 and 2 leave lineNo untouched. Any other value, or no marker, takes
        // the numbering branch.
        if (loadType != null && (Integer.valueOf(0) == loadType || (Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType))) {
        } else {
            final Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            // For example, a current maximum of 7 gives lineNo 8, and a null maximum (no lines
            // yet) gives 1. The maximum is truncated to a long first, so 7.5 also gives 8.
            reworkmat.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // The context is found by the Reworkmas class name, so the header block must publish its
        // values under that name.
        reworkmasValueContext = ValueContextUtility.findValueContext(valueContexts, Reworkmas.class.getName());
    }

    @Override
    public void cleanup() {
        reworkmasValueContext = null;
    }
}
