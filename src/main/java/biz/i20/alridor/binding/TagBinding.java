/*
 * Maps a ConstraintLayout row holding a guideline and two text views, found by id, and hands them
 * to the GuidelineTextBinding constructor. It declares no variables and no observable fields, so
 * its binding pass only clears the pending flag and writes nothing to the views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class TagBinding extends GuidelineTextBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEWS_WITH_IDS;
  
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // The ids map to slots 1 to 3 of the four-slot array from mapBindings. Slot 0 is the root
    // layout, the only view whose tag is cleared here.
    VIEWS_WITH_IDS.put(ViewIds.guideline, 1);
    VIEWS_WITH_IDS.put(ViewIds.tag, 2);
    VIEWS_WITH_IDS.put(ViewIds.tag_count, 3);
  }
  
  private final ConstraintLayout rootLayout;
  
  private long mDirtyFlags = -1L;
  
  public TagBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private TagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Child views are passed in slot order: guideline, tag, then tag_count.
    super(bindingComponent, root, 0, (Guideline)bindings[1], (TextView)bindings[2], (TextView)bindings[3]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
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
      // A single bit records the full invalidate, and hasPendingBindings stays true until
      // executeBindings clears it.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
}
