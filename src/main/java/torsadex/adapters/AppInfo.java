/*
 * Mutable holder for an app's title, package name, activity name, icon and selection flag.
 */
package torsadex.adapters;

import android.graphics.drawable.Drawable;

public final class AppInfo {

    public String title = null;
    public String packageName = null;
    public String activity = null;
    public boolean selected = false;
    public Drawable icon;


    public AppInfo(String title, String packageName, String activity, Drawable icon) {
        this.title = title;
        this.packageName = packageName;
        this.activity = activity;
        this.icon = icon;
        // This is the only constructor, so every new entry starts selected despite the false
        // initializer above.
        this.selected = true;
    }
}
