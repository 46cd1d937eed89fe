/*
 * Keeps one image view as a public final field. Setting a PhotoItem is left to subclasses, and no
 * model field is declared here.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a single photo: one image view, bound to a PhotoItem.
 */
public abstract class ImageOnlyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  protected ImageOnlyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Null is allowed; this class does not store the value.
   */
  public abstract void setViewModel(@Nullable biz.i20.alridor.listitem.PhotoItem viewModel);
}
