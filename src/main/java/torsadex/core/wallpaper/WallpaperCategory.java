package torsadex.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category of the wallpaper manifest with its WallpaperImage list.
 */
public final class WallpaperCategory implements Serializable {

    public String name;
    public ArrayList wallpapers;
}
