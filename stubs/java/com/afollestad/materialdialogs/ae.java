// Stand-in for Material Dialogs' Theme choice, kept as int constants: a is LIGHT, b is DARK.
package com.afollestad.materialdialogs;

public class ae {
    public static int a = 0;
    public static int b = 1;
}
