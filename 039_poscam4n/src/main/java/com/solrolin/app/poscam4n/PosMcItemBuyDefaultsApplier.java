/*
 * Gives a new PosMcItemBuy row fixed starting values: price flag 'N', product flag 'A', and zero
 * for points, quantity and net price. The same Character and BigDecimal instances are reused for
 * every row, which works because both types are immutable. Nothing here depends on the target's
 * existing values or on the value contexts.
 */
package com.solrolin.app.poscam4n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PosMcItemBuy;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Defaults for buy items of a POS multiple campaign.
 */
public class PosMcItemBuyDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterN = new Character('N');
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    
    public PosMcItemBuyDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void applyDefaults(Object target, ValueContext[] valueContexts) {
        PosMcItemBuy posMcItemBuy = (PosMcItemBuy) target;
        Character pdtFlg = characterA;
        BigDecimal pts = bigDecimalZERO;
        BigDecimal qty = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        // The price flag is taken straight from the field, while the other values pass through
        // locals first.
        posMcItemBuy.setPriceFlg(characterN);
        posMcItemBuy.setPdtFlg(pdtFlg);
        posMcItemBuy.setPts(pts);
        posMcItemBuy.setQty(qty);
        posMcItemBuy.setNetPrice(netPrice);
    }

    @Override
    public void cleanup() {
    }
}
