package torsadex.core.wallpaper;

/**
 * How WallpaperFullActivity.cropBitmap fits a wallpaper into the screen size.
 */
public final class ScaleMode {

    public static final int CENTER_CROP = 1;
    public static int ACTIVE_MODE = CENTER_CROP;
}
