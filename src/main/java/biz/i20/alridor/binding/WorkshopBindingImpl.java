/*
 * Concrete binding that wraps an included button layout and forwards work to it. The constructor
 * gets the include binding from mapBindings, links it with setContainedBinding and calls
 * invalidateAll, which invalidates both this binding and the include. hasPendingBindings is true
 * if either one has pending work. executeBindings clears its own flags and then runs the include's
 * bindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;

public class WorkshopBindingImpl extends WorkshopBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include sits inside view 0, the root, and its binding lands in slot 1; slots 2 and 3
    // hold the scroll view and the inner layout, for four entries in all.
    sIncludes.setIncludes(
        0,
        new String[]{"partial_workshop_buttons"},
        new int[]{1},
        new int[]{LayoutIds.partial_workshop_buttons});

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.scrollable_area, 2);
    sViewsWithIds.put(ViewIds.inner_content, 3);
  }

  public WorkshopBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            sIncludes,
            sViewsWithIds));
  }

  private WorkshopBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        1,
        (DualButtonBinding) bindings[1],
        (LinearLayout) bindings[3],
        (NestedScrollView) bindings[2]);
    // Links the include to this binding, so the include's rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(workshopButtons);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // The include is asked only after the lock is released, so its own locking never nests inside
    // this binding's lock.
    if (workshopButtons.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    // The include is invalidated as well, so a full rebind also refreshes the buttons.
    workshopButtons.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeWorkshopButtons((DualButtonBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeWorkshopButtons(DualButtonBinding WorkshopButtons, int fieldId) {
    // Observed slot 0 is the include; a whole-object change sets bit 1 and returns true so that a
    // rebind is scheduled.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((WorkshopEventComponent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(WorkshopEventComponent Model) {
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(workshopButtons);
  }
}
