/*
 * Keeps the theme choice as an int under "app_theme" in "my_prefs" and applies the matching style
 * to a context. applyTheme also mirrors the choice into ThemeMode.value. Each apply method rereads
 * the stored mode into currentTheme.
 */
package torsadex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.coastalimages.torsadex.R;

public final class ThemeManager {

    // == Runtime fields ==
    private static int currentTheme;

    private static String themeKey = "app_theme";
    private static String prefsName = "my_prefs";

    // == Themes methods ==
    public static int getThemeMode(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // Mode 0, also the default before any set, means the light styles.
        return prefs.getInt(themeKey, 0);
    }

    public static void setThemeMode(Activity c, int mode) {
        SharedPreferences prefs = getPrefs(c);
        prefs.edit().putInt(themeKey, mode).apply();
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void applyWallpaperTheme(Context c) {
        currentTheme = getThemeMode(c);
        // Any mode other than 0 selects the dark style here, as in applyTheme.
        if (currentTheme == 0) {
            c.setTheme(R.style.WallPaperTheme);
        } else {
            c.setTheme(R.style.WallPaperThemeDark);
        }
    }

    public static void applyTheme(Context c) {
        currentTheme = getThemeMode(c);
        if (currentTheme == 0) {
            c.setTheme(R.style.AppTheme);
            ThemeMode.value = 0;
        } else {
            c.setTheme(R.style.AppThemeDark);
            ThemeMode.value = 1;
        }
    }

    public static int applyThemeIsDark(Context c) {
        int isDark = 0;
        currentTheme = getThemeMode(c);
        // Only mode 1 counts as dark here, so a stored 2 gives the light theme and returns 0,
        // while applyTheme would pick dark for it.
        switch (currentTheme) {
            case 0:
                c.setTheme(R.style.AppTheme);
                isDark = 0;
                break;
            case 1:
                c.setTheme(R.style.AppThemeDark);
                isDark = 1;
                break;
            default:
                c.setTheme(R.style.AppTheme);
                isDark = 0;
                break;
        }
        return isDark;
    }

}
