/*
 * Binds an incoming channel image message that includes two child layouts, an image grid and the
 * text partial, and has no variables of its own. Each lifecycle call fans out to the children.
 * invalidateAll invalidates both of them. hasPendingBindings is true if this binding or either
 * child is dirty. executeBindings clears its own flags and then runs the children's bindings.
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
public class ChannelImageMessageIncBinding extends ComponentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots in total; the root (index 0) includes the two child layouts, and each lands in
    // slot 7 or 8 as its own binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[]{"partial_attached_images_5", "channel_text_partial"}, new int[]{7, 8}, new int[]{LayoutIds.partial_attached_images_5, LayoutIds.channel_text_partial});
    // Slot 4 is absent from this table, so that constraint layout is found by its binding tag, and
    // its tag is cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.author_name, 1);
    sViewsWithIds.put(ViewIds.avatar_overlay, 2);
    sViewsWithIds.put(ViewIds.content_layout, 3);
    sViewsWithIds.put(ViewIds.messageUserAvatar, 5);
    sViewsWithIds.put(ViewIds.pointer, 6);
  }

  private long mDirtyFlags = -1;
  @Nullable
  private final ViewDataBinding mBoundView7;
  @Nullable
  private final ViewDataBinding mBoundView8;

  public ChannelImageMessageIncBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ChannelImageMessageIncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (biz.i20.alridor.binding.ImageGridBinding) bindings[7]
        , (biz.i20.alridor.binding.ChannelTextPartialBinding) bindings[8]);
    ((View) bindings[4]).setTag(null);
    // Registering each child as contained ties it to this binding, so its pending bindings are
    // executed here through executeBindingsOn.
    this.mBoundView7 = (ViewDataBinding) bindings[7];
    setContainedBinding(this.mBoundView7);
    this.mBoundView8 = (ViewDataBinding) bindings[8];
    setContainedBinding(this.mBoundView8);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    mBoundView7.invalidateAll();
    mBoundView8.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when this binding's own flags are clear, a child with pending changes still makes the
    // message report pending.
    return mBoundView7.hasPendingBindings() || mBoundView8.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
    executeBindingsOn(mBoundView7);
    executeBindingsOn(mBoundView8);
  }
}
