/*
 * Maps display metrics to names: the density factor to a density bucket label, and the screen
 * layout size bits to a size word.
 */
package torsadex.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils {

    public static String getDensityBucket(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Checks run from the highest threshold down, so each density gets the first bucket it
        // reaches: 2.625 returns "xhdpi", 0.75 returns "ldpi".
        if (density >= 4.0) {
            return "xxxhdpi";
        } else if (density >= 3.0) {
            return "xxhdpi";
        } else if (density >= 2.0) {
            return "xhdpi";
        } else if (density >= 1.5) {
            return "hdpi";
        } else if (density >= 1.0) {
            return "mdpi";
        } else {
            return "ldpi";
        }
    }

    public static String getScreenSizeName(Context c) {
        // The mask keeps only the size bits of screenLayout, dropping the other flags packed into
        // the same int.
        int screenSize = c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String screenSizeDescription;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSizeDescription = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSizeDescription = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSizeDescription = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSizeDescription = "xlarge";
                break;
            default:
                // Covers SCREENLAYOUT_SIZE_UNDEFINED and any size value not listed above.
                screenSizeDescription = "undefined";
                break;
        }
        return screenSizeDescription;
    }

}
