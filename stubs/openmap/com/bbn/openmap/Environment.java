// Stands in for the map toolkit's Environment class, written from its callers in this program.
package com.bbn.openmap;

import java.util.Properties;

import javax.swing.JApplet;

/**
 * Holds the running applet (if any) and the program's properties, so that
 * every part can read its settings. Without an applet the program is an
 * application.
 */
public class Environment {

    private static JApplet applet = null;

    private static Properties properties = new Properties();

    /** Records the applet the program runs in. */
    public static void init(JApplet theApplet) {
        applet = theApplet;
    }

    /** Takes the properties that get(...) reads from. */
    public static void init(Properties props) {
        if (props != null) {
            properties = props;
        }
    }

    public static boolean isApplet() {
        return applet != null;
    }

    public static boolean isApplication() {
        return applet == null;
    }

    /** The applet given to init(JApplet), or null in an application. */
    public static JApplet getApplet() {
        return applet;
    }

    public static String get(String key) {
        return properties.getProperty(key);
    }

    public static String get(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /** The value as a float, or the default when missing or not a number. */
    public static float getFloat(String key, float defaultValue) {
        try {
            return Float.parseFloat(properties.getProperty(key).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The value as an int, or the default when missing or not a number. */
    public static int getInteger(String key, int defaultValue) {
        try {
            return Integer.parseInt(properties.getProperty(key).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
