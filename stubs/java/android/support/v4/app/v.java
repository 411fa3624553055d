// Stand-in for the support library's FragmentManager, under the obfuscated name the app calls.
// Both naming forms the app uses are offered; FragmentHost is the one implementation.
package android.support.v4.app;

public abstract class v {
    v() {
    }

    /** beginTransaction, obfuscated form. */
    public abstract ag a();

    public abstract FragmentTransaction beginTransaction();

    /** findFragmentByTag, obfuscated form. */
    public abstract Fragment a(String tag);

    public abstract Fragment findFragmentByTag(String tag);
}
