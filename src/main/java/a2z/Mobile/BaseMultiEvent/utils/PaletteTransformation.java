/*
 * Implements a Picasso Transformation that computes a Palette for each loaded bitmap and caches it
 * in a static map keyed by that bitmap. PaletteTarget is a Picasso Callback: on success it looks
 * up the palette for the bitmap now in its ImageView and hands it to applyPalette. The lookup only
 * finds a palette when the request used getInstance() as a transformation.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class PaletteTransformation implements Transformation {
  private static final PaletteTransformation INSTANCE = new PaletteTransformation();
  /**
   * Weak keys drop an entry once its bitmap is collected. The map is synchronized because Picasso
   * runs transform off the main thread, while getPalette is called from callbacks.
   */
  private final static Map<Bitmap, Palette> palettes = Collections.synchronizedMap(new WeakHashMap<Bitmap, Palette>());

  public static Palette getPalette(Bitmap bitmap) {
    return palettes.get(bitmap);
  }

  public static PaletteTransformation getInstance() {
    return INSTANCE;
  }

  private PaletteTransformation() {
  }

  @Override
  public Bitmap transform(Bitmap source) {
    Palette palette = new Palette.Builder(source).generate();
    palettes.put(source, palette);
    // Returns the source unchanged, so the image is untouched and only the palette is recorded.
    return source;
  }

  @Override
  public String key() {
    return "";
  }

  public static abstract class PaletteTarget implements Callback {
    private WeakReference<ImageView> imageView;

    public PaletteTarget(ImageView imageView) {
      this.imageView = new WeakReference<>(imageView);
    }

    protected abstract void applyPalette(Palette palette);

    @Override
    public final void onSuccess() {
      if (getImageView() == null) {
        return;
      }
      // Assumes the view holds a BitmapDrawable. applyPalette receives null when that bitmap never
      // went through transform.
      applyPalette(PaletteTransformation.getPalette(((BitmapDrawable) getImageView().getDrawable()).getBitmap()));
    }

    private ImageView getImageView() {
      return imageView.get();
    }
  }

}
