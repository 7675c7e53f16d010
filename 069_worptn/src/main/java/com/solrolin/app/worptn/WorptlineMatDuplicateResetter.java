/*
 * Clears the line number and the origin and work-order material links on a copied material line,
 * so the copy does not point to the source line's references.
 */
package com.solrolin.app.worptn;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.WorptlineMat;

/**
 * Clears the line number and the work order references of the duplicated record
 */
public class WorptlineMatDuplicateResetter implements DuplicateResetter{
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        final WorptlineMat worptlineMat = (WorptlineMat)applicant;
        worptlineMat.setLineNo(null);
        worptlineMat.setOriRecKey(null);
        worptlineMat.setWomatMatNo(null);
        worptlineMat.setWomatRecKey(null);
    }

    @Override
    public void cleanup() {
    }
}
