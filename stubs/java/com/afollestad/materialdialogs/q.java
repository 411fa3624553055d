// Stand-in for Material Dialogs' single-choice list callback.
package com.afollestad.materialdialogs;

public interface q {
    boolean a(f dialog, int which);
}
