// Stand-in for the support library's Fragment, offering the obfuscated and the real member names the
// app calls or overrides. FragmentHost drives the lifecycle callbacks through moveTo().
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Fragment {
    /** The host activity while attached. */
    public Activity D;
    /** The fragment's view while it has one. */
    public View S;
    /** Target fragment and request code: plain fields. */
    public Fragment s;
    public int u;

    FragmentHost host;
    String tag;
    boolean inContent;
    ViewGroup container;
    boolean detached;
    boolean hasMenu;
    boolean retain;
    int state = FragmentHost.NONE;
    Bundle savedState;
    private Bundle arguments;

    public Fragment() {
    }

    // ---- lifecycle callbacks, in the order they are called ----

    /** onAttach */
    public void a(Activity activity) {
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView, obfuscated form */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    /** onViewCreated, obfuscated form */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onActivityCreated */
    public void c(Bundle savedInstanceState) {
    }

    /** onResume */
    public void f_() {
    }

    /** onPause */
    public void n() {
    }

    /** onStop */
    public void g_() {
    }

    /** onDestroyView */
    public void p() {
    }

    /** onDetach */
    public void d_() {
    }

    /** Overridable; never called by the lifecycle. */
    public void e() {
    }

    // ---- options menu ----

    /** onPrepareOptionsMenu hook: called after the activity's own, when j() was called. */
    public void a(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** setHasOptionsMenu(true) */
    public void j() {
        hasMenu = true;
        if (host != null && D != null) D.invalidateOptionsMenu();
    }

    /** setRetainInstance(true): recorded only. */
    public void k() {
        retain = true;
    }

    // ---- helpers ----

    public Activity getActivity() {
        return D;
    }

    public v getFragmentManager() {
        return host;
    }

    public Resources f() {
        return attached().getResources();
    }

    public Resources getResources() {
        return f();
    }

    public String a(int resId) {
        return attached().getString(resId);
    }

    public String getString(int resId) {
        return a(resId);
    }

    public void a(Intent intent) {
        attached().startActivity(intent);
    }

    public void startActivity(Intent intent) {
        a(intent);
    }

    /** setArguments */
    public void e(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    private Activity attached() {
        if (D == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity");
        return D;
    }

    // ---- driven by FragmentHost ----

    final void moveTo(int target) {
        while (state < target) {
            switch (state) {
                case FragmentHost.NONE:
                    D = host.activity;
                    a(D);
                    a(savedState);
                    break;
                case FragmentHost.CREATED:
                    makeView();
                    c(savedState);
                    break;
                case FragmentHost.VIEWS:
                    started();
                    break;
                default:
                    f_();
            }
            state++;
        }
        while (state > target) {
            switch (state) {
                case FragmentHost.RESUMED:
                    n();
                    break;
                case FragmentHost.STARTED:
                    g_();
                    stopped();
                    break;
                case FragmentHost.VIEWS:
                    destroyView();
                    break;
                default:
                    d_();
                    D = null;
            }
            state--;
        }
    }

    void makeView() {
        ViewGroup parent = container != null ? container : inContent ? host.contentFrame() : null;
        View view = onCreateView(D.getLayoutInflater(), parent, savedState);
        S = view;
        if (view != null) {
            if (parent != null) parent.addView(view);
            onViewCreated(view, savedState);
        }
    }

    void destroyView() {
        p();
        if (S != null) {
            host.removeInside(S);
            ViewParent parent = S.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(S);
        }
        S = null;
    }

    void started() {
    }

    void stopped() {
    }
}
