/*
 * RecyclerView adapter for the icon request list, with AppInfo objects held in the public items
 * list. Each bind shows an app's title, icon and selection state and attaches a CardClickListener
 * carrying the position. A card bounces in the first time its position is bound.
 */
package torsadex.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.coastalimages.torsadex.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torsadex.utils.ThemeAttrs;

import java.util.ArrayList;

public final class IconRequestAdapter
        extends RecyclerView.Adapter {
    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;
    public OnItemClickListener listener;
    public final ArrayList items;

    Context context;

    public IconRequestAdapter(final Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    public final int getItemCount() {
        return this.items.size();
    }


    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the inflater ignores the root's layout_ attributes from
        // the XML.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_icon_request_list_item, (ViewGroup) null);
        return new AppViewHolder(inflate);
    }


    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        appViewHolder.itemView.setOnClickListener(new CardClickListener(this, position));
        appViewHolder.title.setText(((AppInfo) this.items.get(position)).title);
        appViewHolder.icon.setImageDrawable(((AppInfo) this.items.get(position)).icon);
        // The checkbox is set from the item's selected flag on every bind, so a recycled row never
        // keeps another app's check state.
        appViewHolder.checked.setChecked(((AppInfo) this.items.get(position)).selected);
        appViewHolder.card.setCardBackgroundColor(ThemeAttrs.resolveThemeAttr(this.context, R.attr.app_card_background));
        final CardView card = appViewHolder.card;
        // Only positions above the highest one already animated play the bounce, so scrolling back
        // up does not replay it.
        if (position > this.lastAnimatedPosition) {
            final YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
            composer.duration(1000);
            composer.playOn(card);
            this.lastAnimatedPosition = position;
        }
    }
}
