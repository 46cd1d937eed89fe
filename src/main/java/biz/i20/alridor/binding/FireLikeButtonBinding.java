/*
 * Keeps every view of the like-button layout as a public final field, plus a bindable
 * SynopsisFragment that only subclasses store, through setDetails. The constructor takes the views
 * by position and assigns each one to exactly one field, though several parameters are named
 * differently from the fields they fill. The three getters return existing fields under other
 * names, so the same view is reachable two ways. The class holds no state beyond the views and
 * mDetails.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fire like button: its animations, side hearts and likes, the like texts and the record progress, bound to a SynopsisFragment.
 */
public abstract class FireLikeButtonBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView activeAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView activeSecondaryAnimation;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView cooldownAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView cooldownSecondaryAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView disabledAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView disabledSecondaryAnimation;

  @NonNull
  public final android.widget.SeekBar dummySeekBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fireBtnContainer;

  @NonNull
  public final View fireConstraint;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final tyrantgit.widget.HeartLayout heartLayout;

  @NonNull
  public final tyrantgit.widget.HeartLayout secondHeartLayout;

  @NonNull
  public final biz.i20.alridor.ui.widget.FireLikeView likeView;

  @NonNull
  public final biz.i20.alridor.ui.widget.FireLikeView secondLikeView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline likeTopConstraint;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView pushedAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView pushedSecondaryAnimation;

  @NonNull
  public final android.widget.ProgressBar recordProgress;

  @NonNull
  public final android.widget.TextView likeStateText;

  @NonNull
  public final android.widget.TextView likeCountText;

  @NonNull
  public final android.widget.RelativeLayout backgroundLayout;

  @Bindable
  protected biz.i20.alridor.broadcast.SynopsisFragment mDetails;

  /**
   * Arguments are positional: a subclass that swapped two LottieAnimationView arguments would
   * still compile and would put each animation in the other's field.
   */
  protected FireLikeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView activeAnimation,
      com.airbnb.lottie.LottieAnimationView activeAnimationFullscreen,
      View hiddenView,
      com.airbnb.lottie.LottieAnimationView cooldownAnimation,
      com.airbnb.lottie.LottieAnimationView cooldownAnimationFullscreen,
      com.airbnb.lottie.LottieAnimationView disabledAnimation,
      com.airbnb.lottie.LottieAnimationView disabledAnimationFullscreen,
      android.widget.SeekBar dummySeekBar,
      androidx.constraintlayout.widget.ConstraintLayout fireBtnContainer,
      View fireConstraint,
      androidx.constraintlayout.widget.Guideline guideline,
      tyrantgit.widget.HeartLayout heartLeft,
      tyrantgit.widget.HeartLayout heartRight,
      biz.i20.alridor.ui.widget.FireLikeView likeLeft,
      biz.i20.alridor.ui.widget.FireLikeView likeRight,
      androidx.constraintlayout.widget.Guideline likeTopConstraint,
      com.airbnb.lottie.LottieAnimationView pushedAnimation,
      com.airbnb.lottie.LottieAnimationView pushedAnimationFullscreen,
      android.widget.ProgressBar recordProgress,
      android.widget.TextView likeStateText,
      android.widget.TextView likeCountText,
      android.widget.RelativeLayout backgroundLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks, handed on
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeAnimation = activeAnimation;
    // Each Fullscreen parameter fills the matching Secondary field; the same renaming happens for
    // cooldown, disabled and pushed below.
    this.activeSecondaryAnimation = activeAnimationFullscreen;
    this.hiddenView = hiddenView;
    this.cooldownAnimation = cooldownAnimation;
    this.cooldownSecondaryAnimation = cooldownAnimationFullscreen;
    this.disabledAnimation = disabledAnimation;
    this.disabledSecondaryAnimation = disabledAnimationFullscreen;
    this.dummySeekBar = dummySeekBar;
    this.fireBtnContainer = fireBtnContainer;
    this.fireConstraint = fireConstraint;
    this.guideline = guideline;
    // The left heart layout becomes heartLayout and the right one becomes secondHeartLayout; the
    // like views at the next two lines follow the same left-first rule.
    this.heartLayout = heartLeft;
    this.secondHeartLayout = heartRight;
    this.likeView = likeLeft;
    this.secondLikeView = likeRight;
    this.likeTopConstraint = likeTopConstraint;
    this.pushedAnimation = pushedAnimation;
    this.pushedSecondaryAnimation = pushedAnimationFullscreen;
    this.recordProgress = recordProgress;
    this.likeStateText = likeStateText;
    this.likeCountText = likeCountText;
    this.backgroundLayout = backgroundLayout;
  }

  /** The hidden view over the button: the fragment reads it as the record circle. */
  public View getCircle() {
    // This is the same object as the public hiddenView field, so a change made through either one
    // shows up in both.
    return hiddenView;
  }

  /** The progress shown while a synopsis records. */
  public android.widget.ProgressBar getSynopsisProgress() {
    // This is the same object as the recordProgress field.
    return recordProgress;
  }

  /** The layout the fragment hosts the video in (black while animating). */
  public android.widget.RelativeLayout getVideoContainer() {
    // This is the same object as the backgroundLayout field.
    return backgroundLayout;
  }

  /**
   * Null is allowed; this class leaves storing and binding the value to the subclass.
   */
  public abstract void setDetails(@Nullable biz.i20.alridor.broadcast.SynopsisFragment details);
}
