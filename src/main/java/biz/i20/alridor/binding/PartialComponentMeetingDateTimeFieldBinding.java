/*
 * Binds an option row: a title text, a value text and a click listener on the row's LinearLayout.
 * The superclass receives only that layout, as container, and the TextViews in slots 2 and 3 are
 * held here as private fields. Each setter stores its value in an inherited field, sets its bit,
 * notifies observers and requests a rebind, and executeBindings applies all three values on every
 * pass.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
public class PartialComponentMeetingDateTimeFieldBinding extends OptionRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no id table, mapBindings finds all four views by their binding tags alone.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public PartialComponentMeetingDateTimeFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PartialComponentMeetingDateTimeFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]);
    ((View) bindings[1]).setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 marks a full rebind, while 0x1 is title, 0x2 clickListener and 0x4 value.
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
    // A recognised id with a value of another type throws ClassCastException at the cast, and any
    // other id returns false.
    if (BR.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
      return true;
    }
    else if (BR.value == variableId) {
      setValue((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.titleText = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The listener is only stored here, and the row does not get it until executeBindings runs.
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public void setValue(@Nullable String value) {
    this.valueText = value;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.value);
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
    // The dirty bits are not consulted, so title, value and listener are reapplied on every pass,
    // and a null listener is passed straight to setOnClickListener.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleText);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, valueText);
    this.container.setOnClickListener(clickListener);
  }
}
