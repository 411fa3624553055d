/*
 * RecyclerView adapter for the icon grid, where each IconItem in the public items list becomes one
 * image. Each bind sets the drawable and attaches an IconClickListener carrying the position. It
 * then sizes the image from the screen's density bucket and bounces it in the first time its
 * position is bound.
 */
package torsadex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.coastalimages.torsadex.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torsadex.utils.DensityUtils;
import torsadex.utils.ScreenUtils;

import java.util.ArrayList;

public final class IconsAdapter
        extends RecyclerView.Adapter {
    public final ArrayList items;

    Context context;
    /**
     * Icon size in dp. It is recomputed at the start of every bind and read only within that bind.
     */
    private int iconWidthDp;
    private int iconHeightDp;

    public IconsAdapter(final Context context) {
        // Starts at -1 so that position 0 animates on its first bind.
        this.lastAnimatedPosition = -1;
        this.context = context;
        this.items = new ArrayList();
    }

    public OnItemClickListener listener;
    private int lastAnimatedPosition;

    public final int getItemCount() {
        return this.items.size();
    }


    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_icons_list_item, (ViewGroup) null);
        return new IconViewHolder(inflate);
    }


    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
        iconViewHolder.itemView.setOnClickListener(new IconClickListener(this, position));
        iconViewHolder.icon.setImageResource(((IconItem) this.items.get(position)).iconRes);
        // Default of 96 by 96 dp, used for any bucket the switch does not list.
        this.iconHeightDp = 96;
        this.iconWidthDp = 96;
        final String densityBucket = ScreenUtils.getDensityBucket(this.context);
        // Example: "xhdpi" or "hdpi" gives 72 by 72 dp, while "xxhdpi" and any unlisted bucket
        // give 96 by 96. A switch on a String matches with equals and throws NullPointerException
        // if the bucket is null.
        switch (densityBucket) {
            case "xxhdpi": {
                this.iconHeightDp = 96;
                this.iconWidthDp = 96;
                break;
            }
            case "xhdpi": {
                this.iconHeightDp = 72;
                this.iconWidthDp = 72;
                break;
            }
            case "hdpi": {
                this.iconHeightDp = 72;
                this.iconWidthDp = 72;
                break;
            }
        }
        // The dp sizes are converted to pixels through DensityUtils, because LayoutParams take
        // pixel values.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.context, this.iconWidthDp),
                DensityUtils.dpToPx(this.context, this.iconHeightDp));
        iconViewHolder.icon.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
        final ImageView icon = iconViewHolder.icon;
        // The bounce plays on the icon image itself, once per position that is higher than any
        // position animated before.
        if (position > this.lastAnimatedPosition) {
            final YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
            composer.duration(1000);
            composer.playOn(icon);
            this.lastAnimatedPosition = position;
        }
    }
}
