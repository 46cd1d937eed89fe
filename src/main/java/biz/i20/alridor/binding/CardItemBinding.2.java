package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a card with image and title.
 */
public abstract class CardItemBinding extends ViewDataBinding {

  public final ImageView image;

  public final TextView title;

  protected CardItemBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }
}
