/*
 * Fills a new PosMcItem row with fixed starting values. Unless the row arrives through the
 * importer, it also numbers the row one past the current maximum line number. That maximum comes
 * from the Calculator passed to the constructor and is read at the moment each default is applied.
 */
package com.solrolin.app.poscam5n;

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

    public PosMcItemDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        PosMcItem posMcItem = (PosMcItem) applicant;

        // Each of these fields is set unconditionally, replacing any value already on the row.
        posMcItem.setPriorityNo(bigIntegerZERO);
        posMcItem.setHeadFlg(characterN);
        posMcItem.setPtsFlg(characterY);
        posMcItem.setSubType(characterA);
        posMcItem.setSubType1(characterA);
        posMcItem.setVipDiscFlg(characterN);
        posMcItem.setTotalType(characterA);

        // rows imported from the clipboard or a file keep their own line number
        Object loadFromSystemClipboard = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // The importer's loadFromSystemClipboard value is compared with 0, 1 and 2; any other
        // value, including null, counts as not loaded, so the row gets a computed line number.
        boolean loaded = (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard);
        if (!loaded) {
            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            posMcItem.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
        }
    }

    public void initialize(ValueContext[] ctxs) {

    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterY = new Character('Y');
    private final Character characterN = new Character('N');
    private final Character characterA = new Character('A');
    private final BigInteger bigIntegerZERO = BigInteger.ZERO;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Calculator maxLineNoCalculator;
}
