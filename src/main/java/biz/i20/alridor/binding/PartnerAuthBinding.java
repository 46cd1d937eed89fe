/*
 * Binds a toggle item to a LoginView view model and a selected flag; the item has four plain views
 * and three included auth-field layouts in slots 2, 3 and 6. The private constructor registers
 * each include as a contained binding. invalidateAll, hasPendingBindings and executeBindings all
 * pass on to those three children, so the parent and its includes rebind together. setViewModel
 * marks 0x1, setSelected marks 0x2 and invalidateAll sets 0x4. executeBindings itself only clears
 * the flags and runs the children.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
public class PartnerAuthBinding extends ToggleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The includes hang under slot 0, the root, and the three arrays match by position: name,
    // binding slot and layout id. This puts the auth fields in slots 2, 3 and 6, which the
    // constructor casts to LabeledEditTextBinding.
    sIncludes.setIncludes(0, new String[]{"partial_synergy_auth_field", "partial_synergy_auth_field", "partial_synergy_auth_field"}, new int[]{2, 3, 6}, new int[]{LayoutIds.partial_synergy_auth_field, LayoutIds.partial_synergy_auth_field, LayoutIds.partial_synergy_auth_field});
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;
  @Nullable
  private final ViewDataBinding mBoundView2;
  @Nullable
  private final ViewDataBinding mBoundView3;
  @Nullable
  private final ViewDataBinding mBoundView6;

  public PartnerAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 slots must match the size given to IncludedLayouts; slots 1, 4, 5 and 7 hold the plain
    // text and image views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PartnerAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (biz.i20.alridor.binding.LabeledEditTextBinding) bindings[2]
        , (biz.i20.alridor.binding.LabeledEditTextBinding) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (biz.i20.alridor.binding.LabeledEditTextBinding) bindings[6]
        , (android.widget.TextView) bindings[7]);
    ((View) bindings[1]).setTag(null);
    this.mBoundView2 = (ViewDataBinding) bindings[2];
    // Each include is registered as a child of this binding before invalidateAll runs, so that
    // later rebinds of the parent reach it.
    setContainedBinding(this.mBoundView2);
    this.mBoundView3 = (ViewDataBinding) bindings[3];
    setContainedBinding(this.mBoundView3);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    this.mBoundView6 = (ViewDataBinding) bindings[6];
    setContainedBinding(this.mBoundView6);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This must come after the three children are assigned, because invalidateAll calls
    // invalidateAll on each of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The children are invalidated too, so a full rebind of this item also refreshes the auth
    // fields.
    mBoundView2.invalidateAll();
    mBoundView3.invalidateAll();
    mBoundView6.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the lock is released: the item is still pending while any of the three
    // includes has unbound work.
    return mBoundView2.hasPendingBindings() || mBoundView3.hasPendingBindings() || mBoundView6.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((biz.i20.alridor.a0.c.b.subscribe.LoginView) variable);
      return true;
    }
    else if (BR.selected == variableId) {
      // The value is unboxed from a Boolean before being passed to setSelected.
      setSelected((boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable biz.i20.alridor.a0.c.b.subscribe.LoginView viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable boolean selected) {
    this.selected = selected;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.selected);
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
    // The children run in slot order after this level's flags have been cleared.
    executeBindingsOn(mBoundView2);
    executeBindingsOn(mBoundView3);
    executeBindingsOn(mBoundView6);
  }
}
