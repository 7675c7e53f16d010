/*
 * Gives a new PosMcItemCam row pdtFlg 'B' and pts zero, replacing whatever the row held; the value
 * contexts are ignored.
 */
package com.solrolin.app.poscam5n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PosMcItemCam;

import java.math.BigDecimal;

public class PosMcItemCamDefaultsApplier implements DefaultsApplier {

    public PosMcItemCamDefaultsApplier() {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // A non-PosMcItemCam applicant fails this cast.
        PosMcItemCam posMcItemCam = (PosMcItemCam) applicant;
        posMcItemCam.setPdtFlg(characterB);
        posMcItemCam.setPts(bigDecimalZERO);
    }

    public void initialize(ValueContext[] ctxs) {

    }

    public void cleanup() {
    }
    private final Character characterB = new Character('B');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
