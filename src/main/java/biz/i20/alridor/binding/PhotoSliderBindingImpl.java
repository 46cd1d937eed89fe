/*
 * Binds the photo slider screen, a root layout with a ViewPager and three included layouts (photo
 * slide, top controls, bottom controls), to a PhotoSliderFragment. setViewModel sets bit 4 so the
 * next rebind passes the fragment to both control bindings. invalidateAll sets bit 8, which also
 * installs the pager's click listener, and it cascades to the included bindings. Changes reported
 * by the bottom and top controls set bits 1 and 2. Each executeBindings run ends by executing the
 * three includes, and a pager click resets the fragment's view when a fragment is set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.photoslider.PhotoSliderFragment;

public class PhotoSliderBindingImpl extends PhotoSliderBinding implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are five slots in all. The root, slot 0, includes the three layouts at slots 2, 3 and
    // 4, listed by name and by layout id in matching order.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[]{
            "photo_slider_photo_slide",
            "photo_slider_top_controls", "photo_slider_bottom_controls"}, new int[]{2, 3, 4}, new int[]{
 LayoutIds.photo_slider_photo_slide,    LayoutIds.photo_slider_top_controls,    LayoutIds.photo_slider_bottom_controls});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
  @Nullable
  private final ImageViewerBinding mPhotoSlide;
  @Nullable
  private final View.OnClickListener mCallback;
  private long mDirtyFlags = -1;

  public PhotoSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PhotoSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two local fields: 0 is the bottom controls and 1 is the top controls, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
        , (biz.i20.alridor.binding.PhotoSliderTopControlsBinding) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (biz.i20.alridor.binding.AudioPlayerBinding) bindings[4]
        );
    // Each included binding is registered with this one as its container before the first rebind.
    setContainedBinding(this.bottomControls);
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mPhotoSlide = (biz.i20.alridor.binding.ImageViewerBinding) bindings[2];
    setContainedBinding(this.mPhotoSlide);
    this.pager.setTag(null);
    setContainedBinding(this.topControls);
    setRootTag(root);
    // listeners
    mCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mPhotoSlide.hasPendingBindings()) {
      return true;
    }
    if (topControls.hasPendingBindings()) {
      return true;
    }
    if (bottomControls.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    mPhotoSlide.invalidateAll();
    topControls.invalidateAll();
    bottomControls.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBottomControls((AudioPlayerBinding) object, fieldId);
      case 1 :
        return onChangeTopControls((PhotoSliderTopControlsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomControls(AudioPlayerBinding BottomControls, int fieldId) {
    // Only a whole-object change (BR._all) marks the include dirty; any other field id is ignored
    // and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTopControls(PhotoSliderTopControlsBinding TopControls, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }


  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // The field is read once into a local, so the null check and the call see the same value.
    // sourceId and view are not used.
    PhotoSliderFragment viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.resetView();
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((PhotoSliderFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PhotoSliderFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PhotoSliderFragment viewModel = this.viewModel;


    // The 0xc mask covers a new view model (4) or a full refresh (8), and the fragment, possibly
    // null, is handed to both controls. For example, after setViewModel alone the flags are 4, so
    // the controls update but the pager listener, which is guarded by bit 8 only, is not set
    // again.
    if ((dirtyFlags & 0xcL) != 0) {

      this.bottomControls.setTrack(viewModel);
      this.topControls.setModel(viewModel);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.pager.setOnClickListener(mCallback);
    }

    // These calls run on every pass, whatever the flags, so pending changes in the includes are
    // flushed together with this binding.
    executeBindingsOn(mPhotoSlide);
    executeBindingsOn(topControls);
    executeBindingsOn(bottomControls);
  }


}
