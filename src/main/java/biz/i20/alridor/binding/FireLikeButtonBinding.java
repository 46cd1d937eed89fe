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
  public final com.airbnb.lottie.LottieAnimationView activeAnimationFullscreen;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView cooldownAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView cooldownAnimationFullscreen;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView disabledAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView disabledAnimationFullscreen;

  @NonNull
  public final android.widget.SeekBar dummySeekBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fireBtnContainer;

  @NonNull
  public final View fireConstraint;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final tyrantgit.widget.HeartLayout heartLeft;

  @NonNull
  public final tyrantgit.widget.HeartLayout heartRight;

  @NonNull
  public final biz.i20.alridor.ui.widget.FireLikeView likeLeft;

  @NonNull
  public final biz.i20.alridor.ui.widget.FireLikeView likeRight;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline likeTopConstraint;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView pushedAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView pushedAnimationFullscreen;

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
    super(_bindingComponent, _root, _localFieldCount);
    this.activeAnimation = activeAnimation;
    this.activeAnimationFullscreen = activeAnimationFullscreen;
    this.hiddenView = hiddenView;
    this.cooldownAnimation = cooldownAnimation;
    this.cooldownAnimationFullscreen = cooldownAnimationFullscreen;
    this.disabledAnimation = disabledAnimation;
    this.disabledAnimationFullscreen = disabledAnimationFullscreen;
    this.dummySeekBar = dummySeekBar;
    this.fireBtnContainer = fireBtnContainer;
    this.fireConstraint = fireConstraint;
    this.guideline = guideline;
    this.heartLeft = heartLeft;
    this.heartRight = heartRight;
    this.likeLeft = likeLeft;
    this.likeRight = likeRight;
    this.likeTopConstraint = likeTopConstraint;
    this.pushedAnimation = pushedAnimation;
    this.pushedAnimationFullscreen = pushedAnimationFullscreen;
    this.recordProgress = recordProgress;
    this.likeStateText = likeStateText;
    this.likeCountText = likeCountText;
    this.backgroundLayout = backgroundLayout;
  }

  public abstract void setDetails(@Nullable biz.i20.alridor.broadcast.SynopsisFragment details);
}
