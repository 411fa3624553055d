/*
 * Shows a caller-supplied list of WallpaperImage entries as cards. Each bind attaches an item
 * click listener that reports the position to listener, and an apply listener,
 * WallpaperDownloadListener. It then starts loading the wallpaper url into the card image, with
 * WallpaperImageLoadListener as the callback.
 */
package torsadex.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;
import com.e.a.b.f_2;
import torsadex.core.wallpaper.WallpaperImage;
import torsadex.utils.ThemeManager;

import java.util.List;

public final class WallpaperListAdapter extends RecyclerView.Adapter {
    private final String tag = "WallListAdapter";
    Bitmap bitmap;
    Context context;
    MaterialDialog dialog;
    public OnItemClickListener listener;
    /**
     * Stored as given, not copied, so the caller's later changes show up in getItemCount. Elements
     * are cast to WallpaperImage on bind.
     */
    private final List wallpapers;

    public WallpaperListAdapter(Context context, List wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    // Dialog theme matching the app's current theme setting
    static int getDialogTheme(WallpaperListAdapter adapter) {
        // Theme mode 0 picks ae.a; any other mode picks ae.b.
        return ThemeManager.getThemeMode(adapter.context) == 0 ? com.afollestad.materialdialogs.ae.a
                : com.afollestad.materialdialogs.ae.b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_wall_list_item, null);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;

        viewHolder.itemView.setOnClickListener(new WallpaperItemClickListener(this, position));

        final WallpaperImage wallpaper = (WallpaperImage) wallpapers.get(position);
        // The object from f_2.a() serves both the preview load below and the apply listener.
        final f_2 loader = f_2.a();

        viewHolder.applyButton.setOnClickListener(new WallpaperDownloadListener(this, loader, wallpaper, viewHolder));
        final String url = wallpaper.url;
        ImageView image = viewHolder.image;
        // Built on each bind with this row's holder and wallpaper.
        WallpaperImageLoadListener listener = new WallpaperImageLoadListener(this, viewHolder, wallpaper);
        // The card preview and the apply button (WallpaperDownloadListener) both load url.
        loader.a(url, new com.e.a.b.e.b_2(image), null, listener, null);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
