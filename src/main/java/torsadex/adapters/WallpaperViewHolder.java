/*
 * Caches one wallpaper card's views by id: the image, the apply button, the title, the colour bar
 * and the progress spinner. WallpaperImageLoadListener switches progress and sets title, and
 * PaletteListener colours bar.
 */
package torsadex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

public final class WallpaperViewHolder
  extends RecyclerView.ViewHolder {
  
    ImageView image;
    ImageView applyButton;
    TextView title;
    View bar;
    ProgressBar progress;
    
    public WallpaperViewHolder(final View view) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.wall_image);
        this.applyButton = (ImageView) view.findViewById(R.id.apply);
        this.title = (TextView) view.findViewById(R.id.wall_title);
        this.bar = view.findViewById(R.id.wall_bar);
        this.progress = (ProgressBar) view.findViewById(R.id.progress);
    }
}
