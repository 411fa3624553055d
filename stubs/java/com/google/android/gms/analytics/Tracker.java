// Stand-in for Google Analytics' tracker, com.google.android.gms.analytics.Tracker: set(key, value)
// sets a field for later hits; a(hit) stands for send(hit) under a made-up name, and it logs the
// hit and keeps it in Tracker.hits (the last 50) instead of sending it. It sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    /** The last hits "sent" by any tracker, oldest first, each with the tracker's fields. */
    public static final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
    private static final int KEPT = 50;
    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void a(Map<?, ?> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        hit.forEach((key, value) -> sent.put(String.valueOf(key), String.valueOf(value)));
        Log.i("Analytics", "hit " + sent);
        synchronized (hits) {
            hits.add(sent);
            while (hits.size() > KEPT) {
                hits.remove(0);
            }
        }
    }
}
