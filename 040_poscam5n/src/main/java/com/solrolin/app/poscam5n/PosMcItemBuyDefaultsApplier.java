/*
 * Fills a new PosMcItemBuy row with starting values: pdtFlg 'A', pts zero and priceFlg 'N'. The
 * fields are set unconditionally, so any value already on the row is replaced, and the value
 * contexts are not consulted.
 */
package com.solrolin.app.poscam5n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PosMcItemBuy;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class PosMcItemBuyDefaultsApplier implements DefaultsApplier {

    public PosMcItemBuyDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a PosMcItemBuy; any other type fails this cast.
        PosMcItemBuy posMcItemBuy = (PosMcItemBuy) applicant;

        posMcItemBuy.setPdtFlg(characterA);
        posMcItemBuy.setPts(bigDecimalZERO);
        posMcItemBuy.setPriceFlg(characterN);
    }

    public void initialize(ValueContext[] ctxs) {

    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterN = new Character('N');
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
