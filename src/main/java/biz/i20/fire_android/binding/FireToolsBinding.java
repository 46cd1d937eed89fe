/*
 * Binds the player fire-tools layout: it shows or hides the tools text from the view model's
 * isVimeo observable and sends clicks on the tools icon and text to the view model's presenter.
 * Setting the view model, a change in the observable or a full invalidation each set a dirty bit.
 * executeBindings takes and clears those bits under the lock and updates only the parts they
 * cover. Clicks pass through two IndexClickListener instances that call onItemClick with source
 * ids 1 and 2.
 */
package biz.i20.fire_android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.i20.fire_android.click.IndexClickListener;
import biz.i20.fire_android.observable.BooleanObservable;

public class FireToolsBinding extends AbstractFireBarBinding implements IndexClickListener.IndexClickCallback {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only views found by id are listed here. Slots 0 to 3 (root, tools icon, tools text, scene
    // bar) are absent from this table, and the constructor clears the tags of those four views.
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.minimize, 4);
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.fire_btn, 5);
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.current_time, 6);
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.duration, 7);
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.fire_tools_container, 8);
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.label_container, 9);
    sViewsWithIds.put(biz.talretix.fire_android.ViewIds.firebar, 10);
  }
  /**
   * Bits follow the flag mapping at the end of the class; the constructor's invalidateAll replaces
   * the -1 start value.
   */
  private long mDirtyFlags = -1L;
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.view.View.OnClickListener toolsIconClickListener;
  private final android.view.View.OnClickListener toolsTextClickListener;

  public FireToolsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FireToolsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, index 0, which executeBindings points at the isVimeo observable.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (biz.i20.fire_android.widget.firegram.FireBar) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (biz.i20.fire_android.widget.firegram.labelbar.LabelContainer) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (biz.i20.fire_android.widget.firegram.scenebar.SceneBar) bindings[3]
        );
    this.fireToolsIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.fireToolsText.setTag(null);
    this.sceneBar.setTag(null);
    setRootTag(root);
    // listeners
    this.toolsIconClickListener = new IndexClickListener(this, 1);
    this.toolsTextClickListener = new IndexClickListener(this, 2);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the initial-binding bit, which also triggers the isVimeo read because
        // executeBindings tests it with the mask 0x7.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // Only the viewModel variable is recognised; any other id returns false so the caller knows
      // it was not applied.
      if (BR.viewModel == variableId) {
        setViewModel((biz.i20.fire_android.act.player.PlayerScreenView) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSceneChanged((BooleanObservable) object, fieldId);
    }
    return false;
  }
  private boolean onSceneChanged(BooleanObservable SceneChanged, int fieldId) {
    // Marks isVimeo dirty only for whole-object change notifications; other property ids are
    // ignored and return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // fresh bits and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean viewModelIsVimeo = null;
    boolean sceneChangedGet = false;
    biz.i20.fire_android.act.player.PlayerScreenView viewModel = mViewModel;
      // Runs when any of the three bits is set. For example, setViewModel leaves 0x2, and 0x2 &
      // 0x7 is nonzero, so isVimeo is read again.
      if ((dirtyFlags & 0x7L) != 0) {
              if (viewModel != null) {
                viewModelIsVimeo = viewModel.isVimeo();
              }
              // Moves slot 0 to the current observable, or releases it when the view model or
              // observable is null. A replaced observable then no longer marks this binding dirty.
              updateRegistration(0, viewModelIsVimeo);
              if (viewModelIsVimeo != null) {
                sceneChangedGet = viewModelIsVimeo.get();
              }
      }
      // Listeners and the scene bar thumb tint are set only on a full invalidation. setViewModel
      // alone gives 0x2 & 0x4 = 0 and skips this block.
      if ((dirtyFlags & 0x4L) != 0) {
        this.fireToolsIcon.setOnClickListener(toolsIconClickListener);
        this.fireToolsText.setOnClickListener(toolsTextClickListener);
        biz.i20.fire_android.ui.SeekBarUtils.tintThumb(this.sceneBar, getColorFromResource(this.sceneBar, biz.talretix.fire_android.ColorRes.label_bar_progress));
      }
      if ((dirtyFlags & 0x7L) != 0) {
        // When the view model or its observable is missing, false is passed here.
        biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.fireToolsText, sceneChangedGet);
      }
  }
  @Override
  public final void onItemClick(int sourceId, android.view.View view) {
    // Source 1 is the tools icon and calls hideLoading; source 2 is the tools text and calls
    // applySelectedQuality. Other ids do nothing, and a null view model or presenter skips the
    // call.
    switch(sourceId) {
      case 1: {
        biz.i20.fire_android.act.player.PlayerScreenView viewModel = mViewModel;
        if (viewModel != null) {
          biz.i20.fire_android.act.player.ActPlayerPresenter viewModelPresenter = viewModel.getPresenter();
          if (viewModelPresenter != null) {
            viewModelPresenter.hideLoading();
          }
        }
        break;
      }
      case 2: {
        biz.i20.fire_android.act.player.PlayerScreenView viewModel = mViewModel;
        if (viewModel != null) {
          biz.i20.fire_android.act.player.ActPlayerPresenter viewModelPresenter = viewModel.getPresenter();
          if (viewModelPresenter != null) {
            viewModelPresenter.applySelectedQuality();
          }
        }
        break;
      }
    }
  }
  @Override
  public void setViewModel(biz.i20.fire_android.act.player.PlayerScreenView ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass read isVimeo from the new view model without setting the
      // listeners again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isVimeo
      flag 1 (0x2L): ActionBinding
      flag 2 (0x4L): initial binding
    flag mapping end*/
}
