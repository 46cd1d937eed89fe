/*
 * Binding for a layout whose only view is the root ImageView. It observes no fields and accepts
 * just the item variable, which setVariable hands to setData as a WideBannerItem; its
 * executeBindings clears the dirty bits and writes nothing to the view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.list.footer.WideBannerItem;

public class SingleImageBinding extends ItemWideBannerBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  // runtime
  private long dirtyFlags = -1L;

  public SingleImageBinding(DataBindingComponent bindingComponent, View root) {
    this(
          bindingComponent,
          root,
          mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private SingleImageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (ImageView) bindings[0]);
    // Clears the tag that mapBindings used to find the image.
    this.imageView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields passed to the superclass, there is no change to handle here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false.
    if (BR.item == variableId) {
      setData((WideBannerItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(WideBannerItem Data) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }
}
