// Stand-in for the Fabric SDK's builder (obfuscated name). ThemeApp fills and reads the fields
// itself and builds the b.a.a.a.f from them.
package b.a.a.a;

import android.content.Context;
import android.os.Handler;

import b.a.a.a.a.c.w;

public class i {
    public final Context a;
    public p[] b;
    public w c;
    public Handler d;
    public e e;
    public boolean f;
    public String g;
    public String h;
    public l i;

    public i(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        a = context.getApplicationContext();
    }
}
