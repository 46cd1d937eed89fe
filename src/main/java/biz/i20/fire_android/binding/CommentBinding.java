/*
 * Concrete binding for a layout whose root FrameLayout holds the comment EditText. It declares no
 * variables and observes nothing, so a binding pass only clears the dirty flag.
 */
package biz.i20.fire_android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CommentBinding extends AbstractInputBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps the comment view id to slot 1 of the bindings array; slot 0 is the root.
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.comment, 1);
  }
  private long mDirtyFlags = -1L;
  private final android.widget.FrameLayout mboundView0;

  public CommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots are allocated: the root at index 0 and the comment input at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because this binding registers no observables.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every variable id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so the pass only resets the flags, after which
      // hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
}
