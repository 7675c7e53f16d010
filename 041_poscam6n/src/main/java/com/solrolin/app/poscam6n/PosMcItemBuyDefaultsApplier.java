/*
 * Fills each new PosMcItemBuy row with the same starting values: product flag 'A', zero points,
 * quantity and net price, and price flag 'N'. The value contexts passed in do not affect these
 * values, and initialize and cleanup do nothing.
 */
package com.solrolin.app.poscam6n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PosMcItemBuy;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class PosMcItemBuyDefaultsApplier implements DefaultsApplier {

    private final Character characterN = new Character('N');
    private final Character characterA = new Character('A');
    /**
     * BigDecimal.ZERO is immutable, so sharing one instance across fields and rows cannot carry a
     * change from one to another.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        PosMcItemBuy posMcItemBuy = (PosMcItemBuy) applicant;
        Character pdtFlg = characterA;
        BigDecimal pts = bigDecimalZERO;
        BigDecimal qty = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        posMcItemBuy.setPdtFlg(pdtFlg);
        posMcItemBuy.setPts(pts);
        posMcItemBuy.setQty(qty);
        posMcItemBuy.setNetPrice(netPrice);
        posMcItemBuy.setPriceFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;

    public PosMcItemBuyDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
