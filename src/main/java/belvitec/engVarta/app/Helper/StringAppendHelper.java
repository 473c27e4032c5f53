/*
 * Stateless static helpers that join values with string concatenation and wrap one key and value
 * in a new HashMap.
 */
package belvitec.engVarta.app.Helper;

import java.util.HashMap;

// The app's shared string and map building steps.
public final class StringAppendHelper {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(Object a, String separator, Object b) {
        return a + separator + b;
    }

    // "0" before 5 gives "05".
    public static String pad(long value, String prefix) {
        // The prefix is added whatever the value's width, so "0" before 12 gives "012".
        return prefix + value;
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static HashMap<String, Object> createMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
