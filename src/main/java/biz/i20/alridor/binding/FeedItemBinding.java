/*
 * Binds a video-set feed item to a VideoSetItemViewHolder kept in the private viewModel field.
 * executeBindings reads three observables from the holder. The expanded state goes to nameText,
 * the hover state to addressText and the playback state to the included likes-counter binding.
 * Each is registered under a local field id, so its later changes return through onFieldChange as
 * dirty bits. A click on duration reaches onItemClick with source id 1 and calls the holder's
 * onRecycled.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.videoset.expand.VideoSetItemViewHolder;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.util.like.LikeContract;

public class FeedItemBinding extends ContactCardBinding implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots; the include on slot 1 places its binding at index 5, and indexes 6 to 10 are
    // views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1,
        new String[]{"partial_likes_counter"}, new int[]{5}, new int[]{LayoutIds.partial_likes_counter});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.preview,6);
    sViewsWithIds.put(ViewIds.duration,7);
    sViewsWithIds.put(ViewIds.title,8);
    sViewsWithIds.put(ViewIds.subtitle,9);
    sViewsWithIds.put(ViewIds.expandable_container,10);
  }
  // views
  @NonNull
  private final FrameLayout mRoot;
  @Nullable
  private final View.OnClickListener mCallback;
  /**
   * Bits: 0x1 field 0 (expanded state), 0x2 field 1 (likes counter), 0x4 field 2 (playback state),
   * 0x8 field 3 (hover state), 0x10 a new holder, 0x20 full invalidation.
   */
  private long mDirtyFlags = -1;
    /**
     * Read by executeBindings and onItemClick, and replaced through setViewModel.
     */
    @androidx.annotation.Nullable
    private VideoSetItemViewHolder viewModel;

  public FeedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 4 gives the field ids 0 to 3 that onFieldChange dispatches.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (biz.i20.alridor.binding.ImageTextItemBinding) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the tags on the views that this binding updates or attaches listeners to.
    this.nameText.setTag(null);
    this.duration.setTag(null);
    this.addressText.setTag(null);
    setContainedBinding(this.includedSection);
    this.mRoot = (android.widget.FrameLayout) bindings[0];
    this.mRoot.setTag(null);
    this.expandableContainer.setTag(null);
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
    if (includedSection.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full invalidation sets only 0x20, but every mask in executeBindings includes it, so all
      // values are recomputed.
      mDirtyFlags = 0x20L;
    }
    includedSection.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These field ids match the updateRegistration calls in executeBindings: 0 is
    // getExpandedState, 2 is getPlaybackState and 3 is getHoverState.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleState((ObservableString) object, fieldId);
      case 1 :
        return onChangeLikesCounter((ImageTextItemBinding) object, fieldId);
      case 2 :
        return onChangeTimerState((ObservableField<LikeContract>) object, fieldId);
      case 3 :
        return onChangeSubtitleState((ObservableString) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleState(ObservableString TitleState, int fieldId) {
    // Only a whole-object change (BR._all) sets a bit; other field ids return false and request no
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLikesCounter(ImageTextItemBinding LikesCounter, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTimerState(ObservableField<LikeContract> TimerState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitleState(ObservableString SubtitleState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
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
    // viewModel
    VideoSetItemViewHolder viewModel = this.viewModel;

    switch (sourceId) {
      case 1: {

        viewModelJavaLangObjectNull = false;

        viewModel = this.viewModel;

        // The holder is re-read at click time, so a holder replaced after the listener was
        // attached is the one called; with none, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.onRecycled();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns false for any id other than BR.viewModel.
      if (BR.viewModel == variableId) {
        setViewModel((VideoSetItemViewHolder) variable);
      }
      else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VideoSetItemViewHolder ViewModel) {
    // Bit 0x10 is part of all three value masks, so a new holder refreshes every observable-driven
    // view.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps changes made during this pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VideoSetItemViewHolder viewModel = this.viewModel;
    // viewModel.getPlaybackState().get()
    LikeContract viewModelPlaybackStateGet = null;
    // viewModel.getHoverState()
    ObservableString viewModelHoverState = null;
    // viewModel.getPlaybackState()
    ObservableField<LikeContract> viewModelPlaybackState = null;
    // viewModel.getHoverState().getValue5()
    String viewModelHoverStateValue5 = null;
    // viewModel.getExpandedState()
    ObservableString viewModelExpandedState = null;
    // viewModel.getExpandedState().getValue5()
    String viewModelExpandedStateValue5 = null;



    // 0x3d is 0x1|0x4|0x8|0x10|0x20. It leaves out 0x2, because a likes-counter change needs no
    // value read here.
    if ((dirtyFlags & 0x3dL) != 0) {
      // 0x31 is 0x1|0x10|0x20: the expanded state changed, the holder was replaced, or everything
      // was invalidated.
      if ((dirtyFlags & 0x31L) != 0) {
        if (viewModel != null) {
          viewModelExpandedState = viewModel.getExpandedState();
        }
        // Re-points field 0 at the current observable, so later changes set bit 0x1; with no
        // holder, null is passed and the earlier registration is dropped.
        updateRegistration(0, viewModelExpandedState);
        if (viewModelExpandedState != null) {
          viewModelExpandedStateValue5 = viewModelExpandedState.get();
        }
      }
      // 0x34 is 0x4|0x10|0x20: a playback-state change, a new holder or full invalidation.
      if ((dirtyFlags & 0x34L) != 0) {
        if (viewModel != null) {
          viewModelPlaybackState = viewModel.getPlaybackState();
        }
        updateRegistration(2, viewModelPlaybackState);
        if (viewModelPlaybackState != null) {
          viewModelPlaybackStateGet = viewModelPlaybackState.get();
        }
      }
      // 0x38 is 0x8|0x10|0x20: a hover-state change, a new holder or full invalidation.
      if ((dirtyFlags & 0x38L) != 0) {
        if (viewModel != null) {
          viewModelHoverState = viewModel.getHoverState();
        }
        updateRegistration(3, viewModelHoverState);
        if (viewModelHoverState != null) {
          viewModelHoverStateValue5 = viewModelHoverState.get();
        }
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {


      // Gets null text when the holder or its observable is missing, since the local stays at its
      // null default.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelExpandedStateValue5);
    }
    if ((dirtyFlags & 0x20L) != 0) {


      // Attached only on full invalidation; replacing the holder needs no new listener because
      // onItemClick reads the field at click time.
      this.duration.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x38L) != 0) {


      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelHoverStateValue5);
    }
    if ((dirtyFlags & 0x34L) != 0) {


      // Passes the current LikeContract value, or null, into the included binding as its view
      // model.
      this.includedSection.setViewModel(viewModelPlaybackStateGet);
    }

    // Lets the included binding apply what was just set on it, along with its own pending work.
    executeBindingsOn(includedSection);
  }
}
