/*
 * Binds a text string and a StateListDrawable to a single RadioButton that is the layout root.
 * Each setter sets its own dirty bit and requests a rebind. executeBindings then applies only the
 * parts whose bits are set: the drawable as the button's background and the string as its text.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import biz.alridor.ids.BR;

public class RadioItemBinding extends StringStateBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEWS_WITH_IDS = null;
  
  private final RadioButton radioButton;
  
  /**
   * Bits are 0x1 for text, 0x2 for the icon drawable and 0x4 for the full invalidate set by
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private StateListDrawable iconDrawable;
  
  public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The layout has one view, so slot 0 of mapBindings is the RadioButton itself. No observable
    // fields are tracked, hence the count of 0.
    super(bindingComponent, root, 0);
    this.radioButton = (RadioButton)bindings[0];
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.text and BR.iconDrawable are accepted, and any other id returns false. A value of
    // the wrong type fails its cast with a ClassCastException.
    if (BR.text == variableId) {
      setText((String)variable);
    } else {
      if (BR.iconDrawable != variableId)
        return false; 
      setIconDrawable((StateListDrawable)variable);
    } 
    return true;
  }
  
  @Override
  public void setText(String Text) {
    this.text = Text;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }
  
  public void setIconDrawable(StateListDrawable IconDrawable) {
    this.iconDrawable = IconDrawable;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.iconDrawable);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    String text = null;
    StateListDrawable background = null;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    text = this.text;
    background = this.iconDrawable;
    // The masks pick each view property separately. After setIconDrawable alone the flags are 0x2:
    // 0x2 & 0x6 updates the background, while 0x2 & 0x5 is zero and the text is left as it was.
    // invalidateAll's 0x4 passes both masks.
    if ((dirtyFlags & 0x6L) != 0L)
      ViewBindingAdapter.setBackground(this.radioButton, background); 
    if ((dirtyFlags & 0x5L) != 0L)
      TextViewBindingAdapter.setText(this.radioButton, text); 
  }
}
