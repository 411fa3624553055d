// Stand-in for Material Dialogs' MaterialDialog, with its nested Builder, ButtonCallback and
// ListCallbackSingleChoice: a platform AlertDialog put together by the Builder.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MaterialDialog extends AlertDialog {
    View customView;

    protected MaterialDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The custom view inflated from the Builder's customView layout, or null. */
    public View getCustomView() {
        return customView;
    }

    /** Button callback: onPositive for the positive button, onNegative for the negative one. */
    public abstract static class ButtonCallback {
        public ButtonCallback() {
        }

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    /** Single-choice list callback (the library's itemView and text arguments are left out). */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, int which);
    }

    /**
     * Collects title, content, buttons, single-choice items, a custom layout and a theme, and
     * builds a MaterialDialog (a platform AlertDialog) from them. The theme setter keeps its
     * made-up name f(int): the code passes the int constants of ae, not the Theme enum.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice choiceCallback;
        private ButtonCallback buttonCallback;
        private int customViewLayout;
        private boolean cancelable = true;
        private int theme = ae.a;

        public Builder(Context context) {
            this.context = context;
        }

        private CharSequence text(int res) {
            return context.getText(res);
        }

        public Builder title(int titleRes) { return title(text(titleRes)); }
        public Builder title(CharSequence title) { this.title = title; return this; }

        public Builder content(int contentRes) { return content(text(contentRes)); }
        public Builder content(CharSequence content) { this.content = content; return this; }

        public Builder positiveText(int positiveRes) { return positiveText(text(positiveRes)); }
        public Builder positiveText(CharSequence positiveText) { this.positiveText = positiveText; return this; }

        public Builder negativeText(int negativeRes) { return negativeText(text(negativeRes)); }
        public Builder negativeText(CharSequence negativeText) { this.negativeText = negativeText; return this; }

        public Builder items(CharSequence... items) { this.items = items; return this; }

        /** Item selectedIndex starts checked; picking an item calls callback.onSelection(dialog, which). */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            choiceCallback = callback;
            return this;
        }

        public Builder callback(ButtonCallback callback) { buttonCallback = callback; return this; }

        /** The layout is never wrapped in a scroll view: every caller passes wrapInScrollView false. */
        public Builder customView(int layoutRes, boolean wrapInScrollView) { customViewLayout = layoutRes; return this; }

        /** False: the back key and outside touches do nothing. */
        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        /** Not cancelable, like cancelable(false); which library setting f() stands for, its use does not show. */
        public Builder f() { cancelable = false; return this; }

        /** Theme: ae.a light, ae.b dark. */
        public Builder f(int theme) { this.theme = theme; return this; }

        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context, theme == ae.b ? android.R.style.Theme_Material_Dialog_Alert
                    : android.R.style.Theme_Material_Light_Dialog_Alert);
            if (title != null) dialog.setTitle(title);
            if (content != null) dialog.setMessage(content);
            dialog.setCancelable(cancelable);
            if (customViewLayout != 0) {
                dialog.customView = LayoutInflater.from(dialog.getContext()).inflate(customViewLayout, null);
                dialog.setView(dialog.customView);
            } else if (items != null) {
                dialog.setView(choices(dialog));
            }
            // The platform dismisses the dialog after either button's listener.
            if (positiveText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (buttonCallback != null) buttonCallback.onPositive(dialog);
                }
            });
            if (negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (buttonCallback != null) buttonCallback.onNegative(dialog);
                }
            });
            return dialog;
        }

        /** One radio button per item, in a group whose button ids are the item positions + 1. */
        private RadioGroup choices(final MaterialDialog dialog) {
            RadioGroup group = new RadioGroup(dialog.getContext());
            int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
            group.setPadding(pad, pad / 2, pad, 0);
            for (int i = 0; i < items.length; i++) {
                RadioButton button = new RadioButton(dialog.getContext());
                button.setId(i + 1);
                button.setText(items[i]);
                group.addView(button);
            }
            if (selectedIndex >= 0 && selectedIndex < items.length) group.check(selectedIndex + 1);
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup g, int checkedId) {
                    if (checkedId > 0 && choiceCallback != null) choiceCallback.onSelection(dialog, checkedId - 1);
                }
            });
            return group;
        }
    }
}
