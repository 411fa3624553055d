// Stand-in for the Fabric SDK's id manager, io.fabric.sdk.android.services.common.IdManager; no
// ids are made and nothing is sent.
package io.fabric.sdk.android.services.common;

import android.content.Context;

import java.util.Collection;

public class IdManager {
    public IdManager(Context context, String appIdentifier, String appInstallIdentifier, Collection<?> kits) {
    }
}
