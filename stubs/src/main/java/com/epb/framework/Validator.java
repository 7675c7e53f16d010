/* Stand-in for the maker's framework (EPB): checks a record before it is saved. */
package com.epb.framework;

public interface Validator {

    Validation validate(Object bean, ValueContext[] valueContexts);

    void initialize(ValueContext[] valueContexts);

    void cleanup();

    String[] getAssociatedFieldNames();

    String getDescription();

    int getPriority();

    boolean suspendOthersWhenFail();
}
