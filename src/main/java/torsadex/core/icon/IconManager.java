package torsadex.core.icon;

/**
 * Holds the icon pack load task that ThemeApp starts, so others can wait for it (get()).
 */
public final class IconManager {

    public static IconPackLoader loadTask;
}
