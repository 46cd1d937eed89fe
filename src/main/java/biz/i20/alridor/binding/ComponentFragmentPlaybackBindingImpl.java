/*
 * Binds a PlaybackScreen view model to the player layout's views through nine observables, each
 * tracked by one bit in mDirtyFlags. Each observable change, a new view model, or a full
 * invalidation sets a bit and schedules a rebind. executeBindings then takes the bits, reads only
 * the observables whose bits are set, and writes text, images, visibility and seek progress to the
 * matching views. Registration slots 0 to 8 tie each observable to onFieldChange, so a later
 * change comes back to the right handler and bit.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ui.PlayerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.screens.component.playback.PlaybackScreen;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.util.ViewStyles;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class ComponentFragmentPlaybackBindingImpl extends PlayerFragmentBinding {
  /**
   * No included layouts, so mapBindings has no include table to apply.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Three views that have no binding expressions are found by id and placed in slots 10 to 12 of
   * the bindings array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.player_view, 10);
    sViewsWithIds.put(ViewIds.not_available_guideline_end, 11);
    sViewsWithIds.put(ViewIds.not_available_guideline_start, 12);
  }
  // views
  private final ProgressBar progressBar;

  public ComponentFragmentPlaybackBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root into a 13-element array; slots 0 to 9 are the views the layout
    // tags for binding, and slots 10 to 12 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ComponentFragmentPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 9 is the count of observable local fields, matching cases 0 to 8 in onFieldChange and
    // the slots passed to updateRegistration.
    super(bindingComponent, root, 9
        , (TextView) bindings[9]
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (ImageView) bindings[7]
        , (View) bindings[1]
        , (Guideline) bindings[11]
        , (Guideline) bindings[12]
        , (PlayerView) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (SeekBar) bindings[6]
        );
    // Clears the tags that mapBindings used to locate these views, so those tags are not left on
    // the views.
    this.title.setTag(null);
    this.playButton.setTag(null);
    this.currentTime.setTag(null);
    this.totalTime.setTag(null);
    this.subtitle.setTag(null);
    this.closeButton.setTag(null);
    // The progress bar is not a parent constructor argument, so this class keeps it in its own
    // field.
    this.progressBar = (ProgressBar) bindings[5];
    this.progressBar.setTag(null);
    this.overlay.setTag(null);
    this.controlsRoot.setTag(null);
    this.seekBar.setTag(null);
    // Links this binding to the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Sets the full-rebind bit 0x400, so the first executeBindings runs every block, including the
    // seek bar tint.
    invalidateAll();
  }

  /**
   * Reports pending work while any dirty bit is still set; an observable or model change counts
   * until executeBindings clears the flags.
   */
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
    synchronized(this) {
        // Assigns rather than ORs, because 0x400 is part of every mask in executeBindings and so
        // already covers all other bits.
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the observable from getPositionText(), registered in the 0x601 block of
        // executeBindings.
        return onTitleChanged((ObservableString) _localFieldObj, fieldId);
      case 1 :
        return onDescriptionChanged((ObservableString) _localFieldObj, fieldId);
      case 2 :
        return onSubtitleChanged((ObservableString) _localFieldObj, fieldId);
      case 3 :
        return onPlayPauseChanged((ObservableBoolean) _localFieldObj, fieldId);
      case 4 :
        return onProgressChanged((ObservableInt) _localFieldObj, fieldId);
      case 5 :
        return onMuteChanged((ObservableBoolean) _localFieldObj, fieldId);
      case 6 :
        return onFullscreenChanged((ObservableBoolean) _localFieldObj, fieldId);
      case 7 :
        return onSpeedChanged((ObservableBoolean) _localFieldObj, fieldId);
      case 8 :
        return onQualityChanged((ObservableBoolean) _localFieldObj, fieldId);
      // Ids outside 0 to 8 are never registered here, so they are ignored.
      default:
          return false;
    }
  }
  private boolean onTitleChanged(ObservableString title, int fieldId) {
    // Only a whole-object notification (BR._all) marks the field dirty. A change reported under
    // any other property id returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
          // Bit n of mDirtyFlags belongs to slot n: slot 0 uses 0x1, and the handlers below use
          // 0x2 through 0x100 for slots 1 to 8.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onDescriptionChanged(ObservableString description, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(ObservableString subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onPlayPauseChanged(ObservableBoolean playPause, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onProgressChanged(ObservableInt progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onMuteChanged(ObservableBoolean mute, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onFullscreenChanged(ObservableBoolean fullscreen, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onSpeedChanged(ObservableBoolean speed, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onQualityChanged(ObservableBoolean quality, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((PlaybackScreen) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PlaybackScreen viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // 0x200 is part of each 0x6xx mask, so all nine observables are read again from the new
        // model; the tint block tests only 0x400 and does not rerun.
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings instead of running it now, so several changes before the next
    // frame share one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A change that arrives during the pass sets new
    // bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Reads the model field once, so the whole pass works on a single instance even if
    // setViewModel runs at the same time.
    final PlaybackScreen viewModel = mViewModel;
    // These defaults remain when the model or an observable is null: texts become null, visibility
    // flags false and seek progress 0.
    String viewModelTitleValue = null;
    int viewModelObservableStateValue = 0;
    Drawable muteStateIcon = null;
    boolean viewModelFullscreenStateValue = false;
    boolean viewModelIsSpeedSelectionVisibleValue = false;
    boolean viewModelIsQualitySelectionVisibleValue = false;
    String viewModelDescriptionValue = null;
    String viewModelSubtitleValue = null;
    boolean viewModelIsPlayingValue = false;

    // 0x7ff covers bits 0 to 10, the nine slots plus the model bit and the full-rebind bit.
    if ((dirtyFlags & 0x7ffL) != 0) {
      // Each mask is 0x600 plus one slot bit. For example, onTitleChanged sets 0x1 and only this
      // block rereads getPositionText(); a new model (0x200) reruns every block.
      if ((dirtyFlags & 0x601L) != 0) {
        ObservableString viewModelTitle = null;
        if (viewModel != null) {
          viewModelTitle = viewModel.getPositionText();
        }
        // Registers this observable in slot 0 and replaces any earlier one. Passing null
        // unregisters it, so an old model's observable no longer triggers rebinds.
        updateRegistration(0, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleValue = viewModelTitle.get();
        }
      }
      if ((dirtyFlags & 0x602L) != 0) {
        ObservableString viewModelDescription = null;
        if (viewModel != null) {
          viewModelDescription = viewModel.getCountdownText();
        }
        updateRegistration(1, viewModelDescription);
        if (viewModelDescription != null) {
          viewModelDescriptionValue = viewModelDescription.get();
        }
      }
      if ((dirtyFlags & 0x604L) != 0) {
        ObservableString viewModelSubtitle = null;
        if (viewModel != null) {
          viewModelSubtitle = viewModel.getDurationText();
        }
        updateRegistration(2, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          viewModelSubtitleValue = viewModelSubtitle.get();
        }
      }
      if ((dirtyFlags & 0x608L) != 0) {
        ObservableBoolean viewModelIsPlaying = null;
        if (viewModel != null) {
          viewModelIsPlaying = viewModel.getControlsVisible();
        }
        updateRegistration(3, viewModelIsPlaying);
        if (viewModelIsPlaying != null) {
          viewModelIsPlayingValue = viewModelIsPlaying.get();
        }
      }
      if ((dirtyFlags & 0x610L) != 0) {
        ObservableInt viewModelObservableState = null;
        if (viewModel != null) {
          viewModelObservableState = viewModel.getObservableState();
        }
        updateRegistration(4, viewModelObservableState);
        if (viewModelObservableState != null) {
          viewModelObservableStateValue = viewModelObservableState.get();
        }
      }
      // Slot 5 is read from getFullscreenState(), and its value chooses the image for playButton.
      long muteFlags = dirtyFlags & 0x620L;
      if (muteFlags != 0) {
        ObservableBoolean viewModelIsMuted = null;
        if (viewModel != null) {
          viewModelIsMuted = viewModel.getFullscreenState();
        }
        updateRegistration(5, viewModelIsMuted);
        boolean viewModelIsMutedValue = false;
        if (viewModelIsMuted != null) {
          viewModelIsMutedValue = viewModelIsMuted.get();
        }
        if (muteFlags != 0) {
          dirtyFlags |= viewModelIsMutedValue ? 0x1000L : 0x800L;
        }
        // A true value loads ic_fullscreen_exit_shadow and a false or missing value loads
        // ic_fullscreen_shadow, both through playButton's context.
        muteStateIcon = AppCompatResources.getDrawable(this.playButton.getContext(),
            viewModelIsMutedValue ? DrawableIds.ic_fullscreen_exit_shadow : DrawableIds.ic_fullscreen_shadow);
      }
      if ((dirtyFlags & 0x640L) != 0) {
        ObservableBoolean viewModelFullscreenState = null;
        if (viewModel != null) {
          viewModelFullscreenState = viewModel.getCountingDownState();
        }
        updateRegistration(6, viewModelFullscreenState);
        if (viewModelFullscreenState != null) {
          viewModelFullscreenStateValue = viewModelFullscreenState.get();
        }
      }
      if ((dirtyFlags & 0x680L) != 0) {
        ObservableBoolean viewModelIsSpeedSelectionVisible = null;
        if (viewModel != null) {
          viewModelIsSpeedSelectionVisible = viewModel.getIsLoading();
        }
        updateRegistration(7, viewModelIsSpeedSelectionVisible);
        if (viewModelIsSpeedSelectionVisible != null) {
          viewModelIsSpeedSelectionVisibleValue = viewModelIsSpeedSelectionVisible.get();
        }
      }
      if ((dirtyFlags & 0x700L) != 0) {
        ObservableBoolean viewModelIsQualitySelectionVisible = null;
        if (viewModel != null) {
          viewModelIsQualitySelectionVisible = viewModel.getSeekBarEnabled();
        }
        updateRegistration(8, viewModelIsQualitySelectionVisible);
        if (viewModelIsQualitySelectionVisible != null) {
          viewModelIsQualitySelectionVisibleValue = viewModelIsQualitySelectionVisible.get();
        }
      }
    }

    // In the write phase each view update tests the same mask as its read, so it only uses a value
    // read in this pass. Here the title text comes from getCountdownText().
    if ((dirtyFlags & 0x602L) != 0) {
        TextViewBindingAdapter.setText(this.title, viewModelDescriptionValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
        // getControlsVisible() drives the visibility of title, subtitle, closeButton and overlay
        // together.
        CompoundDrawableTinter.setVisibleOrGone(this.title, viewModelIsPlayingValue);
        CompoundDrawableTinter.setVisibleOrGone(this.subtitle, viewModelIsPlayingValue);
        CompoundDrawableTinter.setVisibleOrGone(this.closeButton, viewModelIsPlayingValue);
        CompoundDrawableTinter.setVisibleOrGone(this.overlay, viewModelIsPlayingValue);
    }
    if ((dirtyFlags & 0x620L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.playButton, muteStateIcon);
    }
    if ((dirtyFlags & 0x640L) != 0) {
        // getCountingDownState() drives playButton, currentTime and totalTime through
        // setVisibleOrHidden, unlike the setVisibleOrGone calls used for the other views.
        ViewStyles.ViewDecorator.setVisibleOrHidden(this.playButton, viewModelFullscreenStateValue);
        ViewStyles.ViewDecorator.setVisibleOrHidden(this.currentTime, viewModelFullscreenStateValue);
        ViewStyles.ViewDecorator.setVisibleOrHidden(this.totalTime, viewModelFullscreenStateValue);
    }
    if ((dirtyFlags & 0x601L) != 0) {
        // currentTime shows getPositionText() and totalTime below shows getDurationText().
        TextViewBindingAdapter.setText(this.currentTime, viewModelTitleValue);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        TextViewBindingAdapter.setText(this.totalTime, viewModelSubtitleValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {
        CompoundDrawableTinter.setVisibleOrGone(this.progressBar, viewModelIsSpeedSelectionVisibleValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        // Seek progress comes from getObservableState(), and is 0 when the model or the observable
        // is null.
        SeekBarBindingAdapter.setProgress(this.seekBar, viewModelObservableStateValue);
    }
    // The tint uses a color resource that does not depend on the model, so it runs only on a full
    // rebind such as the one the constructor requests.
    if ((dirtyFlags & 0x400L) != 0) {
        ViewStyles.ViewDecorator.tintSeekBar(this.seekBar,
            getColorFromResource(this.seekBar, ColorIds.player_progress_bar_color));
    }
    if ((dirtyFlags & 0x700L) != 0) {
        // The seek bar's visibility follows getSeekBarEnabled().
        CompoundDrawableTinter.setVisibleOrGone(this.seekBar, viewModelIsQualitySelectionVisibleValue);
    }
  }
  /**
   * The all-ones start value is replaced by 0x400 when the constructor calls invalidateAll. Bits 0
   * to 8 are the observable slots, 0x200 is the model, and 0x400 is a full rebind.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
