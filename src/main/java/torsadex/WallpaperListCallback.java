/*
 * Handles a JSON response by parsing it into WallpaperCache.categories and rebuilding
 * WallpaperCache.previews with one name and thumbnail pair per category, taken from that
 * category's first wallpaper. The int-taking override does nothing.
 */
package torsadex;

import torsadex.adapters.StringPair;
import torsadex.core.wallpaper.WallpaperCache;
import torsadex.core.wallpaper.WallpaperCategory;
import torsadex.core.wallpaper.WallpaperImage;
import torsadex.muzei.WallpaperJsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

final class WallpaperListCallback extends com.c.a.a.k {
	@Override
	public final void a(JSONObject response) {
		WallpaperCache.categories = WallpaperJsonParser.parseCategories(response);
		// previews is rebuilt from scratch, so entry i matches category i. Reading get(0) expects
		// each category to hold at least one wallpaper.
		WallpaperCache.previews = new ArrayList<>();
		for (int i = 0; i < WallpaperCache.categories.size(); i++) {
			StringPair sp = new StringPair(((WallpaperCategory) WallpaperCache.categories.get(i)).name,
					((WallpaperImage) ((WallpaperCategory) WallpaperCache.categories.get(i)).wallpapers.get(0)).thumbUrl);
			((WallpaperCategory) WallpaperCache.categories.get(i)).wallpapers.get(0);
			WallpaperCache.previews.add(sp);
		}
	}

	@Override
	public final void a(int statusCode) {
	}
}
