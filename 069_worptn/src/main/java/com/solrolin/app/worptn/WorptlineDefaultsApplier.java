/*
 * Fills a new worptline with defaults when the framework creates it: operation type 'I', zero
 * good, bad and repair quantities, zero hours, today's action date and a report UOM ratio of one.
 * It takes nothing from the value contexts, and its initialize and cleanup hooks do no work.
 */
package com.solrolin.app.worptn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Worptline;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Assign the default values to the worptline
 */
public class WorptlineDefaultsApplier implements DefaultsApplier {

    /**
     * Kept in fields so that each new line gets the same constant objects.
     */
    private final Character characterI = new Character('I');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Worptline worptline = (Worptline) applicant;
        final Character optType = characterI;
        final BigDecimal goodQty = bigDecimalZERO;
        final BigDecimal badQty = bigDecimalZERO;
        final BigDecimal repairQty = bigDecimalZERO;
        final BigDecimal hrsUsed = bigDecimalZERO;
        // The date comes from BusinessUtility.today() at the moment each line is created, not when
        // the applier is built.
        final Date actionDate = BusinessUtility.today();

        worptline.setOptType(optType);
        worptline.setGoodQty(goodQty);
        worptline.setBadQty(badQty);
        worptline.setRepairQty(repairQty);
        worptline.setHrsUsed(hrsUsed);
        worptline.setActionDate(actionDate);
        worptline.setRptUomRatio(bigDecimalONE);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
