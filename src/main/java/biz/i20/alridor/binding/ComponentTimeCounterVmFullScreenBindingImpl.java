/*
 * Binds a ConstraintLayout root that holds two included counter-plate layouts and a label text
 * view, and tracks what is stale in one bit field. The constructor maps the views into a four-slot
 * array (root at 0, plates at 1 and 2, label at 3), passes them to the parent and registers both
 * plates as contained bindings. A change reported by either plate sets that plate's bit, and
 * invalidateAll sets the full-rebind bit. executeBindings clears the bits, then makes each plate
 * run its own pending bindings straight away.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ads.mode.views.FullScreenViewModel;

public class ComponentTimeCounterVmFullScreenBindingImpl extends TwoButtonBarBinding {
  /**
   * Sized to the four binding slots; setIncludes at index 0 places both included plates under the
   * root view and puts them in slots 1 and 2.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
  
  private static final SparseIntArray VIEWS_WITH_IDS;
  
  static {
    INCLUDES.setIncludes(0, new String[] { "component_time_counter_plate", "component_time_counter_plate" }, new int[] { 1, 2 }, new int[] { LayoutIds.component_time_counter_plate, LayoutIds.component_time_counter_plate });
    VIEWS_WITH_IDS = new SparseIntArray();
    // The label is found by view id rather than by tag, so it needs an explicit entry; it fills
    // slot 3, the last one.
    VIEWS_WITH_IDS.put(ViewIds.label, 3);
  }
  
  /**
   * Bit 0x1 marks the first plate changed, 0x2 the second, and 0x8 a full rebind; all bits start
   * set so the binding is pending from the moment it exists.
   */
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout rootLayout;
  
  public ComponentTimeCounterVmFullScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private ComponentTimeCounterVmFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, ids 0 and 1, which onFieldChange maps to the
    // first and second plate.
    super(bindingComponent, root, 2, (TextView)bindings[3], (ComponentTimeCounterPlateBinding)bindings[1], (ComponentTimeCounterPlateBinding)bindings[2]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    // Registering the plates as contained bindings lets this binding act as their parent, so their
    // rebind requests pass through it.
    setContainedBinding(this.plate1);
    setContainedBinding(this.plate2);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Only the flag read needs the lock; the plates are then asked in turn, and any dirty plate
    // makes the whole binding pending.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.plate1.hasPendingBindings())
      return true; 
    if (this.plate2.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed, because a full rebind covers any plate bits that were already
      // set.
      this.mDirtyFlags = 8L;
    } 
    // The plates are invalidated as well, so the rebind that follows refreshes them fully and not
    // only this binding's own flags.
    this.plate1.invalidateAll();
    this.plate2.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the first plate and 1 the second; any other id returns false and triggers
    // no rebind.
    switch (localFieldId) {
      default:
        return false;
      case 1:
        return onChangeSecondPlate((ComponentTimeCounterPlateBinding)object, fieldId);
      case 0:
        break;
    } 
    return onChangeFirstPlate((ComponentTimeCounterPlateBinding)object, fieldId);
  }
  
  private boolean onChangeFirstPlate(ComponentTimeCounterPlateBinding component_time_counter_plate, int fieldId) {
    // Only a wholesale change (BR._all) marks the plate dirty; any other property id returns false
    // and leaves the flags alone.
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeSecondPlate(ComponentTimeCounterPlateBinding component_time_counter_plate, int fieldId) {
    // Same rule as the first plate, recorded in bit 0x2 instead; for example, flags 0x1 become 0x3
    // once both plates report.
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      }  
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // BR.model is the only id accepted; true tells the caller the variable was handled, and any
    // other id returns false.
    if (BR.model == variableId) {
      setCounterData((FullScreenViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  public void setCounterData(FullScreenViewModel CounterData) {}
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before the plates run, so a plate change reported during execution
      // sets a fresh bit for the next pass.
      this.mDirtyFlags = 0L;
    } 
    // executeBindingsOn runs the plate's pending bindings synchronously, within this pass instead
    // of on a later frame.
    ViewDataBinding.executeBindingsOn(this.plate1);
    ViewDataBinding.executeBindingsOn(this.plate2);
  }
}
