/*
 * Binds an app-bar layout whose root is a ConstraintLayout. The static table tells mapBindings
 * which array slot each of four view ids fills, and the private constructor passes those views to
 * the base class. A dirty-flag word records pending work: invalidateAll marks it and schedules a
 * rebind, and executeBindings later clears it without changing any view. Only BR.viewModel is
 * accepted as a variable, and it is routed to setHeaderItem.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.loyalty.points.view.PointsHistorySection;

public class AppBarContainerBinding extends AbstractAppBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root view and is not listed; the four ids fill slots 1 to 4, matching the
    // casts in the private constructor.
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.points_amount_title, 2);
    sViewsWithIds.put(R.id.title_wrapper, 3);
    sViewsWithIds.put(R.id.list_container, 4);
  }
  /**
   * Starting at -1 sets every bit, so the binding reports pending work until the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AppBarContainerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 5 covers the root in slot 0 plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AppBarContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares 0 local observable fields, which matches the empty switch in onFieldChange.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // mapBindings used the plain tag to find this view, so the tag is cleared once the view is
    // captured.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings use to write
      // them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so earlier bits are replaced by the single invalidation bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A non-null value that is not a PointsHistorySection throws ClassCastException here instead
      // of returning false.
      setHeaderItem((PointsHistorySection) variable);
    }
    else {
      // Returning false tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  public void setHeaderItem(@Nullable PointsHistorySection HeaderItem) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, so hasPendingBindings turns false after each run.
      mDirtyFlags = 0;
    }
  }
}
