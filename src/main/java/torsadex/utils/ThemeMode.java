/*
 * Holds the last mode applyTheme picked: 0 light, 1 dark.
 */
package torsadex.utils;

public final class ThemeMode {
    public static int value = 0;
}
