/*
 * Parses a JSON string into a list of wallpaper categories through WallpaperJsonParser.
 */
package torsadex.muzei;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperJson {

    public static String sourceFile = "JSON.java";

    public final ArrayList wallpapers;

    public WallpaperJson(String jsonString) throws JSONException {

        // Malformed JSON text throws JSONException from the constructor.
        final JSONObject jsonRoot = new JSONObject(jsonString.toString());

        new WallpaperJsonParser(this);

        // Structural problems such as a missing "wallpapers" object leave this list null rather
        // than throwing.
        this.wallpapers = WallpaperJsonParser.parseCategories(jsonRoot);
    }

}
