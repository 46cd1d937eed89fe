/*
 * Binds a layout whose single view is a MaterialButton to the button base class, and tracks one
 * dirty bit so the data binding framework can tell whether a rebind is pending. The constructor
 * maps the root into a one-slot array and passes slot 0 on as the button. It then schedules the
 * first pass through invalidateAll. executeBindings only clears the flags, so no view is written
 * after construction.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.alridor.ids.BR;
import biz.i20.alridor.chat.options.adapter.OptionCardViewHolder;

public class ActionButtonBinding extends ButtonBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 asks mapBindings for a one-element array, and index 0 is read as the button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActionButtonBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[0]
        );
    this.actionButton.setTag(null);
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
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
      // flags to 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is recognised, and any other id returns false. A value of another type
    // fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((OptionCardViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(OptionCardViewHolder ViewModel) {
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = -1L;
}
