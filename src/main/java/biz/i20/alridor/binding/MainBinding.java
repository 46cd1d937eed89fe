package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a screen whose postImage and textPart are nested bindings of included layouts.
 */
public abstract class MainBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ConstraintLayout content;

  public final ImageGridBinding postImage;

  public final ChannelTextPartialBinding textPart;


  /**
   * The icon argument is not stored; postImage and textPart are child bindings, not plain views.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout content, ImageView icon,
      ImageGridBinding postImage, ChannelTextPartialBinding textPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.postImage = postImage;
    this.textPart = textPart;
  }
}
