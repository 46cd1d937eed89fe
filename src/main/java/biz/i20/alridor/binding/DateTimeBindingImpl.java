/*
 * Concrete binding for the date and time row that only finds its views and tracks a dirty state;
 * it declares no variables and observes nothing. The constructor finds the views through
 * mapBindings, stores them through the base class and calls invalidateAll, which marks the binding
 * dirty and requests a rebind. executeBindings later clears the flag without touching any view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class DateTimeBindingImpl extends DateTimeBinding {

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array that mapBindings returns; slot 0 is the root, so the label,
    // date icon, date, time icon and time take slots 1 to 5.
    sViewsWithIds.put(ViewIds.label, 1);
    sViewsWithIds.put(ViewIds.date_icon, 2);
    sViewsWithIds.put(ViewIds.date, 3);
    sViewsWithIds.put(ViewIds.time_icon, 4);
    sViewsWithIds.put(ViewIds.time, 5);
  }

  public DateTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            6,
            sIncludes,
            sViewsWithIds));
  }

  private DateTimeBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The field count is 0 because no observable is watched; the casts follow the slot table, so
    // slot 3 becomes date, slot 1 labelText and slot 5 time.
    super(
        bindingComponent,
        root,
        0,
        (TextView) bindings[3],
        (ImageView) bindings[2],
        (TextView) bindings[1],
        (TextView) bindings[5],
        (ImageView) bindings[4]);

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
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables; every id is accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
