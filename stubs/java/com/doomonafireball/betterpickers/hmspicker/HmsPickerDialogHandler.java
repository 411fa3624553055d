// Stand-in for the hms picker library's set callback: told the hours, minutes and seconds chosen.
package com.doomonafireball.betterpickers.hmspicker;

public interface HmsPickerDialogHandler {
    void onDialogHmsSet(int reference, int hours, int minutes, int seconds);
}
