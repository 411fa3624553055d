/*
 * Adapts a list of drawable resource ids to a grid of padded ImageViews, reusing recycled views
 * where the grid offers them.
 */
package torsadex.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public final class IconAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw list whose elements getView casts to Integer resource ids, so any element of another
     * type throws ClassCastException when its cell is drawn.
     */
    private ArrayList icons;

    public IconAdapter(final Context context, final ArrayList icons){

        this.context = context;
        this.icons = icons;
    }

    @Override
    public final int getCount(){

        return this.icons.size();
    }

    @Override
    public final Object getItem(final int position){

        return this.icons.get(position);
    }

    @Override
    public final long getItemId(final int position){

        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent){

        ImageView imageView;
        // Only a new view gets the 10-pixel padding; a recycled view keeps the padding it was
        // given when first made here.
        if (convertView==null){

            imageView = new ImageView(this.context);
            imageView.setPadding(10, 10, 10, 10);
        } else {

            // Reuse assumes the grid passes back a view this adapter created, which is always an
            // ImageView.
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource((Integer) this.icons.get(position));

        return imageView;
    }
}
