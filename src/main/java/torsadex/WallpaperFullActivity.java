/*
 * Shows one wallpaper full screen in a zoomable PhotoView with floating buttons to apply, save or
 * close it. The WallpaperImage arrives in the launching intent. Its url is loaded through the
 * shared image loader only when a connection is present; otherwise a no-connection dialog is shown
 * and nothing loads. The three button listeners, the load listener and the progress listener all
 * receive this activity. cropBitmap is a static helper that scales and crops a bitmap to a target
 * size.
 */
package torsadex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ae;
import com.coastalimages.torsadex.R;
import com.e.a.b.f_2;
import com.getbase.floatingactionbutton.FloatingActionButton;

import torsadex.core.wallpaper.ConnectivityChecker;
import torsadex.core.wallpaper.ScaleMode;
import torsadex.core.wallpaper.WallpaperImage;
import torsadex.utils.ThemeManager;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class WallpaperFullActivity extends AppCompatActivity {

    File wallpaperFolder;
    WallpaperImage wallpaper;
    MaterialDialog dialog;
    Bitmap bitmap;
    Boolean loaded = false;

    Bitmap originalBitmap;
    int imageWidth;
    int imageHeight;

    public PhotoView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Applies the proper theme
        ThemeManager.applyWallpaperTheme(this);
        super.onCreate(savedInstanceState);
        // The folder path is built under external storage from three folder-name string resources
        // joined by slashes; nothing is created here.
        wallpaperFolder = new File(Environment.getExternalStorageDirectory(), super.getResources().getString(R.string.main_external_storage_folder) + "/" + super.getResources().getString(R.string.theme_external_storage_folder) + "/" + super.getResources().getString(R.string.wallpaper_external_storage_folder));
        setContentView(R.layout.activity_wallpaper_full);

        FloatingActionButton fabApplyButton = (FloatingActionButton) findViewById(R.id.fab_apply);
        fabApplyButton.setIcon(R.drawable.app_ic_menu_set_as);
        fabApplyButton.setOnClickListener(new ApplyWallpaperClickListener(this));

        FloatingActionButton fabSaveButton = (FloatingActionButton) findViewById(R.id.fab_save);
        fabSaveButton.setIcon(R.drawable.app_ic_menu_save);
        fabSaveButton.setOnClickListener(new SaveWallpaperClickListener(this));

        FloatingActionButton fabExitButton = (FloatingActionButton) findViewById(R.id.fab_back);
        fabExitButton.setIcon(R.drawable.app_ic_menu_exit);
        fabExitButton.setOnClickListener(new CloseActivityClickListener(this));

        //Setup Image View
        photoView = (PhotoView) findViewById(R.id.wp_image);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        wallpaper = (WallpaperImage) getIntent().getSerializableExtra("wallpaper_activity_data");

        assert wallpaper != null;
        // Without a connection the dialog replaces the load, so photoView stays empty.
        if (!ConnectivityChecker.isConnected(this)) {
            new MaterialDialog.Builder(this)
                .title(getString(R.string.noconnection))
                .content(getString(R.string.noconnection_msg))
                .positiveText(R.string.okay)
                .callback(new NoConnectionDialogCallback(this))
                .f(getDialogTheme())
                .build()
                .show();
        } else {

            f_2 imageLoader = f_2.a();
            // The load listener gets the loader and all three buttons, and
            // DownloadProgressListener receives this activity.
            imageLoader.a(wallpaper.url, new com.e.a.b.e.b_2(photoView), null, new WallpaperImageListener(this, imageLoader, fabApplyButton, fabExitButton, fabSaveButton), new DownloadProgressListener(this));
        }
    }

    /**
     * Access the correct apply dialog theme.
     */
    final int getDialogTheme() {
        return ThemeManager.getThemeMode(this) == 0 ?
                ae.a :
                ae.b;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a UX/open analytics event labelled wallpaperfull on every start, which needs
        // AnalyticsTrackers already initialized.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new com.google.android.gms.analytics.HitBuilders.EventBuilder("UX", "open").setLabel("wallpaperfull").build());
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        savedState.putSerializable("wallpaper_activity_data", wallpaper);
        // bitmap may still be null here, for example when no load has finished, and putParcelable
        // then stores null.
        savedState.putParcelable("bitmap",bitmap);
        super.onSaveInstanceState(savedState);
    }

    /**
     * Scales bitmap to cover desiredWidth by desiredHeight at its own aspect ratio, then
     * center-crops extra height. The first pass scales so the width equals desiredWidth. If that
     * leaves the height short, a second pass scales so the height equals desiredHeight exactly and
     * the width grows past desiredWidth.
     */
    static Bitmap cropBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        int currentWidth = bitmap.getWidth();
        int currentHeight = bitmap.getHeight();

        //Calculate percentage to determine destination bitmap size
        float heightPercentage = (desiredWidth - currentWidth) / (float) currentWidth * 100;

        //Size of destination bitmap before crop
        float destinationHeight = ((currentHeight * heightPercentage) / 100) + currentHeight;
        float destinationWidth = desiredWidth;

        //Recompute dimensions if the destination is smaller than the device screen
        if (destinationHeight < desiredHeight) {

            //Calculate percentage to determine destination bitmap size
            float widthPercentage = (desiredHeight - destinationHeight) / (float) currentHeight * 100;

            //Calculated so we know how much the destination bitmap has shrunk
            widthPercentage += heightPercentage;

            //Size of destination bitmap before crop
            destinationHeight = currentHeight + ((currentHeight * widthPercentage) / 100);
            destinationWidth = ((currentWidth * widthPercentage) / 100) + currentWidth;
        }

        //Crop destination
        int destWidth = (int) destinationWidth;
        int destHeight = (int) destinationHeight;

        Rect src;

        // CENTER_CROP cuts the source to the destination aspect ratio around the centre; because
        // both passes scale width and height by one factor, that rectangle spans nearly the whole
        // bitmap apart from truncation. Other modes use the full bitmap.
        if (ScaleMode.ACTIVE_MODE == ScaleMode.CENTER_CROP) {
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();

            float srcAspectRatio = (float) srcWidth / (float) srcHeight;
            float dstAspectRatio = (float) destWidth / (float) destHeight;

            if (srcAspectRatio > dstAspectRatio) {
                int newWidth = (int) (srcHeight * dstAspectRatio);
                int xOffset = (srcWidth - newWidth) / 2;
                src = new Rect(xOffset, 0, xOffset + newWidth, srcHeight);
            } else {
                int newHeight = (int) (srcWidth / dstAspectRatio);
                int yOffset = (srcHeight - newHeight) / 2;
                src = new Rect(0, yOffset, srcWidth, yOffset + newHeight);
            }
        } else {
            src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        int srcWidth = bitmap.getWidth();
        float srcHeight = bitmap.getHeight();

        Rect dst = new Rect(0, 0, destWidth, destHeight);

        Bitmap output = Bitmap.createBitmap(dst.width(),
                dst.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, src, dst, paint);

        // Only extra height triggers the final centred crop: a 1000 x 2000 bitmap for 1080 x 1920
        // scales to 1080 x 2160 and is cut from y = 120. After a second pass the height equals
        // desiredHeight, so the 2400 x 1920 result above is returned uncropped.
        if (output.getHeight() > desiredHeight) {
            int x = (output.getWidth() - desiredWidth) / 2;
            int y = (output.getHeight() - desiredHeight) / 2;
            output = Bitmap.createBitmap(output, x, y, desiredWidth, desiredHeight);
            return output;
        } else {
            return output;
        }
    }
}
