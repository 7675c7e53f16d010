/*
 * Sets defaults on a new PosMcItem detail line: priority 0, head and VIP-discount flags 'N',
 * points flag 'Y', and 'A' for both sub-types and the total type. It then looks up
 * "loadFromSystemClipboard" in the importer value context. Unless that value is 0, 1 or 2, it
 * numbers the line one past the current maximum reported by the injected calculator.
 */
package com.solrolin.app.poscam6n;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.PosMcItem;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.math.BigInteger;

public class PosMcItemDefaultsApplier implements DefaultsApplier {

    private final Character characterY = new Character('Y');
    private final Character characterN = new Character('N');
    private final Character characterA = new Character('A');
    private final BigInteger bigIntegerZERO = BigInteger.ZERO;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {

        PosMcItem posMcItem = (PosMcItem) applicant;

        BigInteger priorityNo = bigIntegerZERO;
        Character headFlg = characterN;
        Character ptsFlg = characterY;
        Character subType = characterA;
        Character subType1 = characterA;
        Character vipDiscFlg = characterN;

        posMcItem.setPriorityNo(priorityNo);
        posMcItem.setHeadFlg(headFlg);
        posMcItem.setPtsFlg(ptsFlg);
        posMcItem.setSubType(subType);
        posMcItem.setSubType1(subType1);
        posMcItem.setVipDiscFlg(vipDiscFlg);
        posMcItem.setTotalType(characterA);


        Object loadFromSystemClipboard = null;

        loadFromSystemClipboard = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // line numbers are only assigned when the record is not loaded by an importer
        if (loadFromSystemClipboard == null
                || (Integer.valueOf(0) != loadFromSystemClipboard && Integer.valueOf(1) != loadFromSystemClipboard && Integer.valueOf(2) != loadFromSystemClipboard)) {

            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            posMcItem.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));

        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Supplies the running maximum line number; it is read once per applyDefaults call for rows
     * not loaded by an importer.
     */
    private final Calculator maxLineNoCalculator;

    public PosMcItemDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
}
