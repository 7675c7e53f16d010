/*
 * Clears the line number, source code and source document id on a duplicated closing line, so the
 * copy carries none of the original's numbering or source link.
 */
package com.solrolin.app.invclosen;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Invcloseline;

public class InvcloselineDuplicateResetter implements DuplicateResetter {

    public void initialize(ValueContext[] valueContexts) {
    }

    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        Invcloseline invcloseline = (Invcloseline) applicant;
        invcloseline.setLineNo(null);
        invcloseline.setSrcCode(null);
        invcloseline.setSrcDocId(null);
    }

    public void cleanup() {
    }
}
