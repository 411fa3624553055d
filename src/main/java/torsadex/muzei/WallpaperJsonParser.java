/*
 * Converts a root object of the form
 * {"wallpapers":{"category":[{"name","wallpaper":[{name,author,thumbUrl,url}]}]}} into
 * WallpaperCategory objects holding WallpaperImage entries. The null-tolerant getters turn absent
 * or JSON-null keys into null. A category that throws is dropped, but a failure outside the
 * category loop makes the whole result null.
 */
package torsadex.muzei;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import torsadex.core.wallpaper.WallpaperCategory;
import torsadex.core.wallpaper.WallpaperImage;

public final class WallpaperJsonParser {

    final WallpaperJson owner;

    public WallpaperJsonParser(WallpaperJson owner) {
        this.owner = owner;
    }

    /**
     * A missing "wallpapers" or "category" key makes categories null. categories.length() then
     * throws inside the try, and the method returns null instead of an empty list.
     */
    public static ArrayList parseCategories(JSONObject o) {

        try {

            final ArrayList wallpapers = new ArrayList();

            final JSONObject wallPapersObject = o.isNull("wallpapers")?null:o.getJSONObject("wallpapers");

            final JSONArray categories = getArrayOrNull(wallPapersObject, "category");

            for (int i = 0;i<categories.length();i++){

                // A JSON-null element reaches parseCategory as null and yields an unnamed, empty
                // category, not a dropped one.
                final JSONObject category = getObjectAt(categories, i);

                // A category that fails to parse is left out.
                final WallpaperCategory parsed = WallpaperJsonParser.parseCategory(category);
                if (parsed != null) wallpapers.add(parsed);

            }
            // With more than one category, an "All" category with every wallpaper is put first
            if (wallpapers.size()> 1) {

                // With two categories of 3 and 4 images, "All" holds 7 references to the same
                // image objects, and the list ends with 3 entries.
                final WallpaperCategory all = new WallpaperCategory();

                all.name = "All";

                all.wallpapers = new ArrayList();

                for (int i = 0; i < wallpapers.size(); i++) {
                    all.wallpapers.addAll(((WallpaperCategory)wallpapers.get(i)).wallpapers);
                }

                wallpapers.add(0, all);
            }
            return wallpapers;

        } catch (Exception e){

            return null;
        }
    }

    private static WallpaperCategory parseCategory(JSONObject o) {

        try {
            final WallpaperCategory category = new WallpaperCategory();
            // A category without a "wallpaper" array still gets an empty list, never null.
            category.wallpapers = new ArrayList();
            category.name = getStringOrNull(o, "name");

            final JSONArray wallpapers = getArrayOrNull(o, "wallpaper");

            if (wallpapers != null) {

                for (int i = 0;i <wallpapers.length();i++){


                    // A null element becomes an image with every field null. A non-object element
                    // throws and drops the whole category.
                    final JSONObject wallpaper = getObjectAt(wallpapers, i);
                    final WallpaperImage image =  new WallpaperImage();
                    image.name  = getStringOrNull(wallpaper, "name");
                    image.author  = getStringOrNull(wallpaper,"author");
                    image.thumbUrl = getStringOrNull(wallpaper,"thumbUrl");
                    image.url = getStringOrNull(wallpaper,"url");
                    category.wallpapers.add(image);
                }
            }
            return category;

        }catch (Exception e){

            return null;
        }

    }

    /**
     * Each helper treats a null container and a missing or null key alike, but a present value of
     * the wrong type still throws.
     */
    private static String getStringOrNull(JSONObject o, String key) throws JSONException {
        return ((o == null) || (o.isNull(key)))?null:o.getString(key);
    }
    private static JSONObject getObjectAt(JSONArray array, int index) throws JSONException {
        return ((array == null) || (array.isNull(index)))?null:array.getJSONObject(index);
    }
    private static JSONArray getArrayOrNull(JSONObject o, String key) throws JSONException{
        return (o == null) || (o.isNull(key)) ? null : o.getJSONArray(key);
    }

}
