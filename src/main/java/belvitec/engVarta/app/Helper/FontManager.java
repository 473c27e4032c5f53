/*
 * Loads a Typeface from an asset path once and serves later requests for the same path from one
 * shared, process-wide cache.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

// Typefaces from the app's assets, e.g. "fonts/fontawesome-webfont.ttf", loaded once each.
public class FontManager {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Being synchronized, two threads asking for the same uncached path cannot both create it; the
     * key is the exact path string.
     */
    public static synchronized Typeface getTypeface(Context context, String font) {
        Typeface typeface = cache.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), font);
            cache.put(font, typeface);
        }
        return typeface;
    }
}
