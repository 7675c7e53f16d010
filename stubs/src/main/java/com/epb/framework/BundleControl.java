/* Stand-in for the maker's framework (EPB): resource bundles are <name>.properties at the root of
 * each folder's resources, in English, read as UTF-8. */
package com.epb.framework;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class BundleControl {

    public static ResourceBundle.Control getAppBundleControl() {
        return CONTROL;
    }

    public static ResourceBundle.Control getLibBundleControl() {
        return CONTROL;
    }

    // the control for the bundles of a package (the bundles are found by name the same way)
    public static ResourceBundle.Control getAppBundleControl(String packageName) {
        return CONTROL;
    }

    public static ResourceBundle.Control getLibBundleControl(String packageName) {
        return CONTROL;
    }

    private static final ResourceBundle.Control CONTROL = new ResourceBundle.Control() {
        @Override
        public List<String> getFormats(String baseName) {
            return FORMAT_PROPERTIES;
        }

        @Override
        public Locale getFallbackLocale(String baseName, Locale locale) {
            return null;
        }
    };
}
