/* Stand-in for the maker's framework (EPB): clears the fields of a duplicated record that must not
 * be copied (its keys and codes) before the copy is edited. */
package com.epb.framework;

public interface DuplicateResetter {

    void initialize(ValueContext[] valueContexts);

    void resetDuplicate(Object applicant, ValueContext[] valueContexts);

    void cleanup();
}
