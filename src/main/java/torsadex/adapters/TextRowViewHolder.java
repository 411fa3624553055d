package torsadex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

/**
 * Title, content and row container of one text row. TextRowAdapter colours and animates the row.
 */
public final class TextRowViewHolder
  extends RecyclerView.ViewHolder {
  
    TextView title;
    TextView content;
    LinearLayout row;
    
    public TextRowViewHolder(final View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.txtTitle);
        this.content = (TextView) view.findViewById(R.id.txtContent);
        this.row = (LinearLayout) view.findViewById(R.id.rowView);
    }
}
