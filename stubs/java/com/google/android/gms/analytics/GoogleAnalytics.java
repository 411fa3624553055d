// Stand-in for Google Analytics' entry point, com.google.android.gms.analytics.GoogleAnalytics.
// It sends nothing: hits are only logged (see Tracker). newTracker() takes no tracker settings here,
// as its one caller passes none.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A new tracker. */
    public Tracker newTracker() {
        return new Tracker();
    }
}
