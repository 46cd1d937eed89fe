/*
 * Binds an address row for the InfoRowBinding base. The constructor maps five views and hands four
 * of them to the base, and an AddressSection item arrives through setItem or setVariable. Setting
 * the item raises bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings only
 * clears the flags, so the views take no values from the item here.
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
public class AddressSectionBinding extends InfoRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Root and icon carry ids but no binding expressions, so they are found by id into slots 1 and
    // 2; slots 3 and 4 are found by binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.root, 1);
    sViewsWithIds.put(ViewIds.icon, 2);
  }

  private long mDirtyFlags = -1;
  @Nullable
  private biz.i20.alridor.component.part.AddressSection mItem;

  public AddressSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root, 1 and 2 come from the id table, and 3 and 4 are the tagged text
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AddressSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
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
    // Only BR.item is accepted; any other id returns false so the caller can tell the variable
    // does not belong to this layout.
    if (BR.item == variableId) {
      setItem((biz.i20.alridor.component.part.AddressSection) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable biz.i20.alridor.component.part.AddressSection item) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
