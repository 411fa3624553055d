/*
 * Looks up the title, icon, background layout, card and checkbox views of one app list row once,
 * so binding can reuse them.
 */
package torsadex.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

/**
 * Fields are package-private so adapters in this package can set them directly. Each lookup casts
 * to the type the row layout has to provide.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView icon;
    LinearLayout back;
    CardView card;
    CheckBox checked;

    public AppViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.app_title);
        card = (CardView) view.findViewById(R.id.cardview);
        back = (LinearLayout) view.findViewById(R.id.card_back);
        icon = (ImageView) view.findViewById(R.id.app_icon);
        checked = (CheckBox) view.findViewById(R.id.app_checked);
    }

}
