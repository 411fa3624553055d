// Stand-in for the hms picker library's picker view: three number wheels for hours, minutes and seconds.
package com.doomonafireball.betterpickers.hmspicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Time is set on three NumberPicker wheels (hours 0 to 99) instead of the library's digit keypad.
 */
public class HmsPicker extends LinearLayout {
    final NumberPicker hours, minutes, seconds;

    public HmsPicker(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hours = wheel(99, "h");
        minutes = wheel(59, "m");
        seconds = wheel(59, "s");
    }

    private NumberPicker wheel(int max, String unit) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        addView(wheel);
        TextView label = new TextView(getContext());
        label.setText(unit);
        label.setPadding(8, 0, 24, 0);
        addView(label);
        return wheel;
    }

    public void setTime(int h, int m, int s) {
        hours.setValue(h);
        minutes.setValue(m);
        seconds.setValue(s);
    }
}
