/*
 * Binds a checkable text input row to a ChoiceItem model. Four slots hold the root, a check box,
 * the input and its layout, and setModel or setVariable stores the model into the base's field.
 * Setting the model raises bit 0x1 and requests a rebind, and invalidateAll raises 0x2.
 * executeBindings clears the flags and pushes nothing into the views.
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
public class CheckableInputBindingImpl extends CheckableInputBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Input and input layout are found by id in slots 2 and 3; the check box in slot 1 is tagged,
    // so its tag is cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.input, 2);
    sViewsWithIds.put(ViewIds.input_layout, 3);
  }

  private long mDirtyFlags = -1;

  public CheckableInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CheckableInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]);
    ((View) bindings[1]).setTag(null);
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
    // Only BR.model is accepted; the cast throws ClassCastException if a value that is not a
    // ChoiceItem is passed.
    if (BR.model == variableId) {
      setModel((biz.i20.alridor.poll.choice.item.ChoiceItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable biz.i20.alridor.poll.choice.item.ChoiceItem model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces the change so observers of this binding's model property are notified before the
    // rebind runs.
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
  }
}
