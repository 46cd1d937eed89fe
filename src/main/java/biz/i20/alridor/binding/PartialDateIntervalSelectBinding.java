/*
 * Wires a settings row that holds two included layouts and keeps them in step with its own
 * rebinds. The include table places two layouts included in the root at slots 3 and 5, and the
 * container is found by id as slot 4. invalidateAll, hasPendingBindings and executeBindings each
 * act on this binding and then on both included bindings. The view model is stored and flagged,
 * but executeBindings reads no variable.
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
import biz.alridor.ids.LayoutIds;
public class PartialDateIntervalSelectBinding extends SettingsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Index 0 is the parent root, and the layout names, the slots 3 and 5 and the layout ids are
    // matched by position.
    sIncludes.setIncludes(0, new String[]{"component_event_workshop_schedule_line_closeble", "component_event_workshop_schedule_line"}, new int[]{3, 5}, new int[]{LayoutIds.component_event_workshop_schedule_line_closeble, LayoutIds.component_event_workshop_schedule_line});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.container, 4);
  }

  private long mDirtyFlags = -1;
  @Nullable
  private final ViewDataBinding mBoundView3;
  @Nullable
  private final ViewDataBinding mBoundView5;
  @Nullable
  private biz.i20.alridor.component.part.DateIntervalSelector mViewModel;

  public PartialDateIntervalSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PartialDateIntervalSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (biz.i20.alridor.binding.ImageButtonBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (biz.i20.alridor.binding.LayoutBinding) bindings[5]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    this.mBoundView3 = (ViewDataBinding) bindings[3];
    // Registering each included binding as contained sends its rebind requests through this
    // binding.
    setContainedBinding(this.mBoundView3);
    this.mBoundView5 = (ViewDataBinding) bindings[5];
    setContainedBinding(this.mBoundView5);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Both included bindings are invalidated too, so each redoes all of its bindings on the next
    // pass.
    mBoundView3.invalidateAll();
    mBoundView5.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own bits are checked first, and when they are clear any pending included
    // binding still keeps the row pending.
    return mBoundView3.hasPendingBindings() || mBoundView5.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((biz.i20.alridor.component.part.DateIntervalSelector) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable biz.i20.alridor.component.part.DateIntervalSelector viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x1 is the view-model bit and 0x2 the invalidate-all bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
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
    // The included bindings at slots 3 and 5 run in that order, after this binding's flags are
    // cleared.
    executeBindingsOn(mBoundView3);
    executeBindingsOn(mBoundView5);
  }
}
