/*
 * Base for the verified-user badge binding: it holds one bindable boolean and no views, and a
 * subclass implements setEnabled.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the verified-user badge, shown when enabled.
 */
public abstract class UserVerifiedBadgeBinding extends ViewDataBinding {
  /**
   * Starts as false, the Java default.
   */
  @Bindable
  protected boolean enabled;

  protected UserVerifiedBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEnabled(boolean enabled);
}
