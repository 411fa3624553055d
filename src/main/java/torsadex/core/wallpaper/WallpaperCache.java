package torsadex.core.wallpaper;

import java.util.ArrayList;

/**
 * The wallpaper manifest as last downloaded: its categories (WallpaperCategory, "All" first when
 * there are several) and one preview StringPair per category. Null until the manifest loaded.
 */
public final class WallpaperCache {

    public static ArrayList categories;
    public static ArrayList previews;
}
