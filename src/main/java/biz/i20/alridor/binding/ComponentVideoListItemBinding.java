/*
 * Abstract binding base for a video list item layout; it keeps only the image view as a public
 * field and requires subclasses to accept a VideoItem view model.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.listitem.VideoItem;

public abstract class ComponentVideoListItemBinding extends ViewDataBinding {

  public final ImageView image;

  protected ComponentVideoListItemBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image,
      ImageView icon,
      ConstraintLayout constraintLayout) {
    // The local field count tells the parent how many observable fields subclasses will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setViewModel(VideoItem model);
}
