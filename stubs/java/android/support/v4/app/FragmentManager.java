// Stand-in for the support library's FragmentManager, with the members the app calls;
// FragmentHost is the one implementation.
package android.support.v4.app;

public abstract class FragmentManager {
    FragmentManager() {
    }

    public abstract FragmentTransaction beginTransaction();

    public abstract Fragment findFragmentByTag(String tag);
}
