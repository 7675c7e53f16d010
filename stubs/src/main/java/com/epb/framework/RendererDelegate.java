/* Stand-in for the maker's framework (EPB): how a column's value is shown. */
package com.epb.framework;

public interface RendererDelegate {

    Object toDisplayValue(Object bean, Object value);
}
