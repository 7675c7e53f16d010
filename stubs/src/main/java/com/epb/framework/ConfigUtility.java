/* Stand-in for the maker's framework (EPB): an application's layout settings, read from
 * <package>/app.config where one ships (none do yet: the stand-in view does not render layouts). */
package com.epb.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtility {

    // the package of the application that calls (the class asking, as the stack shows it)
    public static String getPackageName() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String className = stack.length > 1 ? stack[1].getClassName() : ConfigUtility.class.getName();
        int dot = className.lastIndexOf('.');
        return dot < 0 ? "" : className.substring(0, dot);
    }

    // the settings common to all applications (com/epb/framework/common.config where one ships)
    public static Properties loadCommonConfig() {
        Properties properties = new Properties();
        try (InputStream in = ConfigUtility.class.getResourceAsStream("/com/epb/framework/common.config")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException ignored) {
        }
        return properties;
    }

    public static Properties loadAppConfig(Object application, boolean includingCommon) {
        Properties properties = new Properties();
        String path = "/" + application.getClass().getPackage().getName().replace('.', '/') + "/app.config";
        try (InputStream in = application.getClass().getResourceAsStream(path)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException ignored) {
        }
        return properties;
    }
}
