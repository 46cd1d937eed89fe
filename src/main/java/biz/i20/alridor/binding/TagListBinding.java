/*
 * Abstract binding that exposes a single FlexboxLayout as the final tagLayout field and declares
 * no bindable variables.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagListBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout tagLayout;

  protected TagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
  }
}
