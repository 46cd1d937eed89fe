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
public class ChannelImageMessageIncBinding extends MainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[]{"partial_attached_images_5", "channel_text_partial"}, new int[]{4, 5}, new int[]{LayoutIds.partial_attached_images_5, LayoutIds.channel_text_partial});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.container, 1);
    sViewsWithIds.put(ViewIds.content, 2);
    sViewsWithIds.put(ViewIds.icon, 3);
  }

  private long mDirtyFlags = -1;
  @Nullable
  private final ViewDataBinding mBoundView4;
  @Nullable
  private final ViewDataBinding mBoundView5;

  public ChannelImageMessageIncBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChannelImageMessageIncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (biz.i20.alridor.binding.ImageGridBinding) bindings[4]
        , (biz.i20.alridor.binding.CheckItemBinding2) bindings[5]);
    this.mBoundView4 = (ViewDataBinding) bindings[4];
    setContainedBinding(this.mBoundView4);
    this.mBoundView5 = (ViewDataBinding) bindings[5];
    setContainedBinding(this.mBoundView5);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    executeBindingsOn(mBoundView4);
    executeBindingsOn(mBoundView5);
  }
}
