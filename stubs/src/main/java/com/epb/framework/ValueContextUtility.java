/* Stand-in for the maker's framework (EPB): looks values up in value contexts. */
package com.epb.framework;

/**
 * Looks up value contexts by name or by ApplicationHome type, or a value from a named context
 * (optionally searched backwards) or the first non-null one any context gives; a null array gives
 * null.
 */
public class ValueContextUtility {

    public static ValueContext findValueContext(ValueContext[] valueContexts, String contextName) {
        if (valueContexts != null) {
            for (ValueContext valueContext : valueContexts) {
                if (valueContext != null && contextName.equals(valueContext.getConextName())) {
                    return valueContext;
                }
            }
        }
        return null;
    }

    public static ApplicationHome findApplicationHome(ValueContext[] valueContexts) {
        if (valueContexts != null) {
            for (ValueContext valueContext : valueContexts) {
                if (valueContext instanceof ApplicationHome) {
                    return (ApplicationHome) valueContext;
                }
            }
        }
        return null;
    }

    // lastOne: search the contexts from the last one backwards
    public static Object findValueIn(ValueContext[] valueContexts, String valueId, String contextName, boolean lastOne) {
        if (valueContexts == null) {
            return null;
        }
        for (int i = 0; i < valueContexts.length; i++) {
            ValueContext valueContext = valueContexts[lastOne ? valueContexts.length - 1 - i : i];
            if (valueContext != null && contextName.equals(valueContext.getConextName())) {
                return valueContext.getContextValue(valueId);
            }
        }
        return null;
    }

    public static Object findValue(ValueContext[] valueContexts, String valueId) {
        if (valueContexts != null) {
            for (ValueContext valueContext : valueContexts) {
                Object value = valueContext == null ? null : valueContext.getContextValue(valueId);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }
}
