/*
 * Abstract binding for an image view and a text view, holding a bindable VideoSetItemHolder in
 * mModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.videoset.adapter.VideoSetItemHolder;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @Bindable
  protected VideoSetItemHolder mModel;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  /**
   * The setter is named setInfo while the stored field is mModel; the subclass decides how the
   * value reaches the views.
   */
  public abstract void setInfo(@Nullable VideoSetItemHolder info);
}
