/*
 * Concrete binding for a LinearLayout root that contains a TextView with the id vocabulary_name
 * and a GridLayout with the id layouts. mapBindings collects the three views, with the root at
 * slot 0, and the constructor hands the grid and the text view to GridTextBinding. The constructor
 * then clears the root's tag, links the binding to the root and calls invalidateAll. That sets
 * mDirtyFlags to 0x2 and requests a rebind, and executeBindings later resets the flags to 0.
 * setVariable accepts only BR.model and casts it to GridArrangement.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.filterblock.arrangement.GridArrangement;

public class VocabularyGridBinding extends GridTextBinding {
  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ViewIds.vocabulary_name, 1);
    // The name view goes to slot 1 and the grid to slot 2. With the root at slot 0, that is why
    // mapBindings is asked for 3 slots.
    VIEWS_WITH_IDS.put(ViewIds.layouts, 2);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags;

  public VocabularyGridBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  private VocabularyGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The grid from slot 2 is passed before the text view from slot 1, following GridTextBinding's
    // parameter order rather than index order.
    super(bindingComponent, root, 0, (GridLayout) bindings[2],(TextView) bindings[1]);
    mDirtyFlags = -1;
    mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads mDirtyFlags under the lock also held by invalidateAll and executeBindings, so it
    // returns true from the invalidation until the next executeBindings clears the flags.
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


  public void setVocabulary(GridArrangement vocabulary) {}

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
      setVocabulary((biz.i20.alridor.filterblock.arrangement.GridArrangement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
