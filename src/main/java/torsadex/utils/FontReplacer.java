/*
 * Loads a typeface from the app's assets and stores it, via reflection, in the static Typeface
 * field named fontName, so code reading that field afterwards gets the replacement.
 */
package torsadex.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;

public final class FontReplacer {

    public static void setTypefaceFromAsset(Context c, String fontName, String fontAssetName) {
        // Loaded outside the try, so a bad asset path fails the call instead of being logged.
        Typeface replaceFont =  Typeface.createFromAsset(c.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(fontName);
            field.setAccessible(true);
            field.set(null, replaceFont);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }
}
