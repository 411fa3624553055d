// Stand-in for the support library's DialogFragment, under the obfuscated name the app calls.
// Added by tag without a container; its view is the dialog from e_(), shown while started.
package android.support.v4.app;

import android.app.Dialog;
import android.view.View;

public class m extends Fragment {
    /** The dialog while the fragment has a view. */
    public Dialog f;
    /** Plain fields the app writes (back stack id, view destroyed, dismissed, shown by me). */
    public int e_3;
    public boolean g_3;
    public boolean h_3;
    public boolean i_3;

    /** onCreateDialog; called once attached (D is set). */
    public Dialog e_() {
        return new Dialog(D);
    }

    /** show(manager, tag) */
    public void a(v manager, String tag) {
        h_3 = false;
        i_3 = true;
        manager.a().a(this, tag).d();
    }

    @Override
    void makeView() {
        Dialog dialog = e_();
        if (dialog == null) dialog = new Dialog(D);
        f = dialog;
        g_3 = false;
        View view = onCreateView(D.getLayoutInflater(), null, savedState);
        S = view;
        if (view != null) {
            dialog.setContentView(view);
            onViewCreated(view, savedState);
        }
        final Dialog mine = dialog;
        // Dismissed by the user or the app: the fragment goes too (unless it is already going).
        dialog.setOnDismissListener(d -> {
            if (f == mine && host != null) {
                h_3 = true;
                host.a().a(this).d();
            }
        });
    }

    @Override
    void started() {
        if (f != null) f.show();
    }

    @Override
    void stopped() {
        if (f != null) f.hide();
    }

    @Override
    void destroyView() {
        Dialog dialog = f;
        f = null;
        super.destroyView();
        if (dialog != null) dialog.dismiss();
        g_3 = true;
    }
}
