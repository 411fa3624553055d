// Stand-in for the analytics event-hit builder (obfuscated name): category, action and an
// optional label, built into a map of hit parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Map<String, String> params = new HashMap<>();

    public p(String category, String action) {
        params.put("&t", "event");
        params.put("&ec", category);
        params.put("&ea", action);
    }

    public p a(String label) {
        params.put("&el", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
