// Stand-in for the hms picker library's builder: plain fields the app fills in before showing c.
package com.doomonafireball.betterpickers.hmspicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Vector;

public class b_2 {
    /** fragment manager */
    public FragmentManager a;
    /** style resource */
    public Integer b;
    /** target fragment */
    public Fragment c;
    /** reference passed back to the handlers */
    public int d;
    /** handlers told of the chosen time */
    public Vector<HmsPickerDialogHandler> e;
    /** hours, minutes, seconds to start with */
    public int f, g, h;
}
