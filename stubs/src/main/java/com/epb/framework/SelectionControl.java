/* Stand-in for the maker's framework (EPB): decides which source rows of a transfer may be
 * chosen, and updates a row when it is chosen, dropped or found already transferred. */
package com.epb.framework;

public interface SelectionControl {

    boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts);

    boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts);

    boolean isSelectAllowed(Object bean, ValueContext[] valueContexts);

    boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts);

    // true when the row is found already chosen (e.g. in the document's lines); it is then shown chosen
    boolean recoverSelectionAndUpdateBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts);

    void reset(ValueContext[] valueContexts);

    void cleanup();
}
