/*
 * Binds the full-size image viewer's controls to a FullSizeImageDialog. The pager is found by id
 * at index 3, and the image views at 1 and 2 receive click listeners and visibility. A click on
 * closeImage reaches onItemClick with source id 1 and calls dismiss; a click on imageView arrives
 * with id 2 and calls saveCurrentImage. executeBindings observes the dialog's loading state, read
 * through its BaseBindingDialogFragment type, and passes the negated value for both image views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.i20.fire_android.base.BaseBindingDialogFragment;
import biz.i20.fire_android.observable.BooleanObservable;

public class PagerControlsBinding extends ViewFullSizeImageViewerBinding implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The only view mapped by id; the views at indexes 0 to 2 are reached through the bindings
    // array without an id entry.
    sViewsWithIds.put(ViewIds.pager, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
  @Nullable
  private final View.OnClickListener mCallbackPrevious;
  @Nullable
  private final android.view.View.OnClickListener mCallbackNext;
  /**
   * Bits: 0x1 loading-state change on field 0, 0x2 a new dialog, 0x4 full invalidation.
   */
  private long mDirtyFlags = -1;

  public PagerControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PagerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field 0, which executeBindings registers on the
    // loading-state observable.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    this.imageView.setTag(null);
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.closeImage.setTag(null);
    setRootTag(root);
    // listeners
    mCallbackPrevious = new PositionClickListener(this, 1);
    mCallbackNext = new PositionClickListener(this, 2);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((BooleanObservable) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(BooleanObservable Model, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1 and requests a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    // viewModel
    FullSizeImageDialog viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull;

    // Each case re-reads mViewModel and does nothing when no dialog is set; any other source id is
    // ignored.
    switch (sourceId) {
      case 1: {

        viewModelJavaLangObjectNull = false;

        viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.dismiss();
        }
        break;
      }
      case 2: {

        viewModelJavaLangObjectNull = false;

        viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.saveCurrentImage();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((FullSizeImageDialog) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FullSizeImageDialog ViewModel) {
    // Bit 0x2 falls inside mask 0x7, so a new dialog recomputes visibility and re-registers the
    // loading observable.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps bits set during this pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // base.loadingState
    ObservableBoolean baseLoadingState = null;
    // base
    BaseBindingDialogFragment base = this.mViewModel;
    // !base.loadingState.get()
    boolean baseLoadingStateValue = false;


    // 0x7 covers a loading-state change, a new dialog and full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {
      if (base != null) {
        baseLoadingState = base.getLoadingState();
      }
      // Re-points field 0 at the current dialog's observable, so later loading changes set bit
      // 0x1; with no dialog, null drops the earlier registration.
      updateRegistration(0, baseLoadingState);

      if (baseLoadingState != null) {
        baseLoadingStateValue = baseLoadingState.get();
      }
      // Worked values: loading true gives false and loading false gives true. With no dialog or
      // observable the value stays false and becomes true.
      baseLoadingStateValue = !baseLoadingStateValue;
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Listeners are attached once per full invalidation; onItemClick reads the dialog at click
      // time, so a new dialog needs no new listeners.
      this.imageView.setOnClickListener(mCallbackNext);
      this.closeImage.setOnClickListener(mCallbackPrevious);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The same negated loading flag drives both views, so they change together.
      CompoundDrawableTinter.setVisibleOrGone(this.imageView, baseLoadingStateValue);
      CompoundDrawableTinter.setVisibleOrGone(this.closeImage, baseLoadingStateValue);
    }
  }


}
