/*
 * Resolves a theme attribute, following references, and returns the resolved value's raw data int.
 */
package torsadex.utils;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {

    public static int resolveThemeAttr(Context c, int attrId) {
        TypedValue typedValue = new TypedValue();
        c.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

}
