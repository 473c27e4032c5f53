/*
 * Flattens an Android Bundle into a map of text values, so a number extra 5 is read back as "5".
 */
package belvitec.engVarta.app.Helper;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class BundleConverter {

    // Each extra as text; a null extra stays null.
    public static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        // The bundle must not be null; an empty bundle gives an empty map.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, value == null ? null : String.valueOf(value));
        }
        return map;
    }
}
