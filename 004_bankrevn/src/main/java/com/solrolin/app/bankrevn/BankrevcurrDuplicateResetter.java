package com.solrolin.app.bankrevn;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Bankrevcurr;

/**
 *
 * Reset bankrevcurr as duplicate.
 */
public class BankrevcurrDuplicateResetter implements DuplicateResetter {

    //<editor-fold defaultstate="collapsed" desc="Default Implementation">
    /**
     * Does nothing.
     *
     * @param context
     */
    public void initialize(ValueContext[] context) {
    }

    /**
     * Reset line no.
     *
     * @param target
     * @param context
     */
    public void resetDuplicate(Object target, ValueContext[] context) {
        Bankrevcurr curr = (Bankrevcurr) target;
        // The copy must not keep the source's line number, so it is cleared to null here.
        curr.setLineNo(null);
    }

    /**
     * Do nothing.
     */
    public void cleanup() {
    }
    //</editor-fold>
}
