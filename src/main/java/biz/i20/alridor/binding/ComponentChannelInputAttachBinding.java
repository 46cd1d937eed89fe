/*
 * Abstract data-binding base for an attachment tile in a channel input. It exposes an icon, a
 * badge, an overlay view, a circular progress indicator and a reload button, all supplied by a
 * subclass constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public abstract class ComponentChannelInputAttachBinding extends ViewDataBinding {
  public final ImageView icon;

  public final View controlsSubstrate;

  public final ImageView badge;

  public final CircularProgressView pg;

  public final ImageView reloadBtn;


  protected ComponentChannelInputAttachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View overlay, ImageView badge, CircularProgressView progress,
      ImageView check) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    // overlay is kept as controlsSubstrate, progress as pg and check as reloadBtn.
    this.controlsSubstrate = overlay;
    this.badge = badge;
    this.pg = progress;
    this.reloadBtn = check;
  }
}
