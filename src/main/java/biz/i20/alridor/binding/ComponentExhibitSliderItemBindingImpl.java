/*
 * Binds one exhibit card in a slider. Five views (the container, icon, name, info text and scroll
 * area) each get a PositionClickListener with its own source id. Every one of those clicks comes
 * back to onItemClick, which reads the current view model and calls openContent on it, so all five
 * views open the same content. The two go-to-indoor views instead get whatever listener
 * setClickListener stored. Setters set bits in mDirtyFlags under a lock and request a rebind;
 * executeBindings takes and clears those bits and reattaches only the listeners whose bits were
 * set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.slider.base.ExhibitSliderItem;

public class ComponentExhibitSliderItemBindingImpl extends AbstractCardBinding implements PositionClickListener.Callback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 8 to 12. Slots 1 to 7 hold views with bound attributes, which
    // mapBindings finds by their tags, and slot 0 is the root.
    sViewsWithIds.put(R.id.action_buttons_layout, 8);
    sViewsWithIds.put(R.id.go_to_site, 9);
    sViewsWithIds.put(R.id.go_to_indoor_layout, 10);
    sViewsWithIds.put(R.id.favorite_btn_dummy, 11);
    sViewsWithIds.put(R.id.favorite_btn, 12);
  }
  /**
   * Bit 0x1 is viewModel, 0x2 is clickListener and 0x4 is a full invalidation; -1 keeps every bit
   * set until the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
    /**
     * onItemClick reads this at click time rather than bind time, so a later setViewModel takes
     * effect without reattaching any listener.
     */
    @androidx.annotation.Nullable
    private ExhibitSliderItem mViewModel;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView4;
  // listeners
  private final OnClickListener mAndroidViewViewOnClickListener;
  /**
   * Each of these final listeners wraps this binding with a fixed source id set in the
   * constructor; onItemClick uses that id to tell the views apart.
   */
  private final OnClickListener mAndroidViewViewOnClickListener1;
  private final OnClickListener mAndroidViewViewOnClickListener2;
  private final OnClickListener mAndroidViewViewOnClickListener3;
  private final OnClickListener mAndroidViewViewOnClickListener4;

  public ComponentExhibitSliderItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 13 slots: the root in slot 0, tagged views in slots 1 to 7 and id-mapped views
    // in slots 8 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ComponentExhibitSliderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, slot 8
    // (action_buttons_layout) comes first, and slot 12 comes before slot 11.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[9]
        );
    // Each of these views was found by its binding tag, so the tag is cleared after the view is
    // captured.
    this.relativeContainer.setTag(null);
    this.icon.setTag(null);
    this.exhibitName.setTag(null);
    this.exhibitInfo.setTag(null);
    this.goToIndoorIcon.setTag(null);
    this.goToIndoorText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (androidx.core.widget.NestedScrollView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mAndroidViewViewOnClickListener = new PositionClickListener(this, 4);
    // The source ids work out as relativeContainer 1, mboundView4 2, icon 3, exhibitInfo 4 and
    // exhibitName 5, following the pairing in executeBindings.
    mAndroidViewViewOnClickListener1 = new PositionClickListener(this, 5);
    mAndroidViewViewOnClickListener2 = new PositionClickListener(this, 2);
    mAndroidViewViewOnClickListener3 = new PositionClickListener(this, 3);
    mAndroidViewViewOnClickListener4 = new PositionClickListener(this, 1);
    // Sets 0x4, which passes both masks in executeBindings (0x4 & 0x4 and 0x4 & 0x6), so the first
    // pass attaches all seven listeners.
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
    synchronized (this) {
      // Replacing the flags with 0x4 loses nothing, because 0x4 is inside both branch masks of
      // executeBindings and so rebinds every view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  // callback impls
  @Override
  public final void onItemClick(int __sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ExhibitSliderItem viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Every case repeats the same null check and openContent call, so the source id only records
    // which view was tapped. A click before setViewModel, or after it was set to null, does
    // nothing.
    switch(__sourceId) {
      // Id 4 is the exhibitInfo text view.
      case 4: {
        // localize variables for thread safety
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openContent();
        }
        break;
      }
      // Id 5 is the exhibitName text view.
      case 5: {
        // localize variables for thread safety
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openContent();
        }
        break;
      }
      // Id 2 is the NestedScrollView held in mboundView4.
      case 2: {
        // localize variables for thread safety
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openContent();
        }
        break;
      }
      // Id 3 is the icon view.
      case 3: {
        // localize variables for thread safety
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openContent();
        }
        break;
      }
      // Id 1 is relativeContainer.
      case 1: {
        // localize variables for thread safety
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openContent();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A non-null value of another type throws ClassCastException; null is accepted and clears
      // the model.
      setViewModel((ExhibitSliderItem) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      // Returning false tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // The field is written before the lock is taken, and executeBindings reads it after taking the
    // flags, so the scheduled pass sees the new listener.
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Bit 0x2 matches only the go-to-indoor branch, whose mask is 0x6.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ExhibitSliderItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Neither mask in executeBindings matches 0x1 (0x1 & 0x4 = 0 and 0x1 & 0x6 = 0), so a new
      // view model changes no view and is only read when a click reaches onItemClick.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swapping the flags to 0 inside the lock means a setter running during this pass sets a
      // fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // clickListener
    OnClickListener clickListener = mClickListener;

    // Only invalidateAll sets 0x4. The positional listeners never change, so they are attached
    // only on that occasion.
    if ((dirtyFlags & 0x4L) != 0) {
      this.relativeContainer.setOnClickListener(mAndroidViewViewOnClickListener4);
      this.icon.setOnClickListener(mAndroidViewViewOnClickListener3);
      this.exhibitName.setOnClickListener(mAndroidViewViewOnClickListener1);
      this.exhibitInfo.setOnClickListener(mAndroidViewViewOnClickListener);
      this.mboundView4.setOnClickListener(mAndroidViewViewOnClickListener2);
    }
    // Mask 0x6 matches a new click listener (0x2) or a full invalidation (0x4). For example, flags
    // of 0x3 from both setters give 0x3 & 0x6 = 0x2, so only these two views change.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null clickListener removes any listener these two views had before.
      this.goToIndoorIcon.setOnClickListener(clickListener);
      this.goToIndoorText.setOnClickListener(clickListener);
    }
  }
}
