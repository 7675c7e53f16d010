/*
 * When a header is duplicated, clears skuplanId so the copy needs a fresh unique id, and resets
 * status to 'A'. The initialize and cleanup hooks do nothing.
 */
package com.solrolin.app.stktakeplansku;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Stktakeplansku;

public class StktakeplanskuDuplicateResetter implements DuplicateResetter {

    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        Stktakeplansku stktakeplansku = (Stktakeplansku) (applicant);
        stktakeplansku.setSkuplanId(null);
        stktakeplansku.setStatusFlg('A');   //default
    }

    public void cleanup() {
    }
}
