/*
 * Binds a group list row: a ConstraintLayout root with an image, a name and a comment, which
 * mapBindings puts into a four-slot array for TextImageTextBinding. A model variable is routed to
 * setUser. invalidateAll sets the dirty flag and requests a rebind, executeBindings resets it, and
 * hasPendingBindings reads it under the same lock.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.group.list.GroupListItem;

public class ComponentGroupListItemInBindingImpl extends TextImageTextBinding {
  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ViewIds.image, 1);
    VIEWS_WITH_IDS.put(ViewIds.name, 2);
    VIEWS_WITH_IDS.put(ViewIds.comment, 3);
  }

  private final ConstraintLayout mboundView0;

  private long mDirtyFlags;

  public ComponentGroupListItemInBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }

  private ComponentGroupListItemInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order: comment (3) first, then image (1) and name
    // (2), not in slot order.
    super(bindingComponent, root, 0, (TextView) bindings[3],(ImageView) bindings[1],(TextView) bindings[2]);
    // Starts fully dirty; invalidateAll below narrows it to 0x2 before the constructor returns.
    mDirtyFlags = -1;
    mboundView0 = (ConstraintLayout) bindings[0];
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
      mDirtyFlags = 0x2L;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  public void setUser(GroupListItem user) {}

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.model is handled; any other id returns false.
    if (BR.model == variableId) {
      setUser((GroupListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
