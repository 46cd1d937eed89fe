/*
 * Abstract data-binding base for a photo slider's top controls: an icon, a label and a view
 * exposed as substrate. A PhotoSliderFragment model is attached through the subclass's setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.photoslider.PhotoSliderFragment;

public abstract class PhotoSliderTopControlsBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView label;

  protected PhotoSliderFragment model;

  public final View substrate;

  protected PhotoSliderTopControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    // The divider argument is the view stored as substrate.
    this.substrate = divider;
  }

  public abstract void setModel(PhotoSliderFragment model);
}
