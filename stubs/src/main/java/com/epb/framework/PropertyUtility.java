/* Stand-in for the maker's framework (EPB): descriptions from an application's layout settings. A
 * block's description is the setting "<Block>.description", else its name in words. */
package com.epb.framework;

import java.util.Properties;

public class PropertyUtility {

    public static String getBlockDescription(Properties config, String blockName) {
        String description = config == null ? null : config.getProperty(blockName + ".description");
        return description != null ? description : blockName.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
    }
}
