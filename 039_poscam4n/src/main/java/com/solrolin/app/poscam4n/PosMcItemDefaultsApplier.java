/*
 * Sets fixed starting values on a new PosMcItem and, unless the row comes from an import, gives it
 * a line number one above the current maximum. The fixed values are priority 0, head flag 'N',
 * points flag 'Y', sub types 'B' and 'A', VIP discount 'N' and total type 'A'. The maximum is read
 * from the Calculator passed to the constructor, and the line number is derived from its current
 * value at the moment defaults are applied.
 */
package com.solrolin.app.poscam4n;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.PosMcItem;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Defaults for items of a POS multiple campaign.
 */
public class PosMcItemDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    private final Character characterY = new Character('Y');
    private final Character characterN = new Character('N');
    private final Character characterA = new Character('A');
    private final Character characterB = new Character('B');
    private final BigInteger bigIntegerZERO = BigInteger.ZERO;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * The current value of this calculator is taken as the highest line number used so far.
     */
    private final Calculator maxLineNoCalculator;
    
    public PosMcItemDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void applyDefaults(Object target, ValueContext[] valueContexts) {
        PosMcItem posMcItem = (PosMcItem) target;
        BigInteger priorityNo = bigIntegerZERO;
        Character headFlg = characterN;
        Character pdsrFlg = characterY;
        Character subType = characterB;
        Character subType1 = characterA;
        Character vipDiscFlg = characterN;
        posMcItem.setPriorityNo(priorityNo);
        posMcItem.setHeadFlg(headFlg);
        // The points flag receives the local named pdsrFlg, which holds 'Y'.
        posMcItem.setPtsFlg(pdsrFlg);
        posMcItem.setSubType(subType);
        posMcItem.setSubType1(subType1);
        posMcItem.setVipDiscFlg(vipDiscFlg);
        posMcItem.setTotalType(characterA);
        
        // imported lines keep their own line numbers
        Object loadFromSystemClipboard = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // When the importer context supplies one of the Integers 0, 1 or 2, the row keeps the line
        // number it came with, and no number is assigned.
        if (loadFromSystemClipboard != null && (loadFromSystemClipboard == Integer.valueOf(0) || loadFromSystemClipboard == Integer.valueOf(1) || loadFromSystemClipboard == Integer.valueOf(2))) {
            return;
        }
        Object resultingLineNo = maxLineNoCalculator.getCurrentValue();
        BigDecimal thisLineNo = resultingLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) resultingLineNo).longValue());
        posMcItem.setLineNo(thisLineNo.add(bigDecimalONE));
    }

    @Override
    public void cleanup() {
    }
}
