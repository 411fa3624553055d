// Stand-in for the hms picker library's HmsPickerDialogFragment: a dialog with hours, minutes and
// seconds wheels and a Set button that tells the handlers, the target fragment and the host activity.
package com.doomonafireball.betterpickers.hmspicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

public class HmsPickerDialogFragment extends DialogFragment {
    /** The picker view, made with the dialog. */
    public HmsPicker picker;
    /** Handlers told of the chosen time; may be null. */
    public Vector<HmsPickerDialogHandler> handlers = new Vector<>();
    /** Hours, minutes and seconds the picker starts with. */
    public int hours, minutes, seconds;
    private int reference;
    private int themeResId;

    public static HmsPickerDialogFragment newInstance(int reference, int themeResId) {
        HmsPickerDialogFragment dialog = new HmsPickerDialogFragment();
        dialog.reference = reference;
        dialog.themeResId = themeResId;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        picker = new HmsPicker(themeResId != 0 ? new ContextThemeWrapper(getActivity(), themeResId) : getActivity());
        picker.setTime(hours, minutes, seconds);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        set();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void set() {
        hours = picker.hours.getValue();
        minutes = picker.minutes.getValue();
        seconds = picker.seconds.getValue();
        Set<Object> told = new LinkedHashSet<>();
        if (handlers != null) told.addAll(handlers);
        told.add(mTarget);
        told.add(getActivity());
        for (Object handler : told) {
            if (handler instanceof HmsPickerDialogHandler) {
                ((HmsPickerDialogHandler) handler).onDialogHmsSet(reference, hours, minutes, seconds);
            }
        }
    }
}
