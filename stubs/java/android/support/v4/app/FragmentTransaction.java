// Stand-in for the support library's FragmentTransaction, with the members the app calls.
// Collects operations and hands them to the FragmentHost on commit.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentHost host;
    private final ArrayList<Runnable> ops = new ArrayList<>();
    private boolean backStack;
    private boolean committed;

    FragmentTransaction(FragmentHost host) {
        this.host = host;
    }

    /** Transition or animation setting in the original (which one is not known); nothing to do here. */
    public FragmentTransaction a() {
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> host.remove(fragment));
        return this;
    }

    /** Adds without a container (dialog fragments). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        ops.add(() -> host.add(fragment, tag, 0, null));
        return this;
    }

    /** Only gives commit an id; there is no back stack to pop. */
    public FragmentTransaction addToBackStack(String name) {
        backStack = true;
        return this;
    }

    /** Replaces the fragments shown in the activity's view containerViewId. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> host.replace(fragment, tag, containerViewId, null));
        return this;
    }

    /** Replaces whatever fragment shows in the given view (used by FragmentPagerAdapter). */
    FragmentTransaction replaceIn(ViewGroup container, Fragment fragment, String tag) {
        ops.add(() -> host.replace(fragment, tag, 0, container));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        ops.add(() -> host.detach(fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ops.add(() -> host.attach(fragment));
        return this;
    }

    public int commit() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        return host.commit(ops, backStack);
    }
}
