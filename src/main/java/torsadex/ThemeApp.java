/*
 * Does the process-wide startup work in onCreate in a fixed order: crash reporting setup, the
 * shared context and image cache folder, font replacement, analytics, the wallpaper manifest
 * request, a Muzei next-artwork command, a database open when no license check is recorded, image
 * loader configuration and the icon pack load. The static appContext stored there is what
 * loadWallpaperManifest, getDatabase and getAppContext read, so those work only after onCreate has
 * run. The manifest request is queued on an executor and not awaited.
 */
package torsadex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import io.fabric.sdk.android.DefaultLogger;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import com.coastalimages.torsadex.R;
import com.e.a.b.e_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;

import torsadex.core.icon.IconManager;
import torsadex.core.icon.IconPackLoader;
import torsadex.core.icon.IconSearchProvider;
import torsadex.muzei.ArtSource;
import torsadex.utils.FontReplacer;
import torsadex.utils.PrefsStore;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class ThemeApp extends MultiDexApplication {

    private final String logTag = "ThemeApp";
    private static Context appContext;
    private File cacheDir;
    protected static f_2 imageLoader = f_2.a();

    @Override
    public void onCreate() {
        super.onCreate();

        //Fabric setup with the crash reporting kit
        Fabric.Builder fabricBuilder = new Fabric.Builder(this);
        // The Fabric builder's fields are filled directly, with Crashlytics as the only kit; the
        // check throws if kits were already set.
        Kit[] kits = {new com.crashlytics.android.Crashlytics()};
        if (fabricBuilder.kits != null) {
            throw new IllegalStateException("Kits already set.");
        }
        fabricBuilder.kits = kits;
        // With debuggable forced to false, the logger branch below always takes the DefaultLogger
        // built with a byte argument.
        fabricBuilder.debuggable = false;
        // Each further setting gets a default only while still null: a priority thread pool, a
        // main-looper handler, the package name as app identifier and the empty initialization
        // callback.
        if (fabricBuilder.threadPoolExecutor == null) {
            fabricBuilder.threadPoolExecutor = PriorityThreadPoolExecutor.create();
        }
        if (fabricBuilder.handler == null) {
            fabricBuilder.handler = new Handler(Looper.getMainLooper());
        }
        if (fabricBuilder.logger == null) {
            if (fabricBuilder.debuggable) {
                fabricBuilder.logger = new DefaultLogger();
            } else {
                fabricBuilder.logger = new DefaultLogger((byte) 0);
            }
        }
        if (fabricBuilder.appIdentifier == null) {
            fabricBuilder.appIdentifier = fabricBuilder.context.getPackageName();
        }
        if (fabricBuilder.initializationCallback == null) {
            fabricBuilder.initializationCallback = InitializationCallback.EMPTY;
        }
        Map kitMap;
        // kits was assigned above, so the map always comes from Fabric.getKitMap over that array.
        if (fabricBuilder.kits == null) {
            kitMap = new HashMap<>();
        } else {
            kitMap = Fabric.getKitMap(Arrays.asList(fabricBuilder.kits));
        }
        IdManager idManager = new IdManager(fabricBuilder.context, fabricBuilder.appIdentifier,
                fabricBuilder.appInstallIdentifier, kitMap.values());
        Fabric.setFabric(new Fabric(fabricBuilder.context, kitMap, fabricBuilder.threadPoolExecutor,
                fabricBuilder.handler, fabricBuilder.logger, fabricBuilder.debuggable,
                fabricBuilder.initializationCallback, idManager));

        // Must be stored before loadWallpaperManifest and getDatabase run further down, since both
        // read it.
        appContext = getApplicationContext();

        //Get cache dir
        String cachePath = appContext.getResources().getString(R.string.main_external_storage_folder) + "/"
                + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/"
                + appContext.getResources().getString(R.string.cache_external_storage_folder);
        File cacheFolder = null;
        // External storage is chosen only when it is mounted and com.e.a.c.h.a returns true for
        // this context. The path joins three folder-name string resources with slashes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && com.e.a.c.h.a(appContext)) {
            cacheFolder = new File(Environment.getExternalStorageDirectory(), cachePath);
        }
        // Uses the internal cache directory when no external folder was chosen, or when it does
        // not exist and mkdirs fails; an existing folder is kept without calling mkdirs.
        cacheDir = cacheFolder == null || !cacheFolder.exists() && !cacheFolder.mkdirs()
                ? appContext.getCacheDir() : cacheFolder;

        //Setup typefaces
        FontReplacer.setTypefaceFromAsset(this, "DEFAULT", "Roboto-Light.ttf");
        FontReplacer.setTypefaceFromAsset(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
        FontReplacer.setTypefaceFromAsset(this, "MONOSPACE", "Roboto-Light.ttf");
        FontReplacer.setTypefaceFromAsset(this, "SANS_SERIF", "Roboto-Light.ttf");
        FontReplacer.setTypefaceFromAsset(this, "SERIF", "Roboto-Light.ttf");

        //Init Analytics
        AnalyticsTrackers.initialize(this);

        //Check for wallpaper manifest
        loadWallpaperManifest();

        // When this stored flag is false, getDatabase is called once after the Muzei command to
        // open the search database; its returned handle is not kept.
        Boolean licenseValid = PrefsStore.isLicenseChecked(appContext);

        //Muzei
        Intent bindIntent = new Intent(this, ArtSource.class);
        // Addressed to ArtSource with the Muzei API command action and the next-artwork command
        // id, so the service is asked to advance its artwork at every app start.
        bindIntent.setAction("com.google.android.apps.muzei.api.action.HANDLE_COMMAND");
        bindIntent.putExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", ArtSource.BUILTIN_COMMAND_ID_NEXT_ARTWORK);
        startService(bindIntent);

        if (!licenseValid)
            ThemeApp.getDatabase();

        //Image loader setup, only when not yet configured
        Context applicationContext = getApplicationContext();
        // Everything up to the final loader.a call only assembles settings, and the whole block is
        // skipped once imageLoader.b is set.
        if (imageLoader.b == null) {
            e_2 optionsBuilder = new e_2();
            // The options builder gets three flags, j, ARGB_8888 as preferred config, and the same
            // placeholder drawable in both b and c.
            optionsBuilder.g = true;
            optionsBuilder.h = true;
            optionsBuilder.i = true;
            optionsBuilder.j = com.e.a.b.a.e.a;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            optionsBuilder.k.inPreferredConfig = config;
            optionsBuilder.b = R.drawable.app_ic_wallpaper_placeholder;
            optionsBuilder.c = R.drawable.app_ic_wallpaper_placeholder;
            com.e.a.b.i configBuilder = new com.e.a.b.i(applicationContext);
            if (configBuilder.c != null || configBuilder.d != null) {
                // These checks, repeated before each setting, only log a warning through
                // com.e.a.c.e.c when the fields they name are already set; they never stop the
                // setup.
                com.e.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            // g and h_3 are both 3, and together with j they are passed to com.e.a.b.a_2.a to fill
            // c and d below when those are null.
            configBuilder.g = 3;
            if (configBuilder.c != null || configBuilder.d != null) {
                com.e.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            configBuilder.h_3 = 3;
            com.e.a.a.a.a.b_2 diskCache = new com.e.a.a.a.a.b_2(cacheDir);
            if (configBuilder.l > 0L || configBuilder.m > 0) {
                com.e.a.c.e.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            if (configBuilder.p != null) {
                com.e.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            configBuilder.o = diskCache;
            com.e.a.a.a.b.c fileNameGenerator = new com.e.a.a.a.b.c();
            if (configBuilder.o != null) {
                com.e.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            configBuilder.p = fileNameGenerator;
            int processingOrder = com.e.a.b.a.h.a;
            if (configBuilder.c != null || configBuilder.d != null) {
                com.e.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            configBuilder.j = processingOrder;
            configBuilder.t = true;
            configBuilder.s = optionsBuilder.a();
            f_2 loader = f_2.a();
            // Defaults follow for fields still null; a c or d that was already present sets e or f
            // instead.
            if (configBuilder.c == null) {
                configBuilder.c = com.e.a.b.a_2.a(configBuilder.g, configBuilder.h_3, configBuilder.j);
            } else {
                configBuilder.e = true;
            }
            if (configBuilder.d == null) {
                configBuilder.d = com.e.a.b.a_2.a(configBuilder.g, configBuilder.h_3, configBuilder.j);
            } else {
                configBuilder.f = true;
            }
            if (configBuilder.o == null) {
                if (configBuilder.p == null) {
                    configBuilder.p = new com.e.a.a.a.b.b_2();
                }
                configBuilder.o = com.e.a.b.a_2.a(configBuilder.b, configBuilder.p, configBuilder.l, configBuilder.m);
            }
            if (configBuilder.n == null) {
                Context builderContext = configBuilder.b;
                int memoryCacheSize = configBuilder.k;
                // With k at zero, the size is one eighth of the memory class in bytes, using the
                // large class when the app declares a large heap on Honeycomb or later. For
                // example, a class of 192 gives 192 * 1048576 / 8 = 25165824.
                if (memoryCacheSize == 0) {
                    ActivityManager activityManager = (ActivityManager) builderContext.getSystemService(Context.ACTIVITY_SERVICE);
                    int memoryClass = activityManager.getMemoryClass();
                    memoryCacheSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                            && (builderContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                            ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
                }
                configBuilder.n = new com.e.a.a.b.a.b_2(memoryCacheSize);
            }
            if (configBuilder.i) {
                configBuilder.n = new com.e.a.a.b.a.a_2(configBuilder.n, new com.e.a.c.g());
            }
            if (configBuilder.q == null) {
                Context builderContext = configBuilder.b;
                configBuilder.q = new com.e.a.b.d.a_2(builderContext);
            }
            if (configBuilder.r == null) {
                boolean writeLogs = configBuilder.t;
                configBuilder.r = new com.e.a.b.b.a_2(writeLogs);
            }
            if (configBuilder.s == null) {
                configBuilder.s = new e_2().a();
            }
            // This call alone hands the assembled builder, wrapped in a g_2, to the loader.
            loader.a(new g_2(configBuilder, (byte) 0));
        }

        //Icon loader
        (IconManager.loadTask = new IconPackLoader()).context = appContext;
        // context is assigned in the same statement that creates the task, before execute starts
        // it with an empty argument array.
        IconManager.loadTask.execute(new Void[0]);
    }

    /**
     * Queues a request for the manifest URL held in a config string resource on the downloader's
     * executor and returns without waiting; WallpaperListCallback handles the reply. It reads
     * appContext, so it needs onCreate to have run.
     */
    public static void loadWallpaperManifest() {

        String wallpaperSource = appContext.getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);

        com.c.a.a.a_2 downloader = new com.c.a.a.a_2();
        com.c.a.a.t callback = new WallpaperListCallback();
        DefaultHttpClient httpClient = downloader.a;
        HttpContext httpContext = downloader.b;
        HttpUriRequest request = new com.c.a.a.j(com.c.a.a.a_2.a(downloader.e, wallpaperSource));
        // Throws when callback.a() is true and callback.b() is false, which per the message means
        // a handler not created on a looper thread.
        if (callback.a() && !callback.b()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        callback.a(request.getAllHeaders());
        callback.a(request.getURI());
        com.c.a.a.f requestTask = new com.c.a.a.f(httpClient, httpContext, request, callback);
        downloader.c.submit(requestTask);
        new com.c.a.a.s(requestTask);
    }

    public static SQLiteDatabase getDatabase() {
        // Opens the search database for reading through the IconSearchProvider instance for
        // appContext; before onCreate that context is null.
        return IconSearchProvider.getInstance(appContext).getReadableDatabase();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
