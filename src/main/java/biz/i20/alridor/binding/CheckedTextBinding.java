/*
 * Binds a checked text view to three variables: label, checked state and click listener. This is
 * the only binding here whose executeBindings writes to its view. Each setter stores its value,
 * sets its own dirty bit (0x1, 0x2, 0x4), notifies and requests a rebind, while invalidateAll sets
 * 0x8. executeBindings clears the flags and then writes all three values, whichever bits were set.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
public class CheckedTextBinding extends CheckableItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;
  @Nullable
  private String mLabel;

  public CheckedTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CheckedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckedTextView) bindings[1]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 sits above the three variable bits, so a full invalidate never collides with a single
      // variable's flag.
      mDirtyFlags = 0x8L;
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
    if (BR.label == variableId) {
      setLabel((String) variable);
      return true;
    }
    else if (BR.checked == variableId) {
      // Casting an Object to boolean unboxes it, so passing null for BR.checked throws
      // NullPointerException.
      setChecked((boolean) variable);
      return true;
    }
    else if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLabel(@Nullable String label) {
    // mLabel is held in this class, while mChecked and mClickListener are fields of the base
    // class.
    this.mLabel = label;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }

  @Override
  public void setChecked(@Nullable boolean checked) {
    this.mChecked = checked;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.clickListener);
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
    // All three values are written on every pass, so a null label clears the text and a null
    // listener removes the click handler.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedView, mLabel);
    this.checkedView.setChecked(mChecked);
    this.checkedView.setOnClickListener(mClickListener);
  }
}
