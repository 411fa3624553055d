// Stand-in for the Fabric SDK's io.fabric.sdk.android.InitializationCallback; EMPTY is the one
// that does nothing. Nothing is sent.
package io.fabric.sdk.android;

public class InitializationCallback {
    public static final InitializationCallback EMPTY = new InitializationCallback();
}
