/* Stand-in for the maker's framework (EPB): the importer's value context name. */
package com.epb.framework;

public class Importer {

    public static final String CONTEXT_NAME_IMPORTER = "importer";
}
