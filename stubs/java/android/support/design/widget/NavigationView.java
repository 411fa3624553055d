// Stand-in for the design support library's NavigationView: a drawer panel that inflates the
// menu named by app:menu and shows one clickable row per visible item.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Extends LinearLayout and adds one TextView row per item directly, whereas the library's
 * NavigationView is a FrameLayout subclass.
 */
public class NavigationView extends LinearLayout {

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(themeColor(android.R.attr.colorBackground, 0xFFFFFFFF));
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = menuResource(context, attrs);
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        // Rows are built only here, so items added to or changed in getMenu() afterwards never get
        // a row; the library's view follows later changes to its menu.
        addRows(menu, 0);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** The res-auto attribute "menu" declared by the app. */
    private static int menuResource(Context context, AttributeSet attrs) {
        if (attrs == null) return 0;
        int attr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        if (attr == 0) return attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        int res = a.getResourceId(0, 0);
        a.recycle();
        return res;
    }

    /** One row per visible item; a sub-menu gets a small heading followed by its own rows. */
    private void addRows(Menu items, int depth) {
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(48));
            row.setPadding(dp(16 + 8 * depth), 0, dp(16), 0);
            row.setTag(item);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (item.hasSubMenu()) {
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                row.setAlpha(0.6f);
                addRows(item.getSubMenu(), depth + 1);
            } else {
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener's boolean result is ignored and no item becomes checked
                        // here; in the library a true result marks a checkable item as checked.
                        if (listener != null) listener.onNavigationItemSelected(item);
                        showChecked();
                    }
                });
            }
        }
        showChecked();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (menu != null && visibility == VISIBLE) showChecked();
    }

    /** Highlights the rows of checked items; the checked state itself lives in the menu. */
    private void showChecked() {
        int highlight = themeColor(android.R.attr.colorControlHighlight, 0x33000000);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            boolean checked = row.getTag() instanceof MenuItem && ((MenuItem) row.getTag()).isChecked();
            row.setActivated(checked);
            row.setBackgroundColor(checked ? highlight : 0);
        }
    }

    private int themeColor(int attr, int fallback) {
        TypedValue v = new TypedValue();
        boolean isColor = getContext().getTheme().resolveAttribute(attr, v, true)
                && v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT;
        return isColor ? v.data : fallback;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
