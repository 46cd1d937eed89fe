/*
 * Binds a synopsis item layout of twelve slots, one of which, slot 10, is an included layout whose
 * binding is kept in mBoundView10 and driven along with this one. The views go to the base class
 * in slot order. invalidateAll, hasPendingBindings and executeBindings each pass through to the
 * included binding, so it is invalidated, checked and executed together with the parent.
 * setViewModel stores the model and marks flag 0x1, while executeBindings reads no model and only
 * clears the flags before running the included binding.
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
import biz.alridor.ids.LayoutIds;
public class ItemSynopsisWithoutPreviewBinding extends ProfileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // Slot 0, the root, includes the partial_likes_counter layout, whose binding is placed at
    // index 10.
    sIncludes.setIncludes(0, new String[]{"partial_likes_counter"}, new int[]{10}, new int[]{LayoutIds.partial_likes_counter});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.avatar, 1);
    sViewsWithIds.put(ViewIds.actions, 2);
    sViewsWithIds.put(ViewIds.divider, 4);
    sViewsWithIds.put(ViewIds.footer, 5);
    // Slots 1, 2, 4, 5 and 11 are found by id; 3 and 6 to 9 are found by their binding tags, which
    // the constructor then clears.
    sViewsWithIds.put(ViewIds.header, 11);
  }

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;
  @Nullable
  private final ViewDataBinding mBoundView10;

  public ItemSynopsisWithoutPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemSynopsisWithoutPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.Barrier) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (biz.i20.alridor.binding.ImageTextItemBinding) bindings[10]
        , (android.widget.TextView) bindings[11]);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[8]).setTag(null);
    ((View) bindings[9]).setTag(null);
    this.mBoundView10 = (ViewDataBinding) bindings[10];
    // Registers the included binding as contained by this one.
    setContainedBinding(this.mBoundView10);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated as well, so both rebind on the next pass.
    mBoundView10.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so a rebind is reported if either one has
    // dirty flags.
    return mBoundView10.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      // A value of another type under BR.viewModel throws ClassCastException here.
      setViewModel((biz.i20.alridor.synopsis.viewholder.DeletableSynopsisViewHolder) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable biz.i20.alridor.synopsis.viewholder.DeletableSynopsisViewHolder viewModel) {
    this.ProfileViewModel = viewModel;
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
    // Runs the included binding's pending bindings in the same pass as the parent.
    executeBindingsOn(mBoundView10);
  }
}
