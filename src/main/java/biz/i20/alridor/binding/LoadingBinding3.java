package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding base for an image with overlay, badge, circular progress and check mark views.
 */
public abstract class LoadingBinding3 extends ViewDataBinding {
  public final ImageView icon;

  public final View overlay;

  public final ImageView badge;

  public final CircularProgressView progress;

  public final ImageView check;


  /**
   * All five views are kept, in the same order as the parameters.
   */
  protected LoadingBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View overlay, ImageView badge, CircularProgressView progress,
      ImageView check) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.overlay = overlay;
    this.badge = badge;
    this.progress = progress;
    this.check = check;
  }
}
