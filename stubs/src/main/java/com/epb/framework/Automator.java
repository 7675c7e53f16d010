/* Stand-in for the maker's framework (EPB): runs when its source field is edited. */
package com.epb.framework;

public interface Automator {

    String getSourceFieldName();

    String[] getTargetFieldNames();

    void initialize(ValueContext[] valueContexts);

    void action(Object targetBean, ValueContext[] valueContexts);

    void cleanup();
}
