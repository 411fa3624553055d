/*
 * Caches one launcher card's title, icon, apply button, card and header views so LauncherAdapter
 * need not look them up on each bind.
 */
package torsadex.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

public final class LauncherViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView icon;
    ImageView applyButton;
    CardView card;
    View header;

    public LauncherViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.launcher_title);
        card = (CardView) view.findViewById(R.id.cardview1);
        icon = (ImageView) view.findViewById(R.id.launcher_icon);
        applyButton = (ImageView) view.findViewById(R.id.apply);
        // The cast checks that the header is a RelativeLayout, but it is stored as a View because
        // the adapter only sets its background colour.
        header = (RelativeLayout) view.findViewById(R.id.card_header);
    }
}
