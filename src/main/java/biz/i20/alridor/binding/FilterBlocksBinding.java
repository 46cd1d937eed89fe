/*
 * Binds a horizontal filter-block layout that includes three child layouts inside the bricks area
 * at slot 1: two image bricks and one text brick. The static tables tell mapBindings that the
 * includes land in slots 2 to 4 and the views with ids in slots 5 to 8. The constructor hands the
 * layout views to the base class and keeps the three child bindings. Every lifecycle method fans
 * out to the children: invalidateAll and executeBindings forward to each one, and
 * hasPendingBindings is true if this object or any child is dirty. setViewModel changes no state.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.filterblock.arrangement.HorizontalArrangementBlock;

public class FilterBlocksBinding extends FilterBlockHorizontalArrangementBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 9 is the total slot count and matches the size passed to mapBindings. The includes hang
    // under slot 1, which is the view passed to the base class as the bricks area.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The three arrays match up position by position: the first image brick goes to slot 2, the
    // second to slot 3 and the text brick to slot 4. Both image bricks reuse one layout.
    sIncludes.setIncludes(1
        , new String[] {"filter_block_image_brick", "filter_block_image_brick", "filter_block_text_brick"}
        , new int[] {2, 3, 4}
        , new int[] {R.layout.filter_block_image_brick, R.layout.filter_block_image_brick, R.layout.filter_block_text_brick});
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 5 to 8, after the include slots, so no index is shared.
    sViewsWithIds.put(R.id.vocabulary_name, 5);
    sViewsWithIds.put(R.id.constraint, 6);
    sViewsWithIds.put(R.id.frame, 7);
    sViewsWithIds.put(R.id.scrollable_area, 8);
  }
  // views
  private final LinearLayout mRoot;
  private final CardBinding mFilterBlockFirst;
  private final CardBinding mFilterBlockSecond;
  private final FilterBlockTextBrickBinding mFilterBlockText;

  public FilterBlocksBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FilterBlocksBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ConstraintLayout) bindings[6]
        , (FrameLayout) bindings[7]
        , (HorizontalScrollView) bindings[8]
        , (TextView) bindings[5]
        );
    this.bricksArea.setTag(null);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    // Each child is registered as contained, which ties it to this binding; this binding then runs
    // the child's pending bindings in its own executeBindings.
    this.mFilterBlockFirst = (CardBinding) bindings[2];
    setContainedBinding(this.mFilterBlockFirst);
    this.mFilterBlockSecond = (CardBinding) bindings[3];
    setContainedBinding(this.mFilterBlockSecond);
    this.mFilterBlockText = (FilterBlockTextBrickBinding) bindings[4];
    setContainedBinding(this.mFilterBlockText);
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
    // Children are checked after this binding's own flag, so a clean parent still reports pending
    // while any brick has unexecuted changes.
    if (mFilterBlockFirst.hasPendingBindings()) {
      return true;
    }
    if (mFilterBlockSecond.hasPendingBindings()) {
      return true;
    }
    if (mFilterBlockText.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Children are invalidated before requestRebind, so the single scheduled pass refreshes all
    // three along with this layout.
    mFilterBlockFirst.invalidateAll();
    mFilterBlockSecond.invalidateAll();
    mFilterBlockText.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((HorizontalArrangementBlock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(HorizontalArrangementBlock ViewModel) {
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Child bindings run in the same pass, in this order: first image brick, second image brick,
    // text brick.
    executeBindingsOn(mFilterBlockFirst);
    executeBindingsOn(mFilterBlockSecond);
    executeBindingsOn(mFilterBlockText);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
}
