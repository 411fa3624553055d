package com.f.statusbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Sizes and placement of the system bars that StatusBarTint lays its tint views over.
 */
final class SystemBarConfig {

    final boolean hasNavigationBar;
    final int statusBarHeight;
    final int navigationBarHeight;
    final int navigationBarWidth;
    private final boolean atBottom;

    SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        statusBarHeight = dimen(res, "status_bar_height");
        // A "qemu.hw.mainkeys" value of "1" means hardware keys, so no on-screen bar; "0" forces one.
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean shown = showId != 0 && res.getBoolean(showId);
        hasNavigationBar = "1".equals(StatusBarTint.qemuMainKeys) ? false
                : "0".equals(StatusBarTint.qemuMainKeys) || shown;
        // Phones in landscape keep the bar on the right; tablets and portrait keep it at the bottom.
        atBottom = config.smallestScreenWidthDp >= 600 || config.orientation == Configuration.ORIENTATION_PORTRAIT;
        navigationBarHeight = hasNavigationBar ? dimen(res, atBottom ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
        navigationBarWidth = hasNavigationBar ? dimen(res, "navigation_bar_width") : 0;
    }

    private static int dimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    boolean isNavigationAtBottom() {
        return atBottom;
    }
}
