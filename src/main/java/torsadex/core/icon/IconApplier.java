package torsadex.core.icon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Hands a picked icon back to the launcher that asked for it, then closes the activity.
 */
public final class IconApplier {

    public static void returnIcon(Activity activity, int drawableResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableResId);
        if (bitmap == null) {
            // Not a bitmap resource (e.g. a vector): draw it instead.
            bitmap = toBitmap(activity.getResources().getDrawable(drawableResId, activity.getTheme()));
        }
        Intent result = new Intent();
        result.putExtra("icon", bitmap);
        result.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                Intent.ShortcutIconResource.fromContext(activity, drawableResId));
        activity.setResult(Activity.RESULT_OK, result);
        IconPickerState.setPickerActive(false);
        activity.finish();
    }

    /**
     * The drawable's own bitmap when it has one, otherwise the drawable drawn at its intrinsic
     * size (192px when it has none).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 192;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 192;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
