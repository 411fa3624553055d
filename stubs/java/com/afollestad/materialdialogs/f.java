// Stand-in for Material Dialogs' dialog: a platform AlertDialog put together by the builder k.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class f extends AlertDialog {
    View customView;

    protected f(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The custom view inflated from the builder's e(int) layout, or null. */
    public View g() {
        return customView;
    }
}
