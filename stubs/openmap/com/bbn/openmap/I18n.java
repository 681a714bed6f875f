// Stands in for the map toolkit's I18n (translation) interface, written from its callers in this program.
package com.bbn.openmap;

/**
 * Gives the text for a part of the user interface; here always the
 * default text given.
 */
public class I18n {

    public String get(Object requestor, String field, String defaultString) {
        return defaultString;
    }
}
