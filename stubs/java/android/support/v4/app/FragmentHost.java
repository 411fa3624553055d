// Internal part of the stand-in for the support library's fragment machinery (the app never names it):
// the fragment manager of one AppCompatActivity. It keeps the added fragments, runs committed
// transactions, moves the fragments along the activity's lifecycle, dispatches the options menu,
// and saves/restores the shown fragments across re-creation.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public final class FragmentHost extends FragmentManager {
    static final int NONE = 0, CREATED = 1, VIEWS = 2, STARTED = 3, RESUMED = 4;
    private static final String SAVED = "android:support:fragments";

    final Activity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private int state = NONE;
    private boolean executing;
    private int nextBackStackId;

    public FragmentHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    // ---- activity lifecycle (called by AppCompatActivity) ----

    public void dispatchCreate(Bundle saved) {
        if (state < CREATED) setState(CREATED);
        restore(saved);
    }

    /** The activity's views exist (setContentView, or onStart at the latest): queued work can run. */
    public void dispatchViewsReady() {
        if (state < VIEWS) setState(VIEWS);
        execute();
    }

    public void dispatchStart() {
        dispatchViewsReady();
        setState(STARTED);
    }

    public void dispatchResume() {
        setState(RESUMED);
    }

    public void dispatchPause() {
        setState(STARTED);
    }

    public void dispatchStop() {
        setState(VIEWS);
    }

    public void dispatchDestroy() {
        setState(NONE);
    }

    // ---- options menu ----

    /** Lets every shown fragment with an options menu add its items (after the activity's own code). */
    public void prepareMenu(Menu menu) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.hasMenu && !f.detached && f.state >= CREATED) f.onPrepareOptionsMenu(menu);
        }
    }

    public boolean itemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.hasMenu && !f.detached && f.state >= CREATED && f.onOptionsItemSelected(item)) return true;
        }
        return false;
    }

    // ---- re-creation ----

    /** Records the fragments shown in the activity's own views and the dialog fragments. */
    public void save(Bundle out) {
        ArrayList<Bundle> list = new ArrayList<>();
        for (Fragment f : added) {
            if (f.containerId == 0 && f.container != null) continue; // nested pages: their parent re-creates them
            Bundle b = new Bundle();
            b.putString("class", f.getClass().getName());
            b.putString("tag", f.tag);
            b.putBundle("args", f.getArguments());
            b.putInt("containerId", f.containerId);
            b.putBoolean("detached", f.detached);
            list.add(b);
        }
        out.putParcelableArrayList(SAVED, list);
    }

    private void restore(Bundle saved) {
        ArrayList<Bundle> list = saved == null ? null : saved.getParcelableArrayList(SAVED, Bundle.class);
        if (list == null) return;
        ArrayList<Runnable> ops = new ArrayList<>();
        for (Bundle b : list) {
            try {
                Class<?> type = Class.forName(b.getString("class"), true, activity.getClassLoader());
                java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                Fragment f = (Fragment) ctor.newInstance();
                f.setArguments(b.getBundle("args"));
                f.detached = b.getBoolean("detached");
                f.savedState = new Bundle();
                ops.add(() -> add(f, b.getString("tag"), b.getInt("containerId"), null));
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w("FragmentHost", "cannot re-create " + b.getString("class"), e);
            }
        }
        commit(ops, false);
    }

    // ---- transactions ----

    int commit(List<Runnable> ops, boolean backStack) {
        pending.addAll(ops);
        execute();
        return backStack ? nextBackStackId++ : -1;
    }

    /** Runs the queued operations once the activity's views exist; never re-entered. */
    private void execute() {
        if (executing || state < VIEWS || pending.isEmpty()) return;
        executing = true;
        try {
            while (!pending.isEmpty()) pending.remove(0).run();
        } finally {
            executing = false;
        }
        activity.invalidateOptionsMenu();
    }

    private void setState(int newState) {
        state = newState;
        boolean was = executing;
        executing = true;
        try {
            for (Fragment f : new ArrayList<>(added)) {
                if (added.contains(f)) f.moveTo(target(f));
            }
        } finally {
            executing = was;
        }
        execute();
    }

    private int target(Fragment f) {
        return f.detached ? Math.min(state, CREATED) : state;
    }

    void add(Fragment f, String tag, int containerId, ViewGroup container) {
        if (added.contains(f)) return;
        if (tag != null) f.tag = tag;
        f.host = this;
        f.containerId = containerId;
        f.container = container;
        added.add(f);
        f.moveTo(target(f));
    }

    void remove(Fragment f) {
        if (!added.remove(f)) return;
        f.moveTo(NONE);
        f.host = null;
    }

    /** Removes the fragments shown in the same place, then adds f there. */
    void replace(Fragment f, String tag, int containerId, ViewGroup container) {
        for (Fragment g : new ArrayList<>(added)) {
            if (g != f && (containerId != 0 ? g.containerId == containerId : g.container == container)) remove(g);
        }
        add(f, tag, containerId, container);
    }

    void detach(Fragment f) {
        if (f == null || f.detached) return;
        f.detached = true;
        if (added.contains(f)) f.moveTo(target(f));
    }

    void attach(Fragment f) {
        if (f == null || !f.detached) return;
        f.detached = false;
        if (added.contains(f)) f.moveTo(target(f));
    }

    /** Fragments whose container lies inside a view that goes away go with it. */
    void removeInside(View root) {
        for (Fragment g : new ArrayList<>(added)) {
            if (g.container != null && isInside(g.container, root)) remove(g);
        }
    }

    private static boolean isInside(ViewGroup v, View root) {
        for (ViewParent p = v; p != null; p = p.getParent()) {
            if (p == root) return true;
        }
        return false;
    }

    /** The activity's view with the given id, else android.R.id.content. */
    ViewGroup containerView(int id) {
        View v = activity.findViewById(id);
        if (!(v instanceof ViewGroup)) v = activity.findViewById(android.R.id.content);
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }
}
