/*
 * Binds a layout whose only view, a TextView, is the root and is passed to SingleTextBinding as
 * its text field. setVariable takes an AlphabeticDividerHolder under BR.model. The binding pass
 * only clears the dirty flags, and no value is pushed to the TextView.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.ui.divider.AlphabeticDividerHolder;

public class TextItemBinding extends SingleTextBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEWS_WITH_IDS = null;
  
  private long mDirtyFlags = -1L;
  
  public TextItemBinding(DataBindingComponent bindingComponent, View root) {
    // There is one slot and no id map, so slot 0 is the root TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[0]);
    this.text.setTag(null);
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
      // Bit 0x2 is the only flag this class sets, and hasPendingBindings reports true until
      // executeBindings zeroes it.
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
    // Only BR.model is accepted, and other ids return false. A value that is not an
    // AlphabeticDividerHolder fails the cast.
    if (BR.model == variableId) {
      setItemModel((AlphabeticDividerHolder)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  public void setItemModel(AlphabeticDividerHolder ItemModel) {}
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
}
