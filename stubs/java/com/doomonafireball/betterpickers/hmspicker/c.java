// Stand-in for the hms picker library's dialog fragment: a dialog with hours, minutes and seconds
// wheels and a Set button that tells the handlers, the target fragment and the host activity.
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

public class c extends DialogFragment {
    /** The picker view, made with the dialog. */
    public HmsPicker aj;
    /** Handlers told of the chosen time; may be null. */
    public Vector<HmsPickerDialogHandler> ak = new Vector<>();
    /** Hours, minutes and seconds the picker starts with. */
    public int al, am, an;
    private int reference;
    private int themeResId;

    /** newInstance */
    public static c a(int reference, int themeResId) {
        c dialog = new c();
        dialog.reference = reference;
        dialog.themeResId = themeResId;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        aj = new HmsPicker(themeResId != 0 ? new ContextThemeWrapper(getActivity(), themeResId) : getActivity());
        aj.a(al, am, an);
        return new AlertDialog.Builder(getActivity())
                .setView(aj)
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
        al = aj.hours.getValue();
        am = aj.minutes.getValue();
        an = aj.seconds.getValue();
        Set<Object> told = new LinkedHashSet<>();
        if (ak != null) told.addAll(ak);
        told.add(mTarget);
        told.add(getActivity());
        for (Object handler : told) {
            if (handler instanceof HmsPickerDialogHandler) {
                ((HmsPickerDialogHandler) handler).onDialogHmsSet(reference, al, am, an);
            }
        }
    }
}
