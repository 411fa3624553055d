// Stand-in for the support library's FragmentTransaction, with the real-name members the app calls.
package android.support.v4.app;

public abstract class FragmentTransaction {
    FragmentTransaction() {
    }

    public abstract FragmentTransaction detach(Fragment fragment);

    public abstract FragmentTransaction attach(Fragment fragment);

    public abstract int commit();
}
