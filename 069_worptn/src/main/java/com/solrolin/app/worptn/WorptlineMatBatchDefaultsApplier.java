/*
 * Fills a new material batch line from its parent material line and a system setting. initialize()
 * finds the WorptlineMat value context and cleanup() drops it, so applyDefaults reads the parent
 * only between those calls. applyDefaults copies the unit of measure and then sets quantities
 * either to one or to the parent's values. Unless the line comes from a clipboard load, it numbers
 * the line after the current maximum.
 */
package com.solrolin.app.worptn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.WorptlineMat;
import com.epb.pst.entity.WorptlineMatBatch;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class WorptlineMatBatchDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";
    /**
     * Set in initialize and cleared in cleanup. While it is null, UOM and quantity defaults are
     * skipped.
     */
    private ValueContext worptlineMatValueContext;
    private final Calculator maxLineNoCalculator;

    public WorptlineMatBatchDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final WorptlineMatBatch worptlineMatBatch = (WorptlineMatBatch) applicant;

        if (worptlineMatValueContext != null) {
            // findValue searches every context passed in, not only the parent context found in
            // initialize.
            final String uom = (String) ValueContextUtility.findValue(valueContexts, uomFieldName);
            final String uomId = (String) ValueContextUtility.findValue(valueContexts, uomIdFieldName);

            worptlineMatBatch.setUom(uom);
            worptlineMatBatch.setUomId(uomId);
        }

        // handles qty according to the MASBATCHDEFQTY setting in BusinessUtility
        final String defqtySetting = BusinessUtility.getSetting("MASBATCHDEFQTY");

        // With setting Y, the quantity, ratio and stock quantity all start at one. Otherwise they
        // are copied from the parent line when it is present.
        if ("Y".equals(defqtySetting)) {
            worptlineMatBatch.setUomQty(bigDecimalONE);
            worptlineMatBatch.setUomRatio(bigDecimalONE);
            worptlineMatBatch.setStkQty(bigDecimalONE);
        } else {
            if (worptlineMatValueContext != null) {
                worptlineMatBatch.setUomQty((BigDecimal) worptlineMatValueContext.getContextValue(uomQtyFieldName));
                worptlineMatBatch.setUomRatio((BigDecimal) worptlineMatValueContext.getContextValue(uomRatioFieldName));
                worptlineMatBatch.setStkQty((BigDecimal) worptlineMatValueContext.getContextValue(stkQtyFieldName));
            }
        }

        // lines loaded from the system clipboard keep their line number
        Object loadType = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // Load types 0, 1 and 2 leave lineNo as loaded. Any other value, or no importer context,
        // gets a fresh number.
        if (loadType != null && (Integer.valueOf(0) == loadType || (Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType))) {
        } else {
            final Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            // The next number is the calculator's maximum plus one: max 3 gives 4, null gives 1.
            // longValue drops any fraction, so 2.5 gives 3.
            worptlineMatBatch.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        worptlineMatValueContext = ValueContextUtility.findValueContext(valueContexts, WorptlineMat.class.getName());
    }

    @Override
    public void cleanup() {
        worptlineMatValueContext = null;
    }
}
