package torsadex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

import torsadex.ThemeApp;

/**
 * Shown in place of the wallpaper list while the wallpaper manifest has not loaded. Retry asks for
 * the manifest again; the list opens from the drawer once it has arrived.
 */
public final class WallpaperRetryFragment extends Fragment implements View.OnClickListener {

    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(getActivity());
        message.setText(R.string.wallpaper_retry_message);
        root.addView(message);
        Button retry = new Button(getActivity());
        retry.setText(R.string.retry);
        retry.setOnClickListener(this);
        root.addView(retry);
        return root;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.loadWallpaperManifest();
    }
}
