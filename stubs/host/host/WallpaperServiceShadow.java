/*
 * Stand-in for the host's wallpaper service. Robolectric 4.18.1's own shadow of WallpaperManager names
 * android.app.wallpaper.WallpaperDescription, an SDK 36 class that android-all 15 lacks, so it cannot load on
 * SDK 35 and every wallpaper the app sets fails with a NoClassDefFoundError. This shadow takes its place in
 * every run (src/test/resources/robolectric.properties) and keeps the bitmap last set for each target.
 */
package host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {
    private static final Map<Integer, Bitmap> wallpapers = new HashMap<>();
    private static int lastId;

    /** setBitmap(Bitmap) and setBitmap(Bitmap, Rect, boolean) come here, which = FLAG_SYSTEM | FLAG_LOCK. */
    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        for (int target : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & target) != 0) wallpapers.put(target, bitmap);
        }
        return ++lastId;
    }

    /** The bitmap last set for target (FLAG_SYSTEM or FLAG_LOCK), or null. */
    public static Bitmap getBitmap(int target) {
        return wallpapers.get(target);
    }

    /** Back to a device with no wallpaper set (the host keeps this state for the whole process). */
    public static void reset() {
        wallpapers.clear();
    }
}
