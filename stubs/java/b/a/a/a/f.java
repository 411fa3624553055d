// Stand-in for the Fabric SDK's main class (obfuscated name). It only keeps the kits it was given;
// no data leaves the device.
package b.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import b.a.a.a.a.b.y;
import b.a.a.a.a.c.w;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class f {
    private static volatile f current;
    private final Map<Class<?>, p> kits;

    public f(Context context, Map<?, ?> kits, w executor, Handler handler, e logger, boolean debuggable,
             l callback, y idManager) {
        this.kits = a(kits.values());
    }

    /** The kits by their class. */
    public static Map<Class<?>, p> a(Collection<?> kits) {
        Map<Class<?>, p> map = new HashMap<>();
        for (Object kit : kits) {
            map.put(kit.getClass(), (p) kit);
        }
        return map;
    }

    /** Makes the given instance the one the kits see. */
    public static void a(f fabric) {
        current = fabric;
        Log.i("Fabric", "set up with kits " + fabric.kits.keySet());
    }

    /** The kit of that class in the current instance, or null (internal). */
    public static <T extends p> T kit(Class<T> type) {
        f fabric = current;
        return fabric == null ? null : type.cast(fabric.kits.get(type));
    }
}
