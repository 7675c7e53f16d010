/* Stand-in for the maker's framework (EPB): a named bag of values handed to plug-ins. */
package com.epb.framework;

public interface ValueContext {

    String getConextName();

    Object getContextValue(String valueId);
}
