/*
 * Reads and writes app settings in the private preferences file "my_prefs" through getPrefs, which
 * each accessor calls afresh.
 */
package torsadex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    // Shared preferences keys
    private static String columnsKey = "number_columns";
    private static String licenseKey = "license_check";
    private static String removeAppKey = "remove_app";

    // Shared preferences file name
    private static String prefsName = "my_prefs";

    // == Preference methods ==
    // Columns
    public static int getColumns(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Returns 2 columns until setColumns has stored a value.
        return prefs.getInt(columnsKey, 2);
    }

    public static void setColumns(Context c, int cols) {
        SharedPreferences prefs = getPrefs(c);
        // apply writes to disk in the background, while a get right after already sees the new
        // value in memory.
        prefs.edit().putInt(columnsKey, cols).apply();
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static Boolean isLicenseChecked(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Reports false until setLicenseChecked has stored a value.
        return prefs.getBoolean(licenseKey, false);
    }

    public static void setLicenseChecked(Context c, Boolean check) {
        SharedPreferences prefs = getPrefs(c);
        prefs.edit().putBoolean(licenseKey, check).apply();
    }

}
