/*
 * The export runs in three steps. onPreExecute snapshots the fragment's request list and tells the
 * host the export began. doInBackground writes the files and the zip, and onPostExecute hands the
 * request text to the host. Only entries marked selected are exported. The task uses the
 * fragment's static request paths and empties the files folder first, so each run replaces the
 * previous export.
 */
package torsadex.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import torsadex.adapters.AppInfo;
import torsadex.core.icon.IconApplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Writes each selected app's icon as a PNG and an appfilter.xml into requestFilesPath, zips that
 * folder to requestFolderPath/<device>-<release>.zip, and hands the request text to the host.
 */
final class IconExportTask extends AsyncTask<Void, Void, StringBuilder> {

    final IconRequestFragment fragment;
    // Copied on the UI thread, so swipes during the export do not touch the list being read.
    ArrayList<AppInfo> apps;

    IconExportTask(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        apps = new ArrayList<>(fragment.requests);
        // Without a host the notice is skipped, but the export still runs.
        if (fragment.host != null) {
            fragment.host.onExportStarted();
        }
    }

    @Override
    protected final StringBuilder doInBackground(Void... params) {
        StringBuilder requestText = new StringBuilder();
        StringBuilder appfilter = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        File filesDir = new File(IconRequestFragment.requestFilesPath);
        // Emptying the folder first keeps icons from an earlier export out of this zip.
        IconRequestFragment.deleteRecursively(filesDir);
        filesDir.mkdirs();
        // This set is shared across the loop, so drawableName makes each PNG file and drawable
        // name distinct.
        HashSet<String> names = new HashSet<>();
        try {
            for (AppInfo app : apps) {
                if (!app.selected) {
                    continue;
                }
                String name = drawableName(app, names);
                // An app without an icon still gets its appfilter entry and request text, just no
                // PNG.
                if (app.icon != null) {
                    OutputStream out = new FileOutputStream(new File(filesDir, name + ".png"));
                    try {
                        IconApplier.toBitmap(app.icon).compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                }
                String component = app.packageName + "/" + app.activity;
                appfilter.append("    <item component=\"ComponentInfo{").append(component)
                        .append("}\" drawable=\"").append(name).append("\"/>\n");
                requestText.append(app.title).append('\n').append(component).append('\n')
                        .append("https://play.google.com/store/apps/details?id=").append(app.packageName)
                        .append("\n\n");
            }
            appfilter.append("</resources>\n");
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(filesDir, "appfilter.xml")), "UTF-8");
            try {
                writer.write(appfilter.toString());
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // An IO failure stops the loop and the appfilter write. The zip is still made from the
            // files already written, and the partial text is returned.
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
        }
        // The zip is named from the device code name and the Android release.
        IconRequestFragment.zipDirectory(IconRequestFragment.requestFilesPath, IconRequestFragment.requestFolderPath
                + "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        return requestText;
    }

    @Override
    protected final void onPostExecute(StringBuilder requestText) {
        if (fragment.host != null) {
            fragment.host.onExportFinished(requestText);
        }
    }

    /**
     * The app title as a drawable name ("My App 2" gives my_app_2), unique within this export.
     */
    private static String drawableName(AppInfo app, HashSet<String> used) {
        // A null title falls back to the package name.
        String source = app.title != null ? app.title : app.packageName;
        // Each run of other characters becomes one underscore, and leading or trailing underscores
        // are dropped. Example: "Café!" becomes "caf_" and then "caf".
        String name = source.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "_")
                .replaceAll("^_+|_+$", "");
        // A name that is empty or starts with a digit gets the app_ prefix; for example, "7 Days"
        // gives app_7_days.
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            name = "app_" + name;
        }
        String unique = name;
        // add returns false on a duplicate, so suffixes _2, _3 and so on are tried until one is
        // free. A second "My App" becomes my_app_2.
        for (int i = 2; !used.add(unique); i++) {
            unique = name + "_" + i;
        }
        return unique;
    }
}
