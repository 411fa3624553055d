// Stand-in for the support library's DialogFragment.
// Added by tag without a container; its view is the dialog from onCreateDialog, shown while started.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    /** The dialog while the fragment has a view. */
    Dialog mDialog;
    /** Plain fields the app writes, as the library's show() does. */
    public int mBackStackId;
    public boolean mViewDestroyed;
    public boolean mDismissed;
    public boolean mShownByMe;

    /** Called once attached (getActivity() is set). */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(mActivity);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        manager.beginTransaction().add(this, tag).commit();
    }

    @Override
    void makeView() {
        Dialog dialog = onCreateDialog(savedState);
        if (dialog == null) dialog = new Dialog(mActivity);
        mDialog = dialog;
        mViewDestroyed = false;
        View view = onCreateView(mActivity.getLayoutInflater(), null, savedState);
        mView = view;
        if (view != null) {
            dialog.setContentView(view);
            onViewCreated(view, savedState);
        }
        final Dialog mine = dialog;
        // Dismissed by the user or the app: the fragment goes too (unless it is already going).
        dialog.setOnDismissListener(d -> {
            if (mDialog == mine && host != null) {
                mDismissed = true;
                host.beginTransaction().remove(this).commit();
            }
        });
    }

    @Override
    void started() {
        if (mDialog != null) mDialog.show();
    }

    @Override
    void stopped() {
        if (mDialog != null) mDialog.hide();
    }

    @Override
    void destroyView() {
        Dialog dialog = mDialog;
        mDialog = null;
        super.destroyView();
        if (dialog != null) dialog.dismiss();
        mViewDestroyed = true;
    }
}
