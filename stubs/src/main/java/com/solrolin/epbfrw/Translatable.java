/* Stand-in for the maker's shell (EPB): marks a class whose messages the shell translates by its
 * application code (here the messages are read as written). */
package com.solrolin.epbfrw;

public interface Translatable {

    String getAppCode();
}
