/*
 * Gives each new PosMcItemCam row product flag 'B' and zero points, quantity and net price; the
 * context is not consulted, and initialize and cleanup have no work.
 */
package com.solrolin.app.poscam6n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PosMcItemCam;

import java.math.BigDecimal;

public class PosMcItemCamDefaultsApplier implements DefaultsApplier {


    private final Character characterB = new Character('B');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        PosMcItemCam posMcItemCam = (PosMcItemCam) applicant;

        // 'B' here, against 'A' in the item-buy applier, is the only difference between the two
        // product-flag defaults.
        Character pdtFlg = characterB;
        BigDecimal pts = bigDecimalZERO;
        BigDecimal qty = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        posMcItemCam.setPdtFlg(pdtFlg);
        posMcItemCam.setPts(pts);
        posMcItemCam.setQty(qty);
        posMcItemCam.setNetPrice(netPrice);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
