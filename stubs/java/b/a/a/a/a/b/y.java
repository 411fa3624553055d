// Stand-in for the Fabric SDK's id manager (obfuscated name); no ids are made.
package b.a.a.a.a.b;

import android.content.Context;

import java.util.Collection;

public class y {
    public y(Context context, String appIdentifier, String installIdentifier, Collection<?> kits) {
    }
}
