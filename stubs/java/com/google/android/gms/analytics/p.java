// Stand-in for Google Analytics' HitBuilders.EventBuilder under a made-up name (a(label) is
// setLabel, a() is build), the name LicenseActivity's event calls. It sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class p extends HitBuilders.EventBuilder {
    public p(String category, String action) {
        super(category, action);
    }

    public p a(String label) {
        setLabel(label);
        return this;
    }

    public Map<String, String> a() {
        return build();
    }
}
