/*
 * Binds the top-bar layout to a ToolbarBinding base by mapping eight view slots, two found by view
 * id and the rest by binding tags. The constructor hands slots 1 to 7 to the base, clears the tags
 * it read, then calls invalidateAll, so a first rebind is always requested. All state sits in
 * mDirtyFlags: setHeader sets bit 0x1, invalidateAll resets it to 0x2, and executeBindings clears
 * every bit without touching any view.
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
public class ComponentTopBarBinding extends ToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 and 7 are found by view id rather than by binding tag, which is why the constructor
    // clears no tag on them.
    sViewsWithIds.put(ViewIds.content_layout, 4);
    sViewsWithIds.put(ViewIds.toolbar, 7);
  }

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
   * constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;
  @Nullable
  private biz.i20.alridor.actionmenu.TopBarComponent mHeader;

  public ComponentTopBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ComponentTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, which matches onFieldChange never reporting a change.
    super(bindingComponent, root, 0
        , (biz.i20.alridor.ui.widget.TopCropImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[7]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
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
    // A value of another type under BR.header throws ClassCastException on the cast; null passes
    // through.
    if (BR.header == variableId) {
      setHeader((biz.i20.alridor.actionmenu.TopBarComponent) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setHeader(@Nullable biz.i20.alridor.actionmenu.TopBarComponent header) {
    this.mHeader = header;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.header);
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
  }
}
