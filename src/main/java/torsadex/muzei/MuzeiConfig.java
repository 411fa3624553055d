package torsadex.muzei;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Muzei settings in SharedPreferences "muzei_config": MuzeiSettings writes them, ArtSource
 * reads them.
 */
final class MuzeiConfig {

    static final int CONNECTION_WIFI = 0;
    static final int CONNECTION_ALL = 1;

    private MuzeiConfig() {
    }

    // The checked option: pick at random (true) or in the manifest's order (false).
    static boolean getCheckedState(Context c) {
        return prefs(c).getBoolean("random_order", true);
    }

    static void saveCheckedState(Context c, boolean checked) {
        prefs(c).edit().putBoolean("random_order", checked).apply();
    }

    static int getConnectionMode(Context c) {
        return prefs(c).getInt("connection_mode", CONNECTION_ALL);
    }

    static void setConnectionMode(Context c, int mode) {
        prefs(c).edit().putInt("connection_mode", mode).apply();
    }

    // In seconds; 3 hours until set.
    static int getRefreshInterval(Context c) {
        return prefs(c).getInt("refresh_interval_seconds", 3 * 60 * 60);
    }

    static void setRefreshInterval(Context c, int seconds) {
        prefs(c).edit().putInt("refresh_interval_seconds", seconds).apply();
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("muzei_config", Context.MODE_PRIVATE);
    }
}
