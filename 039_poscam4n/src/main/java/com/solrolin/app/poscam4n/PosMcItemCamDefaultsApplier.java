package com.solrolin.app.poscam4n;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PosMcItemCam;

import java.math.BigDecimal;

public class PosMcItemCamDefaultsApplier implements DefaultsApplier {
    private final Character characterB = new Character('B');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    
    public PosMcItemCamDefaultsApplier(){
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * A new line starts with pdtFlg 'B' and zero points, quantity and net price; priceFlg is not
     * set here, unlike on buy lines.
     */
    @Override
    public void applyDefaults(Object target, ValueContext[] valueContexts) {
        PosMcItemCam posMcItemCam = (PosMcItemCam) target;
        Character pdtFlg = characterB;
        BigDecimal pts = bigDecimalZERO;
        BigDecimal qty = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        posMcItemCam.setPdtFlg(pdtFlg);
        posMcItemCam.setPts(pts);
        posMcItemCam.setQty(qty);
        posMcItemCam.setNetPrice(netPrice);
    }

    @Override
    public void cleanup() {
    }
}
