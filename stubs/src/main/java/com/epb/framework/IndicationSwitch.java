/* Stand-in for the maker's framework (EPB): the colour and hint a view shows beside a row. */
package com.epb.framework;

import java.awt.Color;

public interface IndicationSwitch {

    Color getIndicationColor(Object bean, ValueContext[] valueContexts, TransformSupport[] transformSupports);

    String getIndicationHint(Object bean, ValueContext[] valueContexts, TransformSupport[] transformSupports);

    void cleanup();
}
