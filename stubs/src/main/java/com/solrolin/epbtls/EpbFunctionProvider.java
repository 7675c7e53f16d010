/* Stand-in for the maker's tools (EPB): extra functions hung on an application's window (the maker's
 * script generation); nothing is added here. */
package com.solrolin.epbtls;

public class EpbFunctionProvider {

    public static void provideScriptGenerationFunctionFor(java.awt.Component component, Object option) {
    }
}
