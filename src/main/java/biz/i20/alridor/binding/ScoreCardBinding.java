/*
 * Binds a leader list item layout: the constructor maps the place, portrait, name and score views
 * and hands them to the parent. No observables are registered, and executeBindings only clears the
 * dirty flags, so this class writes nothing to the views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listitem.LeaderListItem;

public class ScoreCardBinding extends ComponentLeaderListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These four views are found by id into slots 1 to 4; slot 0 is the root FrameLayout.
    sViewsWithIds.put(ViewIds.place, 1);
    sViewsWithIds.put(ViewIds.portrait, 2);
    sViewsWithIds.put(ViewIds.name, 3);
    sViewsWithIds.put(ViewIds.score, 4);
  }
  // views
  private final FrameLayout root;
  private long mDirtyFlags = -1L;

  public ScoreCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ScoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With 0 local fields, onFieldChange never has a case to handle. The parent receives slot 3
    // (name), then slot 1 (place), slot 2 (portrait) and slot 4 (score).
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        );
    this.root = (FrameLayout) bindings[0];
    // Clears the tag mapBindings used to locate the root, and setRootTag then links this binding
    // to that view.
    this.root.setTag(null);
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
    synchronized(this) {
        // 0x2 is the only bit set here; any nonzero value keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
    switch (localFieldId) {
      default:
          return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // BR.viewModel is passed on to setItem, and any other id returns false. A value that is not a
    // LeaderListItem fails the cast.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setItem((LeaderListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable LeaderListItem item) {
  }
  @Override
  protected void executeBindings() {
    // Only resets the flags; no view is updated in this pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
