/*
 * Stores the zoomable image view and its progress bar as final fields. No model field is declared
 * here, so where the view model goes is decided by the subclass's setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a full-size image page: the zoomable image and its progress bar.
 */
public abstract class FullSizePageBinding extends ViewDataBinding {
  @NonNull
  public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView image;

  @NonNull
  public final android.widget.ProgressBar pg;

  protected FullSizePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView image,
      android.widget.ProgressBar pg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.pg = pg;
  }

  /**
   * Null is allowed; storing and binding are left to the subclass.
   */
  public abstract void setViewModel(@Nullable biz.i20.alridor.imageviewer.fullsize.FullSizeImageViewModel viewModel);
}
