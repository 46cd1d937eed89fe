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
import biz.i20.fire_android.widget.ripplebackground.RippleBackground;

/**
 * Base binding for the live broadcast player layout. The middleContainer and linearContainer
 * arguments are accepted but not stored.
 */
public abstract class AbstractPlayerBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ConstraintLayout constraintRoot;

  public final ImageView liveIcon;

  public final FrameLayout frameContainer;

  public final View dividerView;

  public final TextView liveLabel;

  public final LinearLayout linearContainer;

  public final ImageView shareIcon;

  public final ImageView fireIcon;

  public final TextView countText;

  public final View overlayView;

  public final ImageView closeIcon;

  public final RippleBackground rippleBackground;

  public final FrameLayout rippleFrame;

  public final CircleAnimationBackground circleBackground;

  public final RelativeLayout relativeContainer;

  public final SwitcherBaseBinding switcher;

  public final View bottomView;

  protected LiveBroadcastFragment mViewModel;

  /**
   * Parameter order has to match the indices the subclass passes. frameContainer receives
   * containerLayout, and the linearContainer field receives labelsContainer.
   */
  protected AbstractPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AbsoluteLayout middleContainer, ConstraintLayout constraintRoot,
      FrameLayout frameContainer, ImageView liveIcon, FrameLayout containerLayout,
      LinearLayout linearContainer, View dividerView, TextView liveLabel,
      LinearLayout labelsContainer, ImageView shareIcon, ImageView fireIcon, TextView countText,
      View overlayView, ImageView closeIcon, RippleBackground rippleBackground,
      FrameLayout rippleFrame, CircleAnimationBackground circleBackground,
      RelativeLayout relativeContainer, SwitcherBaseBinding switcher, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.constraintRoot = constraintRoot;
    this.liveIcon = liveIcon;
    this.frameContainer = containerLayout;
    this.dividerView = dividerView;
    this.liveLabel = liveLabel;
    this.linearContainer = labelsContainer;
    this.shareIcon = shareIcon;
    this.fireIcon = fireIcon;
    this.countText = countText;
    this.overlayView = overlayView;
    this.closeIcon = closeIcon;
    this.rippleBackground = rippleBackground;
    this.rippleFrame = rippleFrame;
    this.circleBackground = circleBackground;
    this.relativeContainer = relativeContainer;
    this.switcher = switcher;
    this.bottomView = bottomView;
  }

  /**
   * Subclasses store the fragment as the view model and schedule a rebind.
   */
  public abstract void setViewModel(LiveBroadcastFragment viewModel);
}
