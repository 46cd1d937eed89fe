package biz.i20.alridor.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide image loading target.
 */
public final class ImageViewTarget extends DrawableImageViewTarget {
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
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    // A failed load removes the view from layout entirely rather than leaving an empty slot.
    view.setVisibility(View.GONE);
  }

  /**
   * Show the view.
   * @param resource drawable to fill in
   */
  @Override
  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    super.onResourceReady(resource, transition);
    // Visibility is restored here because a previous failed load may have left the view gone.
    view.setVisibility(View.VISIBLE);
  }
}
