/*
 * Clears lineNo on a copied material batch line, so the copy does not keep the source's line
 * number.
 */
package com.solrolin.app.worptn;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.WorptlineMatBatch;

/**
 * Clears the line number of the duplicated record
 */
public class WorptlineMatBatchDuplicateResetter implements DuplicateResetter{
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        final WorptlineMatBatch worptlineMatBatch = (WorptlineMatBatch)applicant;
        worptlineMatBatch.setLineNo(null);
    }

    @Override
    public void cleanup() {
    }
}
