/*
 * Holds one process-wide set of analytics trackers, built lazily per AnalyticsTarget and cached in
 * a map so repeat requests return the same Tracker. initialize must run once before any
 * getInstance call; a second initialize or an early getInstance throws IllegalStateException.
 */
package torsadex;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Handling Analytics Trackers.
 */
public final class AnalyticsTrackers {

    private final Context appContext;

    private final Map trackers = new HashMap();

    private static AnalyticsTrackers instance;

    /**
     * Creates the shared instance.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * Hidden constructor.
     */
    private AnalyticsTrackers(Context context) {
        // Only the application context is kept, so the static instance does not hold on to a
        // short-lived caller such as an activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Gets the target tracker.
     */
    public synchronized Tracker getTracker(AnalyticsTarget target) {
        Tracker tracker;
        if (!trackers.containsKey(target)) {

            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(appContext)
                            .newTracker();
                    trackers.put(target, tracker);
                    break;
                // APP is the enum's only constant, so this branch is reached only if constants are
                // added without a matching case here.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }
        return (Tracker) trackers.get(target);
    }
}
