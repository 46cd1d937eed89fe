package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.group.list.GroupListItem;

/**
 * Concrete binding that wraps one includedLayout item layout inside a FrameLayout root.
 */
public class ListItemContainerBinding extends AbstractIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // One include at slot 1 inside the root at slot 0, matching the array size of 2 passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
    new String[] {"component_group_list_item_in"},
    new int[] {1},
    new int[] {R.layout.component_group_list_item_in});
    sViewsWithIds = null;
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ListItemContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 makes the includedLayout binding observable as local field 0.
    super(bindingComponent, root, 1
        , (biz.i20.alridor.binding.TextImageTextBinding) bindings[1]
        );
    // Registering the includedLayout binding lets its changes propagate to this parent.
    setContainedBinding(this.includedLayout);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // Pending work in the includedLayout binding counts as pending here too.
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // A full rebind is passed down so the includedLayout layout is refreshed as well.
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncluded((biz.i20.alridor.binding.TextImageTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncluded(TextImageTextBinding IncludedObj, int fieldId) {
    // Only a change to all of the child's fields marks this binding dirty; other fields are
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The view model id is routed to setItem; other ids return false.
    if (BR.viewModel == variableId) {
      setItem((GroupListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable GroupListItem Item) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared without being inspected, because all work is delegated to the includedLayout
      // binding.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includedLayout);
  }
}
