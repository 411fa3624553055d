package torsadex.muzei;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.coastalimages.torsadex.R;

final class HmsPickerClickListener implements View.OnClickListener {
    final MuzeiSettings settings;
    HmsPickerClickListener(MuzeiSettings settings) {
        this.settings = settings;
    }

    // Shows the hours/minutes/seconds picker, replacing a picker that is already shown
    @Override
    public final void onClick(View v) {
        com.doomonafireball.betterpickers.hmspicker.b_2 builder = new com.doomonafireball.betterpickers.hmspicker.b_2();
        builder.a = settings.getSupportFragmentManager();
        builder.b = R.style.BetterPickersDialogFragment;

        if (builder.a != null && builder.b != null) {
            FragmentTransaction transaction = builder.a.beginTransaction();
            // The old picker with this tag is removed in the same transaction, so only one stays
            // shown.
            Fragment previous = builder.a.findFragmentByTag("hms_dialog");

            if (previous != null) {
                transaction.remove(previous);
            }

            transaction.addToBackStack(null);
            com.doomonafireball.betterpickers.hmspicker.c dialog = com.doomonafireball.betterpickers.hmspicker.c.a(builder.d,
                    builder.b.intValue());

            if (builder.c != null) {
                dialog.mTarget = builder.c;
                dialog.mTargetRequestCode = 0;
            }

            dialog.ak = builder.e;
            // The OR is non-zero if any of the three is non-zero. All zeros leave the dialog's
            // values unchanged.
            if ((builder.f | builder.g | builder.h) != 0) {
                int f = builder.f;
                int g = builder.g;
                int h = builder.h;
                dialog.al = f;
                dialog.am = g;
                dialog.an = h;

                // Values reach aj only when it already exists.
                if (dialog.aj != null) {
                    dialog.aj.a(f, g, h);
                }
            }

            dialog.mDismissed = false;
            dialog.mShownByMe = true;
            // This uses the same tag as the lookup above, so the next click replaces this picker.
            transaction.add(dialog, "hms_dialog");
            dialog.mViewDestroyed = false;
            dialog.mBackStackId = transaction.commit();
            int backStackId = dialog.mBackStackId;
        }
    }
}
