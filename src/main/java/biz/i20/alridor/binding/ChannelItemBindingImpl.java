/*
 * Binds a channel list row that wraps one included text partial and takes no variables. The
 * constructor hands the three id-mapped views and the child binding to the wrapper base.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the child, so a change in
 * the text part is reported and executed through this row.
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
public class ChannelItemBindingImpl extends WrapperBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The text partial is included from the root and occupies slot 4; slots 1 to 3 are id-mapped
    // views, making five slots in all.
    sIncludes.setIncludes(0, new String[]{"channel_text_partial"}, new int[]{4}, new int[]{LayoutIds.channel_text_partial});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.constraintLayout, 1);
    sViewsWithIds.put(ViewIds.icon, 2);
    sViewsWithIds.put(ViewIds.body, 3);
  }

  private long mDirtyFlags = -1;
  @Nullable
  private final ViewDataBinding mBoundView4;

  public ChannelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (biz.i20.alridor.binding.ChannelTextPartialBinding) bindings[4]);
    this.mBoundView4 = (ViewDataBinding) bindings[4];
    // Registering the child lets this row's executeBindings run it with executeBindingsOn.
    setContainedBinding(this.mBoundView4);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    mBoundView4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns the child's state once this row's own flags are clear, so a pending text update
    // still counts as pending.
    return mBoundView4.hasPendingBindings();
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
  }
}
