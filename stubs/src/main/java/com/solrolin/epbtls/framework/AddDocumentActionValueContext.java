/* Stand-in for the maker's tools (EPB): asks an application to add a new document. */
package com.solrolin.epbtls.framework;

import com.epb.framework.ValueContext;
import com.epb.framework.View;

public class AddDocumentActionValueContext implements ValueContext {

    public AddDocumentActionValueContext(View sourceCompoundView) {
        this.sourceCompoundView = sourceCompoundView;
    }

    public String getConextName() { return AddDocumentActionValueContext.class.getName(); }
    public Object getContextValue(String valueId) { return null; }
    public View getSourceCompoundView() { return sourceCompoundView; }

    private final View sourceCompoundView;
}
