/* Stand-in for the maker's tools (EPB): asks an enquiry to show what a row of another application
 * refers to; its values are the row's fields. */
package com.solrolin.epbtls.framework;

import com.epb.framework.ValueContext;

import org.apache.commons.beanutils.PropertyUtils;

public class GotoEnquiryActionValueContext implements ValueContext {

    public GotoEnquiryActionValueContext(Object sourceBean) {
        this.sourceBean = sourceBean;
    }

    public String getConextName() {
        return GotoEnquiryActionValueContext.class.getName();
    }

    public Object getContextValue(String valueId) {
        try {
            return sourceBean != null && PropertyUtils.isReadable(sourceBean, valueId) ? PropertyUtils.getProperty(sourceBean, valueId) : null;
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    public Object getSourceBean() { return sourceBean; }
    public String getSrcLocId() { return (String) getContextValue("srcLocId"); }
    public String getSrcDocId() { return (String) getContextValue("srcDocId"); }
    public String getStkId() { return (String) getContextValue("stkId"); }

    private final Object sourceBean;
}
