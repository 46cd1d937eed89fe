/*
 * Fills a header's title text, subtitle text and icon from three variables. Each setter stores its
 * value in an inherited field, marks its own dirty bit, notifies observers and asks for a rebind,
 * and executeBindings then writes all three values to the views in one pass. With no id table, the
 * views are found only by their binding tags: slot 0 is the root, slots 1 and 2 the texts and slot
 * 3 the image.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
public class PartialComponentFireDescriptionBinding extends HeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public PartialComponentFireDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PartialComponentFireDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the invalidate-all bit, above the variable bits 0x1 for title, 0x2 for subtitle and
      // 0x4 for icon.
      mDirtyFlags = 0x8L;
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
    // Each branch casts before calling its setter, so a value of the wrong type throws
    // ClassCastException, while an unknown id returns false and changes nothing.
    if (BR.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    else if (BR.subtitle == variableId) {
      setSubtitle((String) variable);
      return true;
    }
    else if (BR.icon == variableId) {
      setIcon((android.graphics.drawable.Drawable) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      // The bit is ORed in rather than assigned, so bits from other setters waiting for the same
      // rebind are kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.mSubtitle = subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }

  @Override
  public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
    this.mIcon = icon;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.icon);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared and never tested, so every pass rewrites all three views, whichever
    // setter caused it.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mTitle);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, mSubtitle);
    // A null icon passes null to setImageDrawable, which leaves the image view empty.
    this.iconView.setImageDrawable(mIcon);
  }
}
