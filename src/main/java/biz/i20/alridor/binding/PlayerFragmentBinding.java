/*
 * Declares the view fields of the player screen layout and a bindable PlaybackScreen view model
 * for a subclass to fill. The constructor first passes the component, root and local field count
 * to ViewDataBinding. It then stores the twelve views it is given, in parameter order. Applying
 * the view model to these views is left to the subclass through setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the player screen: the player view, its overlay, titles, times, seek bar and buttons, bound to a PlayerComponent.
 */
public abstract class PlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView totalTime;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView currentTime;

  @NonNull
  public final android.widget.ImageView playButton;

  @NonNull
  public final View overlay;

  /**
   * Guidelines are ConstraintLayout positioning aids, not visible content; they are held here like
   * the other views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline notAvailableGuidelineEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline notAvailableGuidelineStart;

  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView playerView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout controlsRoot;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @Bindable
  protected biz.i20.alridor.ui.screens.component.playback.PlaybackScreen mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes views from its bindings
   * array. Several parameters share a type, so swapping two of them (for example title and
   * subtitle) would still compile but put the wrong view in each field.
   */
  protected PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView totalTime,
      android.widget.ImageView closeButton,
      android.widget.TextView subtitle,
      android.widget.TextView title,
      android.widget.TextView currentTime,
      android.widget.ImageView playButton,
      View overlay,
      androidx.constraintlayout.widget.Guideline notAvailableGuidelineEnd,
      androidx.constraintlayout.widget.Guideline notAvailableGuidelineStart,
      com.google.android.exoplayer2.ui.PlayerView playerView,
      androidx.constraintlayout.widget.ConstraintLayout controlsRoot,
      android.widget.SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalTime = totalTime;
    this.closeButton = closeButton;
    this.subtitle = subtitle;
    this.title = title;
    this.currentTime = currentTime;
    this.playButton = playButton;
    this.overlay = overlay;
    this.notAvailableGuidelineEnd = notAvailableGuidelineEnd;
    this.notAvailableGuidelineStart = notAvailableGuidelineStart;
    this.playerView = playerView;
    this.controlsRoot = controlsRoot;
    this.seekBar = seekBar;
  }

  /**
   * Abstract, so each subclass decides how the PlaybackScreen is applied to these views; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable biz.i20.alridor.ui.screens.component.playback.PlaybackScreen viewModel);
}
