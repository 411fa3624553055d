// Stand-in for the Fabric SDK's main class, io.fabric.sdk.android.Fabric, and its Builder. It only
// keeps the kits it was given and sends nothing; no data leaves the device.
package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Fabric {
    private static volatile Fabric current;
    private final Map<Class<?>, Kit> kits;

    public Fabric(Context context, Map<?, ?> kits, PriorityThreadPoolExecutor threadPoolExecutor, Handler handler,
                  DefaultLogger logger, boolean debuggable, InitializationCallback initializationCallback,
                  IdManager idManager) {
        this.kits = getKitMap(kits.values());
    }

    /** The kits by their class. */
    public static Map<Class<?>, Kit> getKitMap(Collection<?> kits) {
        Map<Class<?>, Kit> map = new HashMap<>();
        for (Object kit : kits) {
            map.put(kit.getClass(), (Kit) kit);
        }
        return map;
    }

    /** Makes the given instance the one the kits see. */
    public static void setFabric(Fabric fabric) {
        current = fabric;
        Log.i("Fabric", "set up with kits " + fabric.kits.keySet());
    }

    /** The kit of that class in the current instance, or null. */
    public static <T extends Kit> T getKit(Class<T> type) {
        Fabric fabric = current;
        return fabric == null ? null : type.cast(fabric.kits.get(type));
    }

    /**
     * Fabric.Builder. ThemeApp fills and reads the fields itself (an inlined build()) and makes
     * the Fabric from them, so they are public here.
     */
    public static class Builder {
        public final Context context;
        public Kit[] kits;
        public PriorityThreadPoolExecutor threadPoolExecutor;
        public Handler handler;
        public DefaultLogger logger;
        public boolean debuggable;
        public String appInstallIdentifier;
        public String appIdentifier;
        public InitializationCallback initializationCallback;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context.getApplicationContext();
        }
    }
}
