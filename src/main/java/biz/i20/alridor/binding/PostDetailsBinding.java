/*
 * Binds a text row to a SynopsisDetailViewHolder; the row has title, hashtags and create-date
 * views found by id, plus an included likes counter in slot 4. Three things trigger a rebind:
 * setViewHolder marks 0x2, a change in the holder's observed like-presenter field marks 0x1, and
 * invalidateAll sets 0x4. On any of them, executeBindings rereads the holder's info field,
 * registers it as observed field 0 and gives its current LikePresenter to the included counter.
 * The counter is a contained binding, so invalidation, pending checks and execution are passed on
 * to it.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.synopsis.viewholder.SynopsisDetailViewHolder;
import biz.i20.alridor.util.like.LikePresenter;

/**
 * The synopsis row of the editor fragment (item_synopsis_on_editor_fragment): title, hashtags and
 * creation date, which the holder fills, and the likes counter, bound to the holder's like
 * presenter.
 */
public class PostDetailsBinding extends TextRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The likes counter is the only include. It hangs under the root in slot 0 and fills binding
    // slot 4, which the constructor casts to ImageTextItemBinding.
    sIncludes.setIncludes(0, new String[]{"partial_likes_counter"}, new int[]{4},
        new int[]{LayoutIds.partial_likes_counter});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.title, 1);
    sViewsWithIds.put(ViewIds.hashtags, 2);
    sViewsWithIds.put(ViewIds.create_date, 3);
  }

  // 0x1 the holder's like presenter, 0x2 the holder, 0x4 invalidate all
  private long mDirtyFlags = -1;

  public PostDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PostDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; it is only field 0, the holder's info field,
    // which executeBindings registers.
    super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2],
        (ImageTextItemBinding) bindings[4], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.icon);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    icon.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return icon.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewHolder == variableId) {
      setViewHolder((SynopsisDetailViewHolder) variable);
      return true;
    }
    return false;
  }

  public void setViewHolder(@Nullable SynopsisDetailViewHolder viewHolder) {
    this.mModel = viewHolder;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewHolder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change (_all) of field 0 is handled; any other field id returns false
    // and marks nothing.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x7 covers all three bits, so every cause reruns this block. For example, swapping holders
    // sets 0x2, and the new holder's info field then replaces the old one in slot 0.
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableField<LikePresenter> info = mModel != null ? mModel.getInfoField() : null;
      // updateRegistration stops observing the previous object in slot 0 and observes this one.
      // With a null info the slot is just cleared, so later changes on the old holder no longer
      // mark 0x1.
      updateRegistration(0, info);
      // The counter gets the presenter held at this moment; a later change to the field comes back
      // through onFieldChange and repeats this block.
      icon.setViewModel(info != null ? info.get() : null);
    }
    // This runs after setViewModel on the counter, so the counter binds the new presenter in the
    // same pass.
    executeBindingsOn(icon);
  }
}
