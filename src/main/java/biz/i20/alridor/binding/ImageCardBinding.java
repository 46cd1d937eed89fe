/*
 * Exposes a button, a container frame, a divider view and an image from an image-card layout. It
 * keeps an ImageCardModel as a bindable property and declares setModel for supplying that model,
 * which may be null.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.i20.alridor.presentation.common.component.imagecard.ImageCardModel;

public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @Bindable
  protected ImageCardModel model;

  /**
   * The argument order differs from the field order: image is passed before divider.
   */
  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, FrameLayout container, ImageView image, View divider,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.image = image;
    this.divider = divider;
  }

  public abstract void setModel(@Nullable ImageCardModel model);
}
