package torsadex.core.icon;

/**
 * True while a launcher asked this app to pick an icon: an icon tap then returns the icon
 * instead of showing it.
 */
public final class IconPickerState {

    public static boolean pickerActive;

    public static void setPickerActive(boolean active) {
        pickerActive = active;
    }
}
