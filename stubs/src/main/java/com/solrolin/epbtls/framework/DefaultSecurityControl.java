/* Stand-in for the maker's tools (EPB): the security control that allows every change; the
 * applications' own controls narrow it. */
package com.solrolin.epbtls.framework;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.SecurityControl;
import com.epb.framework.ValueContextUtility;

public class DefaultSecurityControl implements SecurityControl {

    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        return true;
    }

    public void cleanup() {
    }

    protected ApplicationHome searchForApplicationHome(Block block) {
        return block == null ? null : ValueContextUtility.findApplicationHome(block.getValueContexts());
    }
}
