/*
 * Reads the Muzei settings through MuzeiConfig into three views when created, and gives each view
 * a click listener that changes a setting. onConfigChanged redraws the interval and connection
 * texts from MuzeiConfig, so it has to run after a write; onDialogHmsSet, the time picker's
 * result, calls it itself. The random order box takes its first checked state from MuzeiConfig.
 */
package torsadex.muzei;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.coastalimages.torsadex.R;
import com.doomonafireball.betterpickers.hmspicker.HmsPickerDialogHandler;

/**
 * Muzei settings: the refresh interval, the connection mode and the random order option.
 */
public class MuzeiSettings extends AppCompatActivity implements HmsPickerDialogHandler {

    TextView connectionText;
    private TextView intervalText;
    private CheckedTextView randomCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muzei_settings);

        intervalText = (TextView) findViewById(R.id.muzei_interval);
        connectionText = (TextView) findViewById(R.id.muzei_connection);
        randomCheck = (CheckedTextView) findViewById(R.id.muzei_random);
        // CheckedTextView is no MuzeiTextView, so it gets the same font here.
        randomCheck.setTypeface(FontCache.getTypeface(this, "Roboto-Regular.ttf"));
        randomCheck.setChecked(MuzeiConfig.getCheckedState(this));

        intervalText.setOnClickListener(new HmsPickerClickListener(this));
        connectionText.setOnClickListener(new ConnectionToggleListener(this));
        randomCheck.setOnClickListener(new CheckedToggleListener(this));
        // Fills the interval and connection texts from the stored settings.
        onConfigChanged();
    }

    /**
     * Returns the box's checked state, not the stored one.
     */
    static boolean getCheckedState(MuzeiSettings settings) {
        return settings.randomCheck.isChecked();
    }

    void onConfigChanged() {
        int interval = MuzeiConfig.getRefreshInterval(this);
        // The interval in seconds is split into hours, minutes and seconds; for example, 3725
        // gives 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5.
        intervalText.setText(TwoDigitFormat.padTwoDigits(interval / 3600) + ":"
                + TwoDigitFormat.padTwoDigits(interval / 60 % 60) + ":" + TwoDigitFormat.padTwoDigits(interval % 60));
        connectionText.setText(MuzeiConfig.getConnectionMode(this) == MuzeiConfig.CONNECTION_WIFI
                ? R.string.config_connection_wifi : R.string.config_connection_all);
    }

    @Override
    public void onDialogHmsSet(int reference, int hours, int minutes, int seconds) {
        // For example, 1 hour, 30 minutes and 0 seconds give 5400.
        int total = hours * 3600 + minutes * 60 + seconds;
        // Zero would update without pause, so it keeps the old interval.
        if (total > 0) {
            MuzeiConfig.setRefreshInterval(this, total);
        }
        // Redrawn even when nothing was saved, so the text shows the stored interval.
        onConfigChanged();
    }
}
