/*
 * Binds a layout whose only bound view is its root FrameLayout, which FrameBinding receives as
 * stateContainer. mapBindings gets one slot and no include or id tables, so slot 0 is the root. It
 * follows the usual data-binding cycle: invalidateAll sets the full-rebind bit and schedules a
 * rebind, and executeBindings clears the flags. setVariable accepts only BR.model and passes it to
 * setPresenter.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import biz.alridor.ids.BR;
import biz.i20.alridor.poll.result.PollQuizView;

public class ComponentQuizBindingImpl extends FrameBinding {
  private static final IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = null;
  }

  private long mDirtyFlags;

  public ComponentQuizBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
  }

  private ComponentQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
    // -1 marks every bit dirty until invalidateAll narrows the set to the single full-rebind bit
    // 0x2.
    mDirtyFlags = -1;
    this.stateContainer.setTag(null);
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


  @Override
  public void setPresenter(PollQuizView presenter) {}

  @Override
  protected void executeBindings() {
    // Only the flags are reset and no view is written, so a rebind leaves the frame as it was
    // inflated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setPresenter((biz.i20.alridor.poll.result.PollQuizView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
