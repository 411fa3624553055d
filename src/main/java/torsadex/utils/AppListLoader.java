package torsadex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import torsadex.adapters.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects launcher activities that have no appfilter entry. Results accumulate in installedApps
 * across calls and are never cleared here.
 */
public final class AppListLoader {

    // ArrayList to hold the launcher apps that are not yet themed
    final static ArrayList installedApps = new ArrayList();

    public static void loadLaunchers(Context context) {
        // Get AppFilter data to check list of installed apps of not yet themed
        final ArrayList appFilterApps = AppFilterLoader.getComponentList();
        // Get all installed app launchers
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        // Sorting happens before filtering, so the kept apps stay in label order.
        Collections.sort(list, new AppLabelComparator(pm));
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
            }
        }
        if (list != null) {
            if (!list.isEmpty()) {
                try {
                    // The "package/activity" key must match AppFilterLoader's string exactly, or
                    // the app counts as unthemed.
                    for (ResolveInfo resolveInfo : list) {
                        // Keep only launcher activities that appfilter.xml does not theme yet
                        if (!(appFilterApps.contains(resolveInfo.activityInfo.packageName + "/" + resolveInfo.activityInfo.name))) {
                            String appName = resolveInfo.loadLabel(pm).toString();
                            String appPackageName = resolveInfo.activityInfo.packageName;
                            String appActivityName = resolveInfo.activityInfo.name;
                            // Uses the app icon, not the activity icon. An unknown package throws
                            // here, and apps added before it stay in the list.
                            Drawable appIcon = pm.getApplicationIcon(appPackageName);
                            AppInfo newAppInfo = new AppInfo(appName, appPackageName, appActivityName, appIcon);
                            installedApps.add(newAppInfo);
                        }
                    }
                } catch (Exception e) {
                    // A failure ends the scan silently
                }
            }
        }
    }

    // return all non-themed apps
    public static ArrayList getInstalledApps() {
        return installedApps;
    }

}
