/*
 * RecyclerView adapter for the home screen cards. The HomeItem objects are held in the public
 * items list, which callers fill. Each bind attaches a HomeClickListener carrying the position, so
 * clicks reach the listener field. It also colours the card from theme attributes and lays the
 * card out in one of two forms, chosen by the featured flag. A card bounces in the first time its
 * position is bound, and lastAnimatedPosition tracks which positions have done so.
 */
package torsadex.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.coastalimages.torsadex.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torsadex.utils.ThemeAttrs;
import torsadex.utils.DensityUtils;
import torsadex.utils.IconPackApplier;

import java.util.ArrayList;

public final class HomeAdapter
        extends RecyclerView.Adapter {

    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates too.
     */
    private int lastAnimatedPosition = -1;
    public OnItemClickListener listener;
    public final ArrayList items;

    Context context;

    public HomeAdapter(final Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // The layout is inflated with a null parent, so the inflater does not apply the root's
        // layout_ attributes from the XML.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_home_list_item, (ViewGroup) null);
        return new HomeViewHolder(inflate);
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final HomeViewHolder homeViewHolder = (HomeViewHolder) viewHolder;
        // A new listener is made on every bind, so the position it reports is the one captured at
        // bind time.
        homeViewHolder.itemView.setOnClickListener(new HomeClickListener(this, position));
        homeViewHolder.card.setCardBackgroundColor(ThemeAttrs.resolveThemeAttr(this.context, R.attr.app_card_background));
        // On API 19 and below, the card corners are made square.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            homeViewHolder.card.setRadius(0.0f);
        }
        // Both branches set every view whose state differs between the two forms. This matters
        // because a recycled holder keeps the settings of the item it showed before.
        if (((HomeItem) this.items.get(position)).featured) {
            homeViewHolder.header.setBackgroundColor(this.context.getResources().getColor(R.color.home_card_header));
            // Featured cards use a full-width, 40dp-high image that is
            // INVISIBLE rather than GONE, so it still holds the 40dp of space.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this.context, 40));
            homeViewHolder.image.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
            homeViewHolder.image.setVisibility(View.INVISIBLE);
            homeViewHolder.smallTitle.setVisibility(View.VISIBLE);
            homeViewHolder.smallTitle.setText(((HomeItem) this.items.get(position)).title);
            homeViewHolder.title.setVisibility(View.GONE);
            homeViewHolder.button.setImageResource(((HomeItem) this.items.get(position)).iconRes);
        } else {
            // Non-featured form: a large title and a banner image whose height in dp comes from
            // banner_size_card_home. Padding and scale type are reset each time.
            homeViewHolder.header.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
            homeViewHolder.smallTitle.setVisibility(View.GONE);
            homeViewHolder.title.setVisibility(View.VISIBLE);
            homeViewHolder.title.setText(((HomeItem) this.items.get(position)).title);
            homeViewHolder.image.setImageResource(((HomeItem) this.items.get(position)).imageRes);
            final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this.context, this.context.getResources().getInteger(R.integer.banner_size_card_home)));
            homeViewHolder.image.setVisibility(View.VISIBLE);
            homeViewHolder.image.setLayoutParams((ViewGroup.LayoutParams) layoutParams2);
            homeViewHolder.image.setPadding(0, 0, 0, 0);
            homeViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            homeViewHolder.button.setImageResource(((HomeItem) this.items.get(position)).iconRes);
        }
        // The card whose title equals home_small_title1 changes its icon and small title depending
        // on whether a specific app package is installed. The status string is compared with the
        // installed resource string.
        if (((HomeItem) this.items.get(position)).title.equals(this.context.getString(R.string.home_small_title1))) {
            if (IconPackApplier.getInstallStatus(this.context, "net.nurik.roman.muzei").equals(this.context.getString(R.string.installed))) {
                homeViewHolder.button.setImageResource(R.drawable.app_ic_card_settings_light);
                homeViewHolder.smallTitle.setText("Muzei Settings");
            } else {
                homeViewHolder.button.setImageResource(R.drawable.app_ic_card_play_download_light);
                homeViewHolder.smallTitle.setText("Download Muzei");
            }
        }
        // The icon tint is taken from the theme and applied in both forms.
        homeViewHolder.button.setColorFilter(ThemeAttrs.resolveThemeAttr(this.context, R.attr.app_card_icon));
        final CardView card = homeViewHolder.card;
        // Example: the first layout binds 0, 1 and 2, each animates, and the field ends at 2.
        // Scrolling back to 1 skips the animation, and binding 3 plays it.
        if (position > this.lastAnimatedPosition) {
            final YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
            composer.duration(1000);
            composer.playOn(card);
            this.lastAnimatedPosition = position;
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }
}
