/*
 * Holds the single ImageView of an icon grid cell. It is found once by the launcher_icon id, and
 * IconsAdapter sets its drawable and size on each bind.
 */
package torsadex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.coastalimages.torsadex.R;

public final class IconViewHolder
        extends RecyclerView.ViewHolder {
    ImageView icon;

    public IconViewHolder(final View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.launcher_icon);
    }
}
