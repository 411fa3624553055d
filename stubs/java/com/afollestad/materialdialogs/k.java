// Stand-in for Material Dialogs' builder: collects title, content, buttons, single-choice items,
// a custom layout and a theme, and builds an f (a platform AlertDialog) from them.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class k {
    private final Context context;
    private CharSequence title, content, positive, negative;
    private CharSequence[] items;
    private int selected = -1;
    private q choiceCallback;
    private l buttonCallback;
    private int customLayout;
    private boolean cancelable = true;
    private int theme = ae.a;

    public k(Context context) {
        this.context = context;
    }

    private CharSequence text(int res) {
        return context.getText(res);
    }

    public k a(int titleRes) { return a(text(titleRes)); }
    public k a(String title) { return a((CharSequence) title); }
    private k a(CharSequence title) { this.title = title; return this; }

    public k b(int contentRes) { return b(text(contentRes)); }
    public k b(String content) { return b((CharSequence) content); }
    private k b(CharSequence content) { this.content = content; return this; }

    public k c(int positiveRes) { return c(text(positiveRes)); }
    public k c(String positive) { return c((CharSequence) positive); }
    private k c(CharSequence positive) { this.positive = positive; return this; }

    public k d(int negativeRes) { return d(text(negativeRes)); }
    public k d(String negative) { return d((CharSequence) negative); }
    private k d(CharSequence negative) { this.negative = negative; return this; }

    public k a(String[] items) { this.items = items; return this; }

    /** Single choice: item selectedIndex starts checked; picking an item calls callback.a(dialog, which). */
    public k a(int selectedIndex, q callback) { selected = selectedIndex; choiceCallback = callback; return this; }

    public k a(l callback) { buttonCallback = callback; return this; }

    public k e(int layoutRes) { customLayout = layoutRes; return this; }

    /** Not cancelable (back key and outside touches do nothing). */
    public k e() { cancelable = false; return this; }

    /** Not cancelable, like e(). */
    public k f() { cancelable = false; return this; }

    /** ae.a light, ae.b dark. */
    public k f(int theme) { this.theme = theme; return this; }

    public f h() {
        final f dialog = new f(context, theme == ae.b ? android.R.style.Theme_Material_Dialog_Alert
                : android.R.style.Theme_Material_Light_Dialog_Alert);
        if (title != null) dialog.setTitle(title);
        if (content != null) dialog.setMessage(content);
        dialog.setCancelable(cancelable);
        if (customLayout != 0) {
            dialog.customView = LayoutInflater.from(dialog.getContext()).inflate(customLayout, null);
            dialog.setView(dialog.customView);
        } else if (items != null) {
            dialog.setView(choices(dialog));
        }
        // The platform dismisses the dialog after either button's listener.
        if (positive != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (buttonCallback != null) buttonCallback.a(dialog);
            }
        });
        if (negative != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (buttonCallback != null) buttonCallback.b(dialog);
            }
        });
        return dialog;
    }

    /** One radio button per item, in a group whose button ids are the item positions + 1. */
    private RadioGroup choices(final f dialog) {
        RadioGroup group = new RadioGroup(dialog.getContext());
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        group.setPadding(pad, pad / 2, pad, 0);
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(dialog.getContext());
            button.setId(i + 1);
            button.setText(items[i]);
            group.addView(button);
        }
        if (selected >= 0 && selected < items.length) group.check(selected + 1);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                if (checkedId > 0 && choiceCallback != null) choiceCallback.a(dialog, checkedId - 1);
            }
        });
        return group;
    }
}
