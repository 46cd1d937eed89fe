/*
 * Binds a layout holding an icon, a name and a close button, with no observables or variables. Its
 * dirty flags only track whether the first pass has run, and executeBindings just clears them
 * without writing any view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class IconNameBinding extends ItemImageTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The three child views are found by id and placed in slots 1 to 3; slot 0 is the root.
    sViewsWithIds.put(ViewIds.icon, 1);
    sViewsWithIds.put(ViewIds.name, 2);
    sViewsWithIds.put(ViewIds.close_btn, 3);
  }
  // views
  private final ConstraintLayout root;
  private long mDirtyFlags = -1L;

  public IconNameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IconNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is registered, so onFieldChange has no cases. The
    // parent receives slot 3 (close_btn), then slot 1 (icon), then slot 2 (name).
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Slot 0 is the root ConstraintLayout; its tag is cleared because mapBindings used it to
    // locate the root.
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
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
    synchronized(this) {
        // 0x1 is the only bit used; it makes hasPendingBindings true until the next
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
    switch (localFieldId) {
      default:
          return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variable id without storing anything, so a caller sees any variable
    // as accepted.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags, which lets hasPendingBindings return false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
