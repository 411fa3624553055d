package torsadex;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Dialog callback that dismisses the dialog.
 */
final class MainNoticeDialogCallback extends l {

    final MainActivity activity;

    MainNoticeDialogCallback(MainActivity context) {
        activity = context;
    }

    /**
     * Callback a only dismisses the notice; activity is not read.
     */
    @Override
    public final void a(f dialog) {
        dialog.dismiss();
    }
}
