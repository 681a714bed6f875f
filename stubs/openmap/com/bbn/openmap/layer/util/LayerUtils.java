// Stands in for the map toolkit's LayerUtils class, written from its callers in this program.
package com.bbn.openmap.layer.util;

import java.awt.Color;

/**
 * Helpers for reading layer settings.
 */
public class LayerUtils {

    /**
     * A colour from hex digits: AARRGGBB, or RRGGBB (opaque).
     * 
     * @throws NumberFormatException when the text is not such a number.
     */
    public static Color parseColor(String hex) throws NumberFormatException {
        String digits = hex.trim();
        if (digits.startsWith("#")) {
            digits = digits.substring(1);
        }
        int value = (int) Long.parseLong(digits, 16);
        if (digits.length() <= 6) {
            return new Color(value);
        }
        return new Color(value, true);
    }
}
