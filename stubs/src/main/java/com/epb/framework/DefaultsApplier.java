/* Stand-in for the maker's framework (EPB): fills a new record. */
package com.epb.framework;

public interface DefaultsApplier {

    void applyDefaults(Object applicable, ValueContext[] appendingValueContexts);

    void initialize(ValueContext[] consultingValueContexts);

    void cleanup();
}
