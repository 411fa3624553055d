package torsadex.core.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the manifest: its name, author, thumbnail and full image addresses.
 */
public final class WallpaperImage implements Serializable {

    public String name;
    public String author;
    public String thumbUrl;
    public String url;
}
