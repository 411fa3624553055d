/*
 * RecyclerView adapter for simple title and content rows, with the TextItem entries held in the
 * public items list. Each one is bound to an activity_apply_item row. The row gets the theme's
 * card background, a TextRowClickListener carrying the position, and a bounce animation that plays
 * only once per position.
 */
package torsadex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.coastalimages.torsadex.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torsadex.utils.ThemeAttrs;

import java.util.ArrayList;

public final class TextRowAdapter
  extends RecyclerView.Adapter {
    /**
     * Starts at -1 so that the first row, at position 0, animates.
     */
    private int lastAnimatedPosition = -1;
    public OnItemClickListener listener;
    public final ArrayList items;
    
    Context context;

    public TextRowAdapter(final Context context) {
        this.context = context;
        this.items = new ArrayList();
    }
    
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the root's layout_
        // attributes.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_apply_item, (ViewGroup) null);
        return new TextRowViewHolder(inflate);
    }
    
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final TextRowViewHolder textRowViewHolder = (TextRowViewHolder)viewHolder;
        textRowViewHolder.itemView.setOnClickListener(new TextRowClickListener(this, position));
        // The background is resolved from the current theme on every bind, so a theme change shows
        // up once the rows are rebound.
        textRowViewHolder.row.setBackgroundColor(ThemeAttrs.resolveThemeAttr(this.context, R.attr.app_card_background));
        textRowViewHolder.title.setText(((TextItem) this.items.get(position)).title);
        textRowViewHolder.content.setText(((TextItem) this.items.get(position)).content);
        final LinearLayout linearLayout = textRowViewHolder.row;
        // Example: after rows 0 to 4 have animated the field is 4. Rebinding row 2 skips the
        // animation and row 5 plays it.
        if (position > this.lastAnimatedPosition) {
            final YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
            composer.duration(1000);
            composer.playOn(linearLayout);
            this.lastAnimatedPosition = position;
        }
    }
    
    public final int getItemCount() {
        return this.items.size();
    }
}
