/*
 * Works on one copy at a time and keeps no state; only resetDuplicate changes anything.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Reworkmat;

/**
 * Clears the line number and the source references of the duplicated record
 */
public class ReworkmatDuplicateResetter implements DuplicateResetter {

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        final Reworkmat reworkmat = (Reworkmat) applicant;
        // Line type, quantities, store and work order stay as they were copied; only these six
        // fields are nulled.
        reworkmat.setLineNo(null);
        reworkmat.setOriRecKey(null);
        reworkmat.setSrcCode(null);
        reworkmat.setSrcDocId(null);
        reworkmat.setSrcRecKey(null);
        reworkmat.setSrcLineRecKey(null);
    }

    @Override
    public void cleanup() {
    }
}
