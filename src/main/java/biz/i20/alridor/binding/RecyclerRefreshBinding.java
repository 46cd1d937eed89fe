/*
 * Builds the refreshable current-events list binding from an inflated layout and tracks one
 * variable, a CurrentEventsScreen view model. mapBindings fills a six-slot array that the private
 * constructor casts into the superclass's views, then the root is tagged and a first pass is
 * scheduled. mDirtyFlags, guarded by synchronized blocks, is shared by the setters,
 * hasPendingBindings and executeBindings, and a pass only resets it to zero without writing to any
 * view.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
public class RecyclerRefreshBinding extends RefreshableListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the six-entry bindings array; slots 0, 3 and 4 are not listed
    // here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.root, 1);
    sViewsWithIds.put(ViewIds.image, 2);
    sViewsWithIds.put(ViewIds.refresh_layout, 5);
  }

  /**
   * Starts as -1, with every bit set, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1;
  @Nullable
  private biz.i20.alridor.currentevents.CurrentEventsScreen mViewModel;

  public RecyclerRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RecyclerRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full rebind; a later setViewModel ORs in 0x1, giving 0x3 until executeBindings
      // clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false; a non-null value of another type makes the cast throw
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((biz.i20.alridor.currentevents.CurrentEventsScreen) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable biz.i20.alridor.currentevents.CurrentEventsScreen viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
