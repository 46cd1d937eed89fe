/*
 * Binds a stars result row that records a PollStarsItem but sets no view from it. mapBindings
 * fills three slots with the root, the title and the rating bar. setViewModel and setVariable
 * store the item, set dirty bit 0x1, notify observers and request a rebind. executeBindings then
 * only clears the flags.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
public class PartialPollResultStarsBindingImpl extends PartialPollResultStarsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * Starts with all bits set, then the constructor's invalidateAll resets it to 0x2.
   */
  private long mDirtyFlags = -1;

  public PartialPollResultStarsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PartialPollResultStarsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[2]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Any other variable id returns false and leaves viewModel unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((biz.i20.alridor.poll.result.PollStarsItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable biz.i20.alridor.poll.result.PollStarsItem viewModel) {
    this.viewModel = viewModel;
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
    // Once the flags are zero, hasPendingBindings reports false, and the title and rating bar keep
    // whatever they already show.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
