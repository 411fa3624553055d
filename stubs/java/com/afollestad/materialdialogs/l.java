// Stand-in for Material Dialogs' button callback: a is the positive button, b the negative one.
package com.afollestad.materialdialogs;

public abstract class l {
    public l() {
    }

    public void a(f dialog) {
    }

    public void b(f dialog) {
    }
}
