/*
 * Binds a calendar header whose root view is the collapsing toolbar at index 0. The toolbar at 1
 * and the calendar view at 2 are found by id and handed to CalendarToolbarBinding. The local field
 * count is 0 and setViewModel ignores its argument. The binding therefore keeps only a dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;
import biz.i20.alridor.collection.calendar.CalendarComponent;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ComponentCalendarHeaderBindingImpl extends CalendarToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts; every slot is either the root or a view mapped by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.calendar, 2);
  }

  private long mDirtyFlags = -1;

  public ComponentCalendarHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A slot count of 3 covers the root at 0 and the two id-mapped views at 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ComponentCalendarHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ZalveroCalendarView) bindings[2], (CollapsingToolbarLayout) bindings[0], (Toolbar) bindings[1]);
    this.collapsingToolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the full-invalidation bit; nothing else here ever sets a bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change can request a rebind.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((CalendarComponent) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CalendarComponent ViewModel) {
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind, since no view takes a bound value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
