/*
 * Concrete ImageTextBinding for a video-set row: the image and text views land in slots 1 and 2
 * and go to the base constructor. BR.info is the only variable. setInfo keeps it in mInfo, sets
 * bit 0x1, notifies BR.info observers and schedules a rebind. invalidateAll uses bit 0x2 instead.
 * executeBindings then only clears the flags and writes neither view.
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
public class ViewVideoSetItemBindingImpl extends ImageTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.image, 1);
    // These slot numbers must match the indices cast in the constructor: image is 1 and text is 2.
    sViewsWithIds.put(ViewIds.text, 2);
  }

  private long mDirtyFlags = -1;
  @Nullable
  private biz.i20.alridor.videoset.adapter.VideoSetItemHolder mInfo;

  public ViewVideoSetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewVideoSetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full-rebind bit; it differs from setInfo's 0x1.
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
    // Any id other than BR.info returns false. The cast throws ClassCastException for a value that
    // is not a VideoSetItemHolder.
    if (BR.info == variableId) {
      setInfo((biz.i20.alridor.videoset.adapter.VideoSetItemHolder) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setInfo(@Nullable biz.i20.alridor.videoset.adapter.VideoSetItemHolder info) {
    // Stored before the flag and the notification, so an observer reacting to BR.info reads the
    // new holder.
    this.mInfo = info;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The pass resets the flags and returns without binding mInfo to the image or the text.
      mDirtyFlags = 0;
    }
  }
}
