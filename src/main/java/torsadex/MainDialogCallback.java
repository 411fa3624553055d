package torsadex;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that dismisses the dialog.
 */
final class MainDialogCallback extends MaterialDialog.ButtonCallback {

    final MainActivity activity;

    MainDialogCallback(MainActivity context) {
        activity = context;
    }

    /**
     * onPositive only dismisses the dialog; activity is not read.
     */
    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
