/*
 * Binds a list row with a container, image, title and subtitle to a ListItemViewModel. mapBindings
 * fills five slots: the four views are found by their ids and the root takes slot 0. setItem
 * stores the item in mItem, sets dirty bit 0x1, notifies observers and requests a rebind.
 * executeBindings only clears the flags, so this binding sets no view from the item.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
public class PartialPlaceEntityHeaderBindingImpl extends PartialPlaceEntityHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.container, 1);
    sViewsWithIds.put(ViewIds.image, 2);
    sViewsWithIds.put(ViewIds.title, 3);
    sViewsWithIds.put(ViewIds.subtitle, 4);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll resets it to 0x2.
   */
  private long mDirtyFlags = -1;
  @Nullable
  private biz.i20.alridor.ui.header.partial.ListItemViewModel mItem;

  public PartialPlaceEntityHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PartialPlaceEntityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the item variable is accepted; any other id returns false and leaves mItem unchanged.
    if (BR.item == variableId) {
      setItem((biz.i20.alridor.ui.header.partial.ListItemViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable biz.i20.alridor.ui.header.partial.ListItemViewModel item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags to zero makes hasPendingBindings return false until setItem or
    // invalidateAll marks the binding dirty again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
