/*
 * Binds a layout whose only view is a root TextView; mapBindings fills one slot and the superclass
 * receives it as text. No variables or observables are bound. setVariable reports success for any
 * id without storing anything, and executeBindings only clears the flag set by invalidateAll.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SaasSimpleTextBindingImpl extends SaasSimpleTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no includes and no id-mapped views, the root at slot 0 is the only entry.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public SaasSimpleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SaasSimpleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable can be registered, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    this.text.setTag(null);
        setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit used, set here and cleared in executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id, so callers checking the result always see success,
    // though nothing is kept.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, since the text view receives no bound value.
      mDirtyFlags = 0;
    }
  }

}
