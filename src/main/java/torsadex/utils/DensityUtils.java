package torsadex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    // Converts DP to px
    public static int dpToPx(Context c, int dp) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        // Scales by the density bucket's factor: at xhdpi (2.0), 16 dp becomes 32 px.
        return Math.round(dp * displayMetrics.density);
    }

}
