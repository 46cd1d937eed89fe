package biz.i20.alridor.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.q.j.e_2;
import com.bumptech.glide.q.k.b;

/**
 * Glide image loading target.
 */
public final class ImageViewTarget extends e_2 {
  /**
   * Target view.
   */
  private final ImageView view;

  /**
   * Create the target.
   * @param imageView target view
   */
  public ImageViewTarget(ImageView imageView) {
    super(imageView);
    view = imageView;
  }

  /**
   * Hide the view if there is no image.
   * @param errorDrawable drawable to fill in
   */
  @Override
  public void d(Drawable errorDrawable) {
    super.d(errorDrawable);
    // A failed load removes the view from layout entirely rather than leaving an empty slot.
    view.setVisibility(View.GONE);
  }

  /**
   * Show the view.
   * @param resource drawable to fill in
   */
  @Override
  public void b(Drawable resource, b<? super Drawable> transition) {
    super.b(resource, transition);
    // Visibility is restored here because a previous failed load may have left the view gone.
    view.setVisibility(View.VISIBLE);
  }
}
