// Stands in for the map toolkit's Debug class, written from its callers in this program.
package com.bbn.openmap.util;

import java.util.HashSet;
import java.util.StringTokenizer;

import javax.swing.JApplet;

/**
 * Debug output switched on by key. In an application the keys come from
 * the system property "debug" (e.g. -Ddebug=basic,contour); in an applet
 * from the applet parameters named to init. The key "all" turns on every
 * key.
 */
public class Debug {

    protected static HashSet keys = new HashSet();

    /** Reads the keys from the system property "debug". */
    public static void init() {
        String value = System.getProperty("debug");
        if (value != null) {
            StringTokenizer st = new StringTokenizer(value, ", ");
            while (st.hasMoreTokens()) {
                put(st.nextToken());
            }
        }
    }

    /**
     * Turns on each key (a parameter name "debug.key") whose applet
     * parameter is set.
     */
    public static void init(JApplet applet, String[] parameters) {
        init();
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            if (applet.getParameter(parameters[i]) != null) {
                String key = parameters[i];
                put(key.startsWith("debug.") ? key.substring(6) : key);
            }
        }
    }

    public static void put(String key) {
        keys.add(key);
    }

    public static boolean debugging(String key) {
        return keys.contains(key) || keys.contains("all");
    }

    /** Prints the message when the key is on. */
    public static void message(String key, String message) {
        if (debugging(key)) {
            output(message);
        }
    }

    public static void output(String message) {
        System.out.println(message);
    }

    public static void error(String message) {
        System.err.println("ERROR: " + message);
    }
}
