package torsadex.core.wallpaper;

/**
 * True while MainActivity was opened to pick a wallpaper (ACTION_SET_WALLPAPER).
 */
public final class WallpaperState {

    public static boolean launchedForWallpaper;
}
