/*
 * Abstract data-binding base for the player fire-bar layout. It holds final references to the
 * layout's text views, buttons, fire bar, label container and scene bar, plus a player screen view
 * model. A subclass such as FireToolsBinding resolves the views from the inflated layout, hands
 * them to this constructor and implements setViewModel.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.act.player.PlayerScreenView;
import biz.i20.fire_android.widget.firegram.FireBar;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.scenebar.SceneBar;

public abstract class AbstractFireBarBinding extends ViewDataBinding {
  public final TextView currentTime;

  public final TextView duration;

  public final ImageView fireBtn;

  public final FireBar fireBar;

  public final ImageView fireToolsIcon;

  public final LabelContainer labelContainer;

  public final ImageView minimize;

  public final TextView fireToolsText;

  public final SceneBar sceneBar;

  /**
   * Null until setViewModel runs. Subclasses read it while binding and on clicks, so every use
   * must check for null.
   */
  protected PlayerScreenView mViewModel;

  protected AbstractFireBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentTimeText, TextView durationText, ImageView fireButton,
      ConstraintLayout fireToolsContainer, FireBar fireBar, ImageView fireToolsIcon,
      LabelContainer labelContainer, ImageView minimizeButton, TextView fireToolsText,
      SceneBar sceneBar) {
    // The local field count is the number of observable slots the subclass will register;
    // FireToolsBinding passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTime = currentTimeText;
    this.duration = durationText;
    this.fireBtn = fireButton;
    this.fireBar = fireBar;
    this.fireToolsIcon = fireToolsIcon;
    this.labelContainer = labelContainer;
    this.minimize = minimizeButton;
    this.fireToolsText = fireToolsText;
    this.sceneBar = sceneBar;
  }

  public abstract void setViewModel(PlayerScreenView viewModel);
}
