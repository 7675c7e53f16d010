/*
 * Clears fields on a PosShopComm record copied from another one, so the copy does not keep the
 * source's values.
 */
package com.solrolin.app.shopposcomm;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.PosShopComm;

public class PosShopCommDuplicateResetter implements DuplicateResetter {

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        // Every field cleared here is part of the unique key that SHOPPOSCOMM validates, leaving
        // only orgId. A copy therefore cannot clash with its source, and its null shopId fails the
        // not-null check until the user picks a shop.
        PosShopComm posShopComm = (PosShopComm) applicant;
        posShopComm.setBrandId(null);
        posShopComm.setShopId(null);
        posShopComm.setClassId(null);
        posShopComm.setDateFrom(null);
        posShopComm.setDateTo(null);
        posShopComm.setQty1(null);
        posShopComm.setQty2(null);
        posShopComm.setMcId(null);
        posShopComm.setStkId(null);
        posShopComm.setCat1Id(null);
        posShopComm.setCat2Id(null);
        posShopComm.setCat3Id(null);
        posShopComm.setCat4Id(null);
        posShopComm.setCat5Id(null);
        posShopComm.setCat6Id(null);
        posShopComm.setCat7Id(null);
        posShopComm.setCat8Id(null);
    }

    @Override
    public void cleanup() {
    }

    public PosShopCommDuplicateResetter() {
    }
}
