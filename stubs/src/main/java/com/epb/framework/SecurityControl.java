/* Stand-in for the maker's framework (EPB): what the user may change. */
package com.epb.framework;

public interface SecurityControl {

    boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName);

    void cleanup();
}
