// Stand-in for the hms picker library's HmsPickerBuilder: plain fields the app fills in before
// showing HmsPickerDialogFragment.
package com.doomonafireball.betterpickers.hmspicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Vector;

public class HmsPickerBuilder {
    public FragmentManager manager;
    public Integer styleResId;
    public Fragment targetFragment;
    /** Reference passed back to the handlers. */
    public int reference;
    /** Handlers told of the chosen time. */
    public Vector<HmsPickerDialogHandler> handlers;
    /** Hours, minutes, seconds to start with. */
    public int hours, minutes, seconds;
}
