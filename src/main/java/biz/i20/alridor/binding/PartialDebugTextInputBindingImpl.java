/*
 * Binds two string variables, text and hint, onto the input field that TextInputBinding exposes.
 * Each setter stores its value, sets its own dirty bit (text 1, hint 2) under the lock, notifies
 * observers and asks for a rebind; invalidateAll uses bit 4 instead. executeBindings clears the
 * flags and writes both values to the field whichever bit was set. The constructor maps two slots,
 * clears their tags and invalidates, so the first pass shows the current text and hint.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
public class PartialDebugTextInputBindingImpl extends TextInputBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public PartialDebugTextInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots with no id map: slot 0 is the root and slot 1 is the input field handed to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PartialDebugTextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 means a full rebind, but executeBindings reads no bits, so any nonzero value leads
      // to the same full pass.
      mDirtyFlags = 0x4L;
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
    // A value of the wrong type for these ids throws ClassCastException at the cast; a null value
    // is stored as is.
    if (BR.text == variableId) {
      setText((String) variable);
      return true;
    }
    else if (BR.hint == variableId) {
      setHint((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    // The value is stored before its bit is set, so a bind that sees the bit also sees the new
    // value.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  public void setHint(@Nullable String hint) {
    this.hint = hint;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.hint);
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
    // Text and hint are both written on every pass, so changing only the hint also reapplies the
    // text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, text);
    this.inputField.setHint(hint);
  }
}
