/*
 * Gives each new pick detail row its starting values. These are line type 'S'; uomQty, uomRatio,
 * stkQty and volumn of one; zero unit weight in Kg; zero whbintrnQty; and the default store of the
 * home location. It also numbers the row one past the largest line number from the injected
 * calculator, unless the importer's clipboard value says otherwise.
 */
package com.solrolin.app.picklistn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Pickdtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class PickdtlDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator maxLineNoCalculator;

    public PickdtlDefaultsApplier(ApplicationHomeVariable applicationHomeVariable,
            Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }

    @Override
    public void applyDefaults(Object rowObject, ValueContext[] vca) {
        Pickdtl rd = (Pickdtl) rowObject;
        Character lineType = this.characterS;
        BigDecimal uomQty = this.bigDecimalONE;
        BigDecimal uomRatio = this.bigDecimalONE;
        BigDecimal stkQty = this.bigDecimalONE;
        BigDecimal unitWeight = this.bigDecimalZERO;
        String unitWeightUom = this.uomKG;
        BigDecimal volumn = this.bigDecimalONE;
        String storeID = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        rd.setLineType(lineType);
        rd.setUomQty(uomQty);
        rd.setUomRatio(uomRatio);
        rd.setStkQty(stkQty);
        rd.setUnitWeight(unitWeight);
        rd.setUnitWeightUom(unitWeightUom);
        rd.setVolumn(volumn);
        rd.setStoreId(storeID);
        rd.setWhbintrnQty(bigDecimalZERO);

        Object o = ValueContextUtility.findValueIn(vca, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // A line number is set only when loadFromSystemClipboard is null or is not the same object
        // as a boxed Integer 0, 1 or 2. Otherwise lineNo is not touched here.
        if (o == null || (Integer.valueOf(0) != o && Integer.valueOf(1) != o && Integer.valueOf(2) != o)) {
            Object maxLineNo = maxLineNoCalculator.getCurrentValue();
            // The calculator's maximum is truncated to a whole number, then one is added. A
            // maximum of 7 gives 8, 7.9 also gives 8, and null, when there are no rows, gives 1.
            rd.setLineNo((maxLineNo == null ? bigDecimalZERO : new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
        }
    }

    @Override
    public void initialize(ValueContext[] vca) {
    }

    @Override
    public void cleanup() {
    }
}
