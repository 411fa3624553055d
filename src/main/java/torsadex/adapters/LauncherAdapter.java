/*
 * Binds a list of LauncherCard entries to themed cards in a RecyclerView. Callers fill the public
 * items list and set listener. Each bind attaches a click listener that reports the position to
 * listener. For cards with showApply, it also attaches an apply listener that hands the card title
 * to IconPackApplier. The card title picks the header and title colour by comparison with
 * localized launcher names. A bounce animation plays once per position, tracked by
 * lastAnimatedPosition.
 */
package torsadex.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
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

public final class LauncherAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to LauncherCard on every bind, so anything else added here
     * fails with a ClassCastException when that row is shown. The apply listener also reads it at
     * click time.
     */
    public final ArrayList items;
    /**
     * May stay null, because the click listener checks for null before calling it.
     */
    public OnItemClickListener listener;
    /**
     * Highest position already animated; starting at -1 lets position 0 animate. Example: binding
     * 0, 1 and 2 animates all three, then scrolling back to 1 plays nothing since 1 is not above
     * 2.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Supplies theme attributes, strings and colours during binding, and is handed to
     * IconPackApplier.
     */
    Context context;

    public LauncherAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout holds the card, header, title, icon and apply views that LauncherViewHolder
        // looks up.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_launcher_list_item, null);
        return new LauncherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LauncherViewHolder viewHolder = (LauncherViewHolder) holder;

        // A new listener is made on each bind and holds the position at bind time, so a recycled
        // holder reports its current row.
        viewHolder.itemView.setOnClickListener(new LauncherClickListener(this, position));

        // The background comes from the current theme's app_card_background attribute and is
        // re-resolved on every bind.
        viewHolder.card.setCardBackgroundColor(ThemeAttrs.resolveThemeAttr(context, R.attr.app_card_background));
        // On API 19 and below the card corners are made square; newer versions keep the layout's
        // radius.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            viewHolder.card.setRadius(0);
        }
        viewHolder.title.setText(((LauncherCard) items.get(position)).title);
        viewHolder.icon.setImageResource(((LauncherCard) items.get(position)).iconRes);

        Resources resources = context.getResources();

        // Both branches set visibility because holders are recycled: a holder that showed the
        // button for one card would otherwise keep it for a card without showApply. INVISIBLE
        // rather than GONE keeps the button's space in the layout.
        if (((LauncherCard) items.get(position)).showApply) {
            viewHolder.applyButton.setVisibility(View.VISIBLE);
            viewHolder.applyButton.setOnClickListener(new LauncherApplyListener(this, position));
        } else {
            viewHolder.applyButton.setVisibility(View.INVISIBLE);
        }

        // The first matching localized name wins and sets both header and title to one colour
        // resource. A title matching none leaves both colours unchanged. Example: a card titled
        // with launcher_nova's string gets R.color.Nova on both.
        if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_action))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Action));
            viewHolder.title.setTextColor(resources.getColor(R.color.Action));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_adw))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.ADW));
            viewHolder.title.setTextColor(resources.getColor(R.color.ADW));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_adwex))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.ADWEX));
            viewHolder.title.setTextColor(resources.getColor(R.color.ADWEX));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_apex))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Apex));
            viewHolder.title.setTextColor(resources.getColor(R.color.Apex));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_atom))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Atom));
            viewHolder.title.setTextColor(resources.getColor(R.color.Atom));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_aviate))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Aviate));
            viewHolder.title.setTextColor(resources.getColor(R.color.Aviate));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_cm12))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.CM12));
            viewHolder.title.setTextColor(resources.getColor(R.color.CM12));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_go))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.GO));
            viewHolder.title.setTextColor(resources.getColor(R.color.GO));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_inspire))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Inspire));
            viewHolder.title.setTextColor(resources.getColor(R.color.Inspire));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_kk))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.KK));
            viewHolder.title.setTextColor(resources.getColor(R.color.KK));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_lucid))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Lucid));
            viewHolder.title.setTextColor(resources.getColor(R.color.Lucid));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_lucidpro))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Lucid));
            viewHolder.title.setTextColor(resources.getColor(R.color.Lucid));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_next))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Next));
            viewHolder.title.setTextColor(resources.getColor(R.color.Next));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_nine))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Nine));
            viewHolder.title.setTextColor(resources.getColor(R.color.Nine));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_ninepro))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Nine));
            viewHolder.title.setTextColor(resources.getColor(R.color.Nine));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_nova))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Nova));
            viewHolder.title.setTextColor(resources.getColor(R.color.Nova));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_solo))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Solo));
            viewHolder.title.setTextColor(resources.getColor(R.color.Solo));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_smart))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Smart));
            viewHolder.title.setTextColor(resources.getColor(R.color.Smart));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_smartpro))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Smart));
            viewHolder.title.setTextColor(resources.getColor(R.color.Smart));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_themer))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Themer));
            viewHolder.title.setTextColor(resources.getColor(R.color.Themer));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_tsf))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.TSF));
            viewHolder.title.setTextColor(resources.getColor(R.color.TSF));
        } else if (((LauncherCard) items.get(position)).title.equals(context.getString(R.string.launcher_unicon))) {
            viewHolder.header.setBackgroundColor(resources.getColor(R.color.Unicon));
            viewHolder.title.setTextColor(resources.getColor(R.color.Unicon));
        }

        final CardView card = viewHolder.card;
        // Animate each card only the first time it is bound at a new position
        if (position > lastAnimatedPosition) {
            // Plays BounceInUp over 1000 ms on the card view.
            final YoYo.AnimationComposer animator = YoYo.with(Techniques.BounceInUp);
            animator.duration(1000L);
            animator.playOn(card);

            // Assigned only here and never reset, so positions animate only in increasing order.
            // Rows rebound later at already-seen positions do not animate again.
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows items directly, so callers that change items have to notify the
        // adapter themselves.
        return items.size();
    }
}
