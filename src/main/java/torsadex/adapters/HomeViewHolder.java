/*
 * Caches the views of one home card. They are looked up by id once, when the holder is created, so
 * HomeAdapter's binds do not repeat findViewById.
 */
package torsadex.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

public final class HomeViewHolder
        extends RecyclerView.ViewHolder {

    /**
     * title shows on non-featured cards and smallTitle on featured ones; HomeAdapter switches
     * their visibility on each bind.
     */
    TextView title;
    TextView smallTitle;
    CardView card;
    RelativeLayout header;
    /**
     * Banner image. Featured cards keep it invisible so it still holds space.
     */
    ImageView image;
    ImageView button;

    public HomeViewHolder(final View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.txtTitle);
        this.smallTitle = (TextView) view.findViewById(R.id.txtSmallTitle);
        this.card = (CardView) view.findViewById(R.id.cardview);
        this.header = (RelativeLayout) view.findViewById(R.id.card_header);
        this.image = (ImageView) view
                .findViewById(R.id.imageView);
        this.button = (ImageView) view.findViewById(R.id.button);
    }
}
