/*
 * Caches Typefaces loaded from app assets, keyed by asset path. Lookups synchronize on the map, so
 * concurrent callers create each font only once and share the same instance.
 */
package torsadex.muzei;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class FontCache {

    public static Typeface getTypeface(Context context, String font) {
        synchronized (typefaces) {
            if (!typefaces.containsKey(font)) {
                Typeface t =Typeface.createFromAsset(context
                        .getApplicationContext().getAssets(), font);
                typefaces.put(font, t);
            }
            return (Typeface) typefaces.get(font);
        }
    }

    /**
     * Entries are never removed, so each distinct path stays loaded for the life of the process.
     */
    private static final Map typefaces = new HashMap();

}
