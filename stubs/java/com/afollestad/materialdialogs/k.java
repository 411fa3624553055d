// Stand-in for Material Dialogs' MaterialDialog.Builder under the made-up names that LicenseActivity
// calls; each setter hands on to the Builder's real-named one: a(int) is title, e() cancelable(false),
// c positiveText, b content, d negativeText, a(callback) callback, h() build.
package com.afollestad.materialdialogs;

import android.content.Context;

public class k extends MaterialDialog.Builder {
    public k(Context context) {
        super(context);
    }

    public k a(int titleRes) { title(titleRes); return this; }

    public k e() { cancelable(false); return this; }

    @Override
    public k f(int theme) { super.f(theme); return this; }

    public k c(int positiveRes) { positiveText(positiveRes); return this; }

    public k b(int contentRes) { content(contentRes); return this; }

    public k d(int negativeRes) { negativeText(negativeRes); return this; }

    public k a(MaterialDialog.ButtonCallback callback) { callback(callback); return this; }

    public MaterialDialog h() { return build(); }
}
