/*
 * Each instance is tied to one card holder and one wallpaper. The overload taking a URI only shows
 * the spinner. The overload taking the reason and the one taking the bitmap both hide the spinner
 * and set the title. Only the bitmap overload starts palette generation, and PaletteListener later
 * colours the bar asynchronously.
 */
package torsadex.adapters;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torsadex.core.wallpaper.WallpaperImage;

/**
 * Drives one wallpaper card while its image loads. It shows the progress bar, then hides it and
 * sets the title on either outcome; on success it tints the bar and fades the image in.
 */
final class WallpaperImageLoadListener
  extends com.e.a.b.f.c {
  
    final WallpaperListAdapter parentAdapter;
    final WallpaperViewHolder cardViewHolder;
    final WallpaperImage wallpaper;
    
    WallpaperImageLoadListener(final 
                WallpaperListAdapter parentAdapter, 
                final WallpaperViewHolder cardViewHolder,
                final WallpaperImage wallpaper) {
        super();
        this.parentAdapter = parentAdapter;
        this.cardViewHolder = cardViewHolder;
        this.wallpaper = wallpaper;
    }
    
    @Override
    public final void a(final 
              String imageUri) {
        // The spinner appears when loading starts and stays until one of the other overloads runs.
        this.cardViewHolder.progress.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void a(final 
              com.e.a.b.a.b_2 reason) {
      
        this.cardViewHolder.progress
              .setVisibility(View.GONE);
        // The title is written only when loading ends, on either outcome. Until then it shows
        // whatever the holder displayed before.
        this.cardViewHolder.title
              .setText(this.wallpaper.name);
        reason.a.name();
              
    }
    
    @Override
    public final void a(final View view, 
                final Bitmap loadedImage) {
        this.cardViewHolder.progress
              .setVisibility(View.GONE);
        this.cardViewHolder.title
              .setText(this.wallpaper.name);
        // Palette generation runs off the UI thread, and PaletteListener colours
        // cardViewHolder.bar once it finishes.
        Palette.generateAsync(loadedImage, 
              new PaletteListener(this));
        // The 500 ms fade-in plays on the image view only.
        final YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeInUp);
        composer.duration(500);
        composer.playOn(this.cardViewHolder.image);
    }
}
