/* Stand-in for the maker's tools (EPB): the selection control that lets every source row be
 * chosen and dropped and changes nothing; the applications' own controls narrow it. */
package com.solrolin.epbtls.framework;

import com.epb.framework.SelectionControl;
import com.epb.framework.ValueContext;

public class DefaultSelectionControl implements SelectionControl {

    public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        return true;
    }

    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        return true;
    }

    public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    public boolean recoverSelectionAndUpdateBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        return false;
    }

    public void reset(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
