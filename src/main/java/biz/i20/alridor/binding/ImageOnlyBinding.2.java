package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single image.
 */
public abstract class ImageOnlyBinding extends ViewDataBinding {

  public final ImageView image;

  protected ImageOnlyBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
