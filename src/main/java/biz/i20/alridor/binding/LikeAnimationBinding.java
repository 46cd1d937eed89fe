/*
 * Abstract binding for a reaction panel inside a RelativeLayout container. The panel holds several
 * Lottie animation views, two HeartLayout widgets, two FireLikeView widgets, a progress bar, and
 * count and label text. The constructor stores these in public final fields, where code holding
 * the binding can reach them directly. A bindable SynopsisFragment kept in mDetails arrives
 * through the abstract setDetails.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.broadcast.SynopsisFragment;
import biz.i20.alridor.ui.widget.FireLikeView;

import com.airbnb.lottie.LottieAnimationView;

import tyrantgit.widget.HeartLayout;

public abstract class LikeAnimationBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final LottieAnimationView dislikeAnimation;

  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView sparkleAnimation;

  @NonNull
  public final LottieAnimationView burstAnimation;

  @NonNull
  public final LottieAnimationView pulseAnimation;

  @NonNull
  public final LottieAnimationView shineAnimation;

  /**
   * heartsLayout and heartsLayoutAlt are two separate views of the same widget type, as are
   * fireLike and fireLikeAlt below.
   */
  @NonNull
  public final HeartLayout heartsLayout;

  @NonNull
  public final HeartLayout heartsLayoutAlt;

  @NonNull
  public final FireLikeView fireLike;

  @NonNull
  public final FireLikeView fireLikeAlt;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView doneAnimation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout container;

  /**
   * Set only through the abstract setDetails and nullable, so any subclass that reads it must
   * handle null.
   */
  @Bindable
  protected SynopsisFragment mDetails;

  /**
   * Parameters arrive in layout order. Each parameter that is stored goes into the field of the
   * same name.
   */
  protected LikeAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView likeAnimation, LottieAnimationView dislikeAnimation, View divider,
      LottieAnimationView sparkleAnimation, LottieAnimationView burstAnimation,
      LottieAnimationView pulseAnimation, LottieAnimationView shineAnimation,
      SeekBar animationProgress, ConstraintLayout animationLayout, View realBottomPlaceholder,
      Guideline realTopHorizontalGuideline, HeartLayout heartsLayout, HeartLayout heartsLayoutAlt,
      FireLikeView fireLike, FireLikeView fireLikeAlt,
      Guideline realBottomHorizontalGuideline, LottieAnimationView loadingAnimation,
      LottieAnimationView doneAnimation, ProgressBar progressBar, TextView countText,
      TextView labelText, RelativeLayout container) {
    // The local field count goes to the base class unchanged; this class adds no observable fields
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimation = likeAnimation;
    this.dislikeAnimation = dislikeAnimation;
    this.divider = divider;
    this.sparkleAnimation = sparkleAnimation;
    this.burstAnimation = burstAnimation;
    this.pulseAnimation = pulseAnimation;
    this.shineAnimation = shineAnimation;
    this.heartsLayout = heartsLayout;
    this.heartsLayoutAlt = heartsLayoutAlt;
    this.fireLike = fireLike;
    this.fireLikeAlt = fireLikeAlt;
    this.loadingAnimation = loadingAnimation;
    this.doneAnimation = doneAnimation;
    this.progressBar = progressBar;
    this.countText = countText;
    this.labelText = labelText;
    this.container = container;
  }

  public abstract void setDetails(@Nullable SynopsisFragment details);
}
