package torsadex.muzei;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.coastalimages.torsadex.R;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import torsadex.core.wallpaper.WallpaperCategory;
import torsadex.core.wallpaper.WallpaperImage;

// Publishes a wallpaper from the manifest on the next-artwork command and on its schedule.
public class ArtSource extends RemoteMuzeiArtSource {

    private static final Random random = new Random();

    public ArtSource() {
        super("ArtSource");
    }

    @Override
    protected void onTryUpdate(int reason) throws RetryException {
        long next = System.currentTimeMillis() + MuzeiConfig.getRefreshInterval(this) * 1000L;
        // Wi-Fi only and no Wi-Fi: nothing now, the next update tries again.
        if (MuzeiConfig.getConnectionMode(this) == MuzeiConfig.CONNECTION_WIFI && !isOnWifi()) {
            scheduleUpdate(next);
            return;
        }
        Artwork current = getCurrentArtwork();
        WallpaperImage image = pick(loadWallpapers(), current == null ? null : current.getToken(),
                MuzeiConfig.getCheckedState(this));
        if (image != null) {
            publishArtwork(new Artwork.Builder()
                    .title(image.name)
                    .byline(image.author)
                    .imageUri(Uri.parse(image.url))
                    .token(image.url)
                    .build());
        }
        scheduleUpdate(next);
    }

    /**
     * A wallpaper whose url differs from the current one when there is one: at random, or the
     * next in the manifest's order.
     */
    static WallpaperImage pick(List<WallpaperImage> images, String currentUrl, boolean atRandom) {
        List<WallpaperImage> others = new ArrayList<>();
        int before = -1;
        for (WallpaperImage image : images) {
            if (!image.url.equals(currentUrl)) {
                others.add(image);
            } else if (before < 0) {
                before = others.size();
            }
        }
        if (others.isEmpty()) {
            return images.isEmpty() ? null : images.get(0);
        }
        if (atRandom) {
            return others.get(random.nextInt(others.size()));
        }
        // The first other one after the current one, wrapping round
        return others.get(Math.max(before, 0) % others.size());
    }

    private List<WallpaperImage> loadWallpapers() throws RetryException {
        List<WallpaperImage> images = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    getString(R.string.config_wallpaper_manifest_url_xxhdpi)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                ArrayList categories = new WallpaperJson(scanner.useDelimiter("\\A").next()).wallpapers;
                // Category 0 holds every wallpaper: "All" when there are several, else the only one.
                for (Object o : ((WallpaperCategory) categories.get(0)).wallpapers) {
                    WallpaperImage image = (WallpaperImage) o;
                    if (image != null && image.url != null) {
                        images.add(image);
                    }
                }
            }
        } catch (Exception e) {
            // No manifest, or one that does not parse: the source tries again soon.
            throw new RetryException(e);
        }
        return images;
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
