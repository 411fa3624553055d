package torsadex;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Callback for the CM12 notice dialog; b only dismisses it.
 */
final class LauncherDialogCallback extends l {

    final ApplyClickListener applyListener;

    LauncherDialogCallback(ApplyClickListener listener) {
        applyListener = listener;
    }

    @Override
    public final void b(f dialog) {
        dialog.dismiss();
    }
}
