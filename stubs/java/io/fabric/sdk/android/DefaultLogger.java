// Stand-in for the Fabric SDK's default logger, io.fabric.sdk.android.DefaultLogger: DefaultLogger()
// is the debug one, DefaultLogger(byte) the quiet one (as the calls in ThemeApp have them). Nothing
// here logs through it, and nothing is sent.
package io.fabric.sdk.android;

public class DefaultLogger {
    public DefaultLogger() {
    }

    public DefaultLogger(byte unused) {
    }
}
