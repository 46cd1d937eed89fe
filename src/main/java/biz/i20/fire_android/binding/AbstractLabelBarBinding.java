/*
 * Abstract data-binding base for a label-bar layout. It holds final references to its fire bar,
 * root layout, label container and scene bar, plus a nested FireStatsBinding, and a subclass must
 * supply all of them to the constructor.
 */
package biz.i20.fire_android.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.widget.firegram.FireBar;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.scenebar.SceneBar;

public abstract class AbstractLabelBarBinding extends ViewDataBinding {
  public final FireBar fireBar;

  public final ConstraintLayout rootLayout;

  /**
   * Despite the field name, this holds a nested binding of type FireStatsBinding, not a view model
   * object.
   */
  public final FireStatsBinding viewModel;

  public final LabelContainer labelContainer;

  public final SceneBar sceneBar;

  protected AbstractLabelBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FireBar fireBar, ConstraintLayout rootLayout, FireStatsBinding viewModel,
      LabelContainer labelContainer, SceneBar sceneBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fireBar = fireBar;
    this.rootLayout = rootLayout;
    this.viewModel = viewModel;
    this.labelContainer = labelContainer;
    this.sceneBar = sceneBar;
  }
}
