/*
 * Binds a row of three views (the root, plus a text view and a linear layout passed to the
 * TextRowArrowBinding base) to a UserGroupPicker model, so that a tap on the add row asks the
 * picker to show its new-group picker. setModel marks bit 0x1 and invalidateAll sets bit 0x2, and
 * both schedule a rebind. executeBindings clears the flags, then attaches the click handler when a
 * model is present or removes it when there is none.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
public class PartialUserGroupPickerBinding extends TextRowArrowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * Starting at -1 sets every bit, so the binding counts as pending until its first
   * executeBindings pass.
   */
  private long mDirtyFlags = -1;

  public PartialUserGroupPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 3 slots: 0 is the root, 1 the text view and 2 the linear layout; there are no
    // includes and no id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PartialUserGroupPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This runs last in the constructor so the first rebind is requested only once the views and
    // the root tag are in place.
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
    // Only the model id is accepted; any other id returns false so the caller can tell the
    // variable was not set here.
    if (BR.model == variableId) {
      setModel((biz.i20.alridor.ng.engine.component.parts.users.UserGroupPicker) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable biz.i20.alridor.ng.engine.component.parts.users.UserGroupPicker model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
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
    // the add row opens the picker of a new group
    biz.i20.alridor.ng.engine.component.parts.users.UserGroupPicker picker = model;
    // The model is copied into a local, so the lambda keeps the picker of this pass and a later
    // setModel takes effect on the next pass; with a null model the listener is cleared and a tap
    // does nothing.
    add.setOnClickListener(picker == null ? null : v -> picker.showNewGroupPicker());
  }
}
