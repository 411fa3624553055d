package torsadex;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callback for the CM12 notice dialog; onNegative only dismisses it.
 */
final class LauncherDialogCallback extends MaterialDialog.ButtonCallback {

    final ApplyClickListener applyListener;

    LauncherDialogCallback(ApplyClickListener listener) {
        applyListener = listener;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
