/*
 * Binds one String to the TextView inside a FrameLayout root. setText marks a dirty bit and
 * requests a rebind instead of touching the view. executeBindings later reads and clears the bits
 * under the object's lock, and pushes the text only when the text bit or the full-invalidate bit
 * is set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;

public class FrameTextBinding extends TitleBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEWS_WITH_IDS = null;
  
  private final FrameLayout frameLayout;
  
  private final TextView textView;
  
  /**
   * Bit 0x1 means the text changed and 0x2 means everything is invalid. The all-ones start value
   * is replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  
  public FrameTextBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills two slots with no id map: slot 0 is the root FrameLayout and slot 1 is the
    // TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frameLayout = (FrameLayout)bindings[0];
    this.frameLayout.setTag(null);
    this.textView = (TextView)bindings[1];
    this.textView.setTag(null);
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
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.text == variableId) {
      setText((String)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  @Override
  public void setText(String text) {
    this.text = text;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    String text = null;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      // Flags are copied and cleared inside the lock, so a setText that arrives during binding
      // sets a fresh bit and schedules another pass instead of being lost. Example: after setText
      // alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the view gets the text.
      this.mDirtyFlags = 0L;
    } 
    text = this.text;
    if ((dirtyFlags & 0x3L) != 0L)
      TextViewBindingAdapter.setText(this.textView, text); 
  }
}
