/*
 * Clears the fields of a copied document-value line that must not carry over: the line number and
 * each source-document reference (code, document id, record key and line record key).
 */
package com.solrolin.app.docvalueadjn;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Docvalueline;

public class DocvaluelineDuplicateResetter implements DuplicateResetter {

    public void initialize(ValueContext[] valueContexts) {
    }

    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        Docvalueline docvalueline = (Docvalueline) applicant;
        docvalueline.setLineNo(null);
        docvalueline.setSrcCode(null);
        docvalueline.setSrcDocId(null);
        docvalueline.setSrcRecKey(null);
        docvalueline.setSrcLineRecKey(null);
    }

    public void cleanup() {
    }
}
