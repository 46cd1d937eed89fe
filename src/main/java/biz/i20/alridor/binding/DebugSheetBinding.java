/*
 * Abstract data binding that exposes a sheet layout's views as public final fields: an avatar
 * image with its overlay, created, name and text labels, a frame layout for an entity link and an
 * included image grid binding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DebugSheetBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final View avatarOverlay;

  public final TextView created;

  public final FrameLayout entityLinkContainer;

  public final ImageGridBinding images;

  public final TextView name;

  public final TextView text;

  protected DebugSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View view, TextView firstText, FrameLayout frameLayout,
      ImageGridBinding includedBinding, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = imageView;
    this.avatarOverlay = view;
    // The text views map by position: firstText becomes created, secondText name and thirdText
    // text.
    this.created = firstText;
    this.entityLinkContainer = frameLayout;
    this.images = includedBinding;
    this.name = secondText;
    this.text = thirdText;
  }
}
