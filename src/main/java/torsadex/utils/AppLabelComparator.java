/*
 * Orders ResolveInfo entries by their application's label, not the activity's own label, so
 * AppListLoader can sort launcher activities alphabetically.
 */
package torsadex.utils;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class AppLabelComparator implements Comparator {

    final PackageManager packageManager;

    // Constructor required to update our final PackageManager
    AppLabelComparator(PackageManager pm) {
        packageManager = pm;
    }

    // Compare two app labels **ignoring** cases
    @Override
    public int compare(Object o1, Object o2) {
        // Each comparison asks the PackageManager for both labels; a non-ResolveInfo argument
        // throws ClassCastException.
        return packageManager.getApplicationLabel(((ResolveInfo) o1).activityInfo.applicationInfo).toString().compareToIgnoreCase(packageManager.getApplicationLabel(((ResolveInfo) o2).activityInfo.applicationInfo).toString());
    }
}
