// Stand-in for the support library's Fragment, with the members the app calls or overrides.
// FragmentHost drives the lifecycle callbacks through moveTo().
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
    Activity mActivity;
    /** The fragment's view while it has one. */
    View mView;
    /** Target fragment and request code: plain fields. */
    public Fragment mTarget;
    public int mTargetRequestCode;

    FragmentHost host;
    String tag;
    int containerId;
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

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    /** Overridable; never called by the lifecycle (its meaning is not known). */
    public void e() {
    }

    // ---- options menu ----

    /** Called after the activity's own onPrepareOptionsMenu, once setHasOptionsMenu(true) was called. */
    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        this.hasMenu = hasMenu;
        if (host != null && mActivity != null) mActivity.invalidateOptionsMenu();
    }

    /** Recorded only. */
    public void setRetainInstance(boolean retain) {
        this.retain = retain;
    }

    // ---- helpers ----

    public Activity getActivity() {
        return mActivity;
    }

    public View getView() {
        return mView;
    }

    public FragmentManager getFragmentManager() {
        return host;
    }

    public Resources getResources() {
        return attached().getResources();
    }

    public String getString(int resId) {
        return attached().getString(resId);
    }

    public void startActivity(Intent intent) {
        attached().startActivity(intent);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    private Activity attached() {
        if (mActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity");
        return mActivity;
    }

    // ---- driven by FragmentHost ----

    final void moveTo(int target) {
        while (state < target) {
            switch (state) {
                case FragmentHost.NONE:
                    mActivity = host.activity;
                    onAttach(mActivity);
                    onCreate(savedState);
                    break;
                case FragmentHost.CREATED:
                    makeView();
                    onActivityCreated(savedState);
                    break;
                case FragmentHost.VIEWS:
                    // This stub has no onStart callback to override, while the library calls the
                    // fragment's onStart at this step.
                    started();
                    break;
                default:
                    onResume();
            }
            state++;
        }
        while (state > target) {
            switch (state) {
                case FragmentHost.RESUMED:
                    onPause();
                    break;
                case FragmentHost.STARTED:
                    onStop();
                    stopped();
                    break;
                case FragmentHost.VIEWS:
                    destroyView();
                    break;
                default:
                    // Goes straight to onDetach, whereas the library calls onDestroy before
                    // onDetach.
                    onDetach();
                    mActivity = null;
            }
            state--;
        }
    }

    void makeView() {
        ViewGroup parent = container != null ? container : containerId != 0 ? host.containerView(containerId) : null;
        View view = onCreateView(mActivity.getLayoutInflater(), parent, savedState);
        mView = view;
        if (view != null) {
            if (parent != null) parent.addView(view);
            onViewCreated(view, savedState);
        }
    }

    void destroyView() {
        onDestroyView();
        if (mView != null) {
            host.removeInside(mView);
            ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(mView);
        }
        mView = null;
    }

    void started() {
    }

    void stopped() {
    }
}
