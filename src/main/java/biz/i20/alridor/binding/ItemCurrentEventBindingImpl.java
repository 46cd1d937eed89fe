/*
 * Binds an event list row: an avatar, a divider, a progress bar, start and end date texts, and an
 * included on-air layout whose binding is kept as switchView. Each setter stores its value in a
 * base-class field, sets its own dirty bit, notifies the property and asks for a rebind.
 * executeBindings then copies the flags out under the lock and pushes only the values whose bits
 * are set. Bit 0x100 is set by invalidateAll and is part of every mask, so a full invalidation
 * refreshes every view. The included binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.util.ViewStyles;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class ItemCurrentEventBindingImpl extends ItemCurrentEventBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are 13 slots. The included on-air layout sits under slot 1 and lands in slot 8, and
    // the views with ids fill slots 9 to 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1
        , new String[] {"partial_fire_on_air"}
        , new int[] {8}
        , new int[] {R.layout.partial_fire_on_air});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_frame, 9);
    sViewsWithIds.put(R.id.user_image, 10);
    sViewsWithIds.put(R.id.user_name, 11);
    sViewsWithIds.put(R.id.event_name, 12);
  }
  // views
  private final LinearLayout mRoot;
  private final FrameLayout mContentFrame;
  private final TextView startDateText;
  private final TextView endDateText;

  public ItemCurrentEventBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemCurrentEventBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // The 1 is the number of observable field slots; the single one is field 0, the included
    // on-air binding, which is handled in onFieldChange.
    super(bindingComponent, root, 1
        , (ImageView) bindings[4]
        , (View) bindings[2]
        , (ItemCountBinding) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        , (ProgressBar) bindings[6]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        );
    this.avatarView.setTag(null);
    this.divider.setTag(null);
    // Registering the include as contained lets this binding drive its rebinds from
    // executeBindings.
    setContainedBinding(this.switchView);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mContentFrame = (FrameLayout) bindings[1];
    this.mContentFrame.setTag(null);
    this.startDateText = (TextView) bindings[5];
    this.startDateText.setTag(null);
    this.endDateText = (TextView) bindings[7];
    this.endDateText.setTag(null);
    this.subtitleText.setTag(null);
    this.progressBar.setTag(null);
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
    if (switchView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x100 is the full-refresh bit, and every mask in executeBindings includes it.
      mDirtyFlags = 0x100L;
    }
    switchView.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the included binding. Only a change reported as BR._all sets bit 0x1;
        // narrower property ids return false. No mask in executeBindings tests 0x1, so the bit
        // only keeps hasPendingBindings true until the next pass clears it.
        return onChangeFireOnAir((ItemCountBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFireOnAir(ItemCountBinding FireOnAir, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Primitives are unboxed by cast, so a null value for onAir, count, index or checked throws
    // NullPointerException. An unknown id returns false.
    if (BR.onAir == variableId) {
      setOnAir((boolean) variable);
    }
    else if (BR.count == variableId) {
      setCount((int) variable);
    }
    else if (BR.item == variableId) {
      setItem((EntityWrapper) variable);
    }
    else if (BR.index == variableId) {
      setIndex((int) variable);
    }
    else if (BR.label == variableId) {
      setLabel((java.lang.String) variable);
    }
    else if (BR.checked == variableId) {
      setChecked((boolean) variable);
    }
    else if (BR.entry == variableId) {
      setEntry((EntityWrapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIndex(int Index) {
    // The index is stored in the count field under bit 0x10. executeBindings uses that int as a
    // colour for the divider background and the subtitle text, and also as the included binding's
    // count.
    this.count = Index;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.index);
    super.requestRebind();
  }
  @Override
  public void setItem(EntityWrapper Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Override
  public void setCount(int Count) {
    // The count is stored in the position field under bit 0x4, which drives only the progress
    // bar's progress.
    this.position = Count;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.count);
    super.requestRebind();
  }
  @Override
  public void setLabel(java.lang.String Label) {
    this.label = Label;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }
  @Override
  public void setChecked(boolean Checked) {
    this.checked = Checked;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  public void setEntry(EntityWrapper Entry) {
  }

  public void setOnAir(boolean OnAir) {
    // The onAir value is kept in enabled under bit 0x2, and it decides whether the avatar view is
    // visible or gone.
    this.enabled = OnAir;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onAir);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared in one locked step. A setter that runs during the pass
      // therefore marks a fresh bit and requests another rebind, and its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean onAir = this.enabled;
    int position = this.position;
    EntityWrapper item = this.item;
    int count = this.count;
    java.lang.String label = this.label;
    boolean checked = this.checked;

    // Each mask pairs one setter's bit with 0x100. For example, after setLabel only 0x20 is set:
    // 0x120 matches, while 0x102, 0x110, 0x140, 0x108 and 0x104 do not, so only the label is
    // pushed.
    if ((dirtyFlags & 0x102L) != 0) {
        CompoundDrawableTinter.setVisibleOrGone(this.avatarView, onAir);
    }
    if ((dirtyFlags & 0x110L) != 0) {
        ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(count));
        this.switchView.setCount(count);
        this.subtitleText.setTextColor(count);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        this.switchView.setLabel(label);
    }
    if ((dirtyFlags & 0x140L) != 0) {
        CompoundDrawableTinter.setVisibleOrGone(this.mContentFrame, checked);
    }
    if ((dirtyFlags & 0x108L) != 0) {
        // Both dates are read from the same item by field name, with a null last argument. A null
        // item is passed on to bindTime as it is.
        ViewStyles.TimeFormatter.bindTime(this.startDateText, item, "dateStart", (java.lang.String)null);
        ViewStyles.TimeFormatter.bindTime(this.endDateText, item, "dateEnd", (java.lang.String)null);
    }
    if ((dirtyFlags & 0x104L) != 0) {
        this.progressBar.setProgress(position);
    }
    // The included binding runs last, after its count and label were set above, so it sees this
    // pass's values.
    executeBindingsOn(switchView);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
}
