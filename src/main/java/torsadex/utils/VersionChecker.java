package torsadex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;

public final class VersionChecker extends Activity {

    private static Context appContext;

    // Check the current version to see if it is more recent than the stored version, if it is store the more recent version
    public static int checkAndStoreBuildNumber(Context context, SharedPreferences prefs) {
        // Returns 0 and stores the build when the installed build is newer, otherwise returns 1.
        // With 5 stored and 6 installed it returns 0; the next call compares 6 with 6 and returns
        // 1.
        int sameBuild = 0;
        appContext = context;
        // The default is 1, so a first run with versionCode 1 already returns 1.
        int lastBuild = prefs.getInt("Build Number", 1);
        PackageInfo pInfo;
        // Stays 0 if the lookup fails, so the method returns 1 and stores nothing.
        int version = 0;
        PackageManager pm = appContext.getPackageManager();
        if (pm != null) {
            try {
                pInfo = pm.getPackageInfo(appContext.getPackageName(), 0);
                version = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
        // If the current version is more recent than the last version then store as lastBuild
        if (version > lastBuild) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("Build Number", version);
            editor.apply();
        } else {
            sameBuild = 1;
        }
        return sameBuild;
    }
}
