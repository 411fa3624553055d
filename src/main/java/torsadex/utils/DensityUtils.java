package torsadex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    // Converts DP to px
    public static int dpToPx(Context c, int dp) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        // Scales by horizontal physical dpi over 160, not by density: at 320 xdpi, 16 dp becomes
        // 32 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}
