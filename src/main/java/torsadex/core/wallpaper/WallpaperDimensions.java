package torsadex.core.wallpaper;

/**
 * The size the wallpaper being applied is cropped to.
 */
public final class WallpaperDimensions {

    public static int width;
    public static int height;
}
