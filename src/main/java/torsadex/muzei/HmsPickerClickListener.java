/*
 * Shows the BetterPickers hours/minutes/seconds dialog by carrying out the builder's show steps
 * inline. Only the fragment manager and style are set on the builder. The reference, target,
 * handlers and time values come from its untouched state. A single shared tag lets a repeated
 * click replace the previous dialog instead of stacking a second one.
 */
package torsadex.muzei;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.coastalimages.torsadex.R;
import com.doomonafireball.betterpickers.hmspicker.HmsPickerBuilder;
import com.doomonafireball.betterpickers.hmspicker.HmsPickerDialogFragment;

final class HmsPickerClickListener implements View.OnClickListener {
    final MuzeiSettings settings;
    HmsPickerClickListener(MuzeiSettings settings) {
        this.settings = settings;
    }

    // Shows the hours/minutes/seconds picker, replacing a picker that is already shown
    @Override
    public final void onClick(View v) {
        HmsPickerBuilder builder = new HmsPickerBuilder();
        builder.manager = settings.getSupportFragmentManager();
        builder.styleResId = R.style.BetterPickersDialogFragment;

        // styleResId is a boxed Integer; if there is no fragment manager, nothing is shown.
        if (builder.manager != null && builder.styleResId != null) {
            FragmentTransaction transaction = builder.manager.beginTransaction();
            // Same tag as the add below, so the next click finds and removes this dialog.
            Fragment previous = builder.manager.findFragmentByTag("hms_dialog");

            if (previous != null) {
                transaction.remove(previous);
            }

            // Back-stack entry lets the back key pop this transaction, which removes the dialog.
            transaction.addToBackStack(null);
            HmsPickerDialogFragment dialog = HmsPickerDialogFragment.newInstance(builder.reference,
                    builder.styleResId.intValue());

            // The request code is fixed at 0 whenever a target fragment is set.
            if (builder.targetFragment != null) {
                dialog.mTarget = builder.targetFragment;
                dialog.mTargetRequestCode = 0;
            }

            dialog.handlers = builder.handlers;
            // OR-ing the three values is nonzero when any one is: 0|5|0 gives 5, so the time is
            // copied, while all zeros skip presetting.
            if ((builder.hours | builder.minutes | builder.seconds) != 0) {
                int hours = builder.hours;
                int minutes = builder.minutes;
                int seconds = builder.seconds;
                dialog.hours = hours;
                dialog.minutes = minutes;
                dialog.seconds = seconds;

                // Values reach the picker only when it already exists.
                if (dialog.picker != null) {
                    dialog.picker.setTime(hours, minutes, seconds);
                }
            }

            // These steps mirror DialogFragment.show(FragmentTransaction, String), marking the
            // fragment as shown by itself and not yet dismissed.
            dialog.mDismissed = false;
            dialog.mShownByMe = true;
            transaction.add(dialog, "hms_dialog");
            dialog.mViewDestroyed = false;
            // Storing the commit's back-stack id lets a later dismiss pop exactly this entry.
            dialog.mBackStackId = transaction.commit();
            int backStackId = dialog.mBackStackId;
        }
    }
}
