/*
 * Abstract data-binding base for the live-broadcast player layout, with a LiveBroadcastFragment as
 * its view model. It exposes final references to the layout's containers, buttons, counter, ripple
 * animations, root layout, toolbar and a nested switcher binding. A subclass passes every view to
 * the constructor in a fixed order and implements setViewModel.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.broadcast.label.presenter.LiveBroadcastFragment;
import biz.i20.fire_android.widget.circleanimationshadow.CircleAnimationBackground;
import biz.i20.fire_android.widget.ripplebackground.RippleBackground2;

public abstract class AbstractPlayerBinding extends ViewDataBinding {
  public final FrameLayout additionalItemContainer;

  public final ConstraintLayout buttonContainer;

  public final ImageView playButton;

  public final FrameLayout commentContainer;

  public final View disableBtnOverlay;

  public final TextView titleView;

  public final LinearLayout fireAmountContainer;

  public final ImageView fireAmountTail;

  public final ImageView fireButton;

  public final TextView fireCounter;

  public final View focusableOverlay;

  public final ImageView muteButton;

  public final RippleBackground2 rippleAnimationIdle;

  public final FrameLayout rippleAnimationPush;

  public final CircleAnimationBackground rippleAnimationShowEmoji;

  public final RelativeLayout rootLayout;

  /**
   * Nested binding for an included layout; the views inside that layout are reached through this
   * object rather than as direct fields here.
   */
  public final SwitcherBaseBinding switcherBinding;

  public final View toolbarContainer;

  /**
   * Set through setViewModel and null until then, so any code reading it must check for null.
   */
  protected LiveBroadcastFragment mViewModel;

  /**
   * Arguments are bound by position, not by name, and several parameter names differ from the
   * field they fill. For example, liveIcon becomes playButton, closeIcon becomes muteButton and
   * shareIcon becomes fireAmountTail, so reordering parameters silently swaps views.
   */
  protected AbstractPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AbsoluteLayout middleContainer, ConstraintLayout constraintRoot,
      FrameLayout frameContainer, ImageView liveIcon, FrameLayout containerLayout,
      LinearLayout linearContainer, View dividerView, TextView liveLabel,
      LinearLayout labelsContainer, ImageView shareIcon, ImageView fireIcon, TextView countText,
      View overlayView, ImageView closeIcon, RippleBackground2 rippleBackground,
      FrameLayout rippleFrame, CircleAnimationBackground circleBackground,
      RelativeLayout relativeContainer, SwitcherBaseBinding switcher, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalItemContainer = container;
    this.buttonContainer = constraintRoot;
    this.playButton = liveIcon;
    this.commentContainer = containerLayout;
    this.disableBtnOverlay = dividerView;
    this.titleView = liveLabel;
    this.fireAmountContainer = labelsContainer;
    this.fireAmountTail = shareIcon;
    this.fireButton = fireIcon;
    this.fireCounter = countText;
    this.focusableOverlay = overlayView;
    this.muteButton = closeIcon;
    this.rippleAnimationIdle = rippleBackground;
    this.rippleAnimationPush = rippleFrame;
    this.rippleAnimationShowEmoji = circleBackground;
    this.rootLayout = relativeContainer;
    this.switcherBinding = switcher;
    this.toolbarContainer = bottomView;
  }

  public abstract void setViewModel(LiveBroadcastFragment viewModel);
}
