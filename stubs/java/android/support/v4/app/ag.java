// Stand-in for the support library's FragmentTransaction, under the obfuscated name the app calls.
// Collects operations and hands them to the FragmentHost on commit.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class ag extends FragmentTransaction {
    private final FragmentHost host;
    private final ArrayList<Runnable> ops = new ArrayList<>();
    private boolean backStack;
    private boolean committed;

    ag(FragmentHost host) {
        this.host = host;
    }

    /** Transition or animation setting in the original; nothing to do here. */
    public ag a() {
        return this;
    }

    /** remove */
    public ag a(Fragment fragment) {
        ops.add(() -> host.remove(fragment));
        return this;
    }

    /** add without a container (dialog fragments) */
    public ag a(Fragment fragment, String tag) {
        ops.add(() -> host.add(fragment, tag, false, null));
        return this;
    }

    /** addToBackStack: only gives commit an id; there is no back stack to pop. */
    public ag b() {
        backStack = true;
        return this;
    }

    /** replace in the activity's content frame */
    public ag b(Fragment fragment, String tag) {
        ops.add(() -> host.replace(fragment, tag, true, null));
        return this;
    }

    /** replace whatever fragment shows in the given view (used by the pager adapter ac) */
    ag replaceIn(ViewGroup container, Fragment fragment, String tag) {
        ops.add(() -> host.replace(fragment, tag, false, container));
        return this;
    }

    @Override
    public ag detach(Fragment fragment) {
        ops.add(() -> host.detach(fragment));
        return this;
    }

    @Override
    public ag attach(Fragment fragment) {
        ops.add(() -> host.attach(fragment));
        return this;
    }

    /** commit, obfuscated form */
    public int d() {
        return commit();
    }

    @Override
    public int commit() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        return host.commit(ops, backStack);
    }
}
