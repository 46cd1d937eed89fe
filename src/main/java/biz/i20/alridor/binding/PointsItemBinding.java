/*
 * Concrete binding for a FrameLayout root that holds four TextViews, with ids category,
 * description, points and created. mapBindings gathers them into a five-slot array: slot 0 is the
 * root and each TextView sits at the index registered for its id. The constructor passes them on
 * to FourTextBinding, clears the root's tag, attaches the binding to the root and invalidates
 * everything. Pending state lives in mDirtyFlags, which invalidateAll sets and executeBindings
 * clears. setVariable routes only BR.model to setDetail.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listitem.PointsItem;

public class PointsItemBinding extends FourTextBinding {
  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ViewIds.category, 1);
    VIEWS_WITH_IDS.put(ViewIds.description, 2);
    VIEWS_WITH_IDS.put(ViewIds.points, 3);
    // Indices 1 to 4, plus the root at 0, account for the 5 slots requested from mapBindings
    // below.
    VIEWS_WITH_IDS.put(ViewIds.created, 4);
  }

  private final FrameLayout mboundView0;

  private long mDirtyFlags;

  public PointsItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
  }

  private PointsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // FourTextBinding receives the views in this order: category (1), created (4), description
    // (2), points (3). This is not index order.
    super(bindingComponent, root, 0, (TextView) bindings[1],(TextView) bindings[4],(TextView) bindings[2],(TextView) bindings[3]);
    mDirtyFlags = -1;
    mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
      // After invalidation, 0x2 is the only bit set. requestRebind schedules executeBindings,
      // which resets the flags to 0, so hasPendingBindings goes back to false.
      mDirtyFlags = 0x2L;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  public void setDetail(PointsItem detail) {}

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setDetail((biz.i20.alridor.listitem.PointsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
