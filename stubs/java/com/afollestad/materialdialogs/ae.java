// Stand-in for Material Dialogs' Theme choice (light or dark), kept as int constants.
package com.afollestad.materialdialogs;

public class ae {
    public static int a = 0;
    public static int b = 1;
}
