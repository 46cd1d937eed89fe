/*
 * Concrete binding for a layout whose root is a ConstraintLayout containing one ImageView with the
 * id image. The public constructor lets mapBindings collect the views into a two-slot array, with
 * the root at slot 0 and the image at slot 1, and hands the image to ImageBinding. mDirtyFlags
 * drives the rebind cycle: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set. setVariable accepts only the BR.model
 * id.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.ImageHolder;

public class ImageItemBinding extends ImageBinding {
  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
    // The value is the slot in the bindings array where mapBindings places the view with this id.
    // Slot 0 always holds the root, which is why the array size is 2.
    VIEWS_WITH_IDS.put(ViewIds.image, 1);
  }

  private final ConstraintLayout mboundView0;

  private long mDirtyFlags;

  public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
  }

  private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    // -1 sets every bit until invalidateAll below replaces it with 0x2.
    mDirtyFlags = -1;
    mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag attaches this binding to the root view, so the binding can later be looked up
    // from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock that invalidateAll and executeBindings use when they
    // write them.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  public void setImageModel(ImageHolder imageModel) {}

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true only for BR.model and casts the value to ImageHolder. A value of another type
    // throws ClassCastException; null passes the cast.
    if (BR.model == variableId) {
      setImageModel((biz.i20.alridor.component.ImageHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
