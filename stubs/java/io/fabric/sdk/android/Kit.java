// Stand-in for the Fabric SDK's kit base class, io.fabric.sdk.android.Kit. The service is not
// rebuilt; nothing is sent.
package io.fabric.sdk.android;

public abstract class Kit {
}
