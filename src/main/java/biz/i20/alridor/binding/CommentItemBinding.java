/*
 * Binds a comment item layout whose root includes a controls sub-layout. mapBindings fills four
 * slots: root at 0, the included CheckableRowBinding at 1, the image at 2 and the title at 3.
 * setViewModel keeps no reference to its argument and executeBindings sets no values on the item's
 * own views. A rebind therefore clears this binding's flags and forwards the work to the included
 * controls binding.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.comments.news.NewsCommentView;

public class CommentItemBinding extends ComponentCommentTargetNewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots; the include declared on slot 0 places its binding at index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[]{"component_comments_controls"}, new int[]{1}, new int[]{LayoutIds.component_comments_controls});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.image, 2);
    sViewsWithIds.put(ViewIds.title, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
  /**
   * Starts at -1 so everything counts as pending. Bit 0x1 marks a controls change and 0x4 a full
   * invalidation.
   */
  private long mDirtyFlags = -1;

  public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field 0 is the one onFieldChange dispatches to onChangeCommentsControls.
    super(bindingComponent, root, 1
        , (biz.i20.alridor.binding.CheckableRowBinding) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        );
    // Registers the included controls binding as a child of this one.
    setContainedBinding(this.controls);
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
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
    // Pending child work also counts, so hasPendingBindings reports true while the controls
    // binding is dirty.
    if (controls.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full invalidation replaces the bits and also invalidates the child before requesting a
      // rebind.
      mDirtyFlags = 0x4L;
    }
    controls.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCommentsControls((CheckableRowBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommentsControls(CheckableRowBinding CommentsControls, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // BR.viewModel is accepted and returns true, even though setViewModel stores nothing.
      if (BR.viewModel == variableId) {
        setViewModel((NewsCommentView) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NewsCommentView ViewModel) {
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, because no view of this binding depends on them;
    // the remaining work is the child's.
    synchronized(this) {
      mDirtyFlags = 0;
    }


    executeBindingsOn(controls);
  }


}
