package torsadex;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that dismisses the dialog.
 */
final class MainNoticeDialogCallback extends MaterialDialog.ButtonCallback {

    final MainActivity activity;

    MainNoticeDialogCallback(MainActivity context) {
        activity = context;
    }

    /**
     * onPositive only dismisses the notice; activity is not read.
     */
    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
