/*
 * Shows or hides a loading container according to an ObservableBoolean taken from a
 * SwitchViewHolder, and tints the progress bar's indeterminate drawable from the theme.
 * setViewModel stores the holder and marks bit 0x2. executeBindings then reads the holder's
 * progress state, registers it as observable field 0 so later changes come back through
 * onFieldChange, and sets the container visible or gone. A change to that observable marks bit
 * 0x1, and invalidateAll marks 0x4, which also reapplies the tint.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ThemeColors;
import biz.i20.alridor.viewholder.SwitchViewHolder;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class LoadingIndicatorBinding extends ItemProgressBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public LoadingIndicatorBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root FrameLayout is read from index 0 and the ProgressBar from index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LoadingIndicatorBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[1]
        , (FrameLayout) bindings[0]
        );
    this.progressBar.setTag(null);
    this.container.setTag(null);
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
    synchronized (this) {
      // 0x4 is the only bit that reapplies the tint. The tint is therefore set on construction and
      // after each invalidateAll, but not when the view model changes.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgressState((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgressState(ObservableBoolean ProgressState, int fieldId) {
    // Only BR._all marks 0x1. An ObservableBoolean reports value changes with that id, so each new
    // value schedules a visibility update.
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
    if (BR.viewModel == variableId) {
      setViewModel((SwitchViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SwitchViewHolder ViewModel) {
    // Replacing the holder sets 0x2, which falls inside mask 0x7, so the next pass rereads the
    // progress state from the new holder.
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean progressStateValue = false;
    ObservableBoolean progressState = null;
    SwitchViewHolder viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            progressState = viewModel.getProgressState();
        }
        // Registration runs even with null, so the observable of a previous holder is dropped from
        // field 0 and stops triggering rebinds.
        updateRegistration(0, progressState);

        // With no holder or no state, the value stays false and the container is set to gone.
        if (progressState != null) {
            progressStateValue = progressState.get();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // tint lists on progress bars need API 21
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.progressBar.setIndeterminateTintList(ThemeColors.toColorStateList(ThemeManager.ColorType.GRADIENT_START_COLOR));
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Runs for any of the three bits. For example, invalidateAll's 0x4 alone still matches 0x7
        // and resets the visibility.
        CompoundDrawableTinter.setVisibleOrGone(this.container, progressStateValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = -1L;
}
