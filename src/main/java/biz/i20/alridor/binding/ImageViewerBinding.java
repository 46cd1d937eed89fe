/*
 * Abstract data-binding base for an image viewer page. It pairs a SubsamplingScaleImageView with a
 * ProgressBar and a bindable PhotoSlide view model that subclasses apply through setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.photoslider.PhotoSlide;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected PhotoSlide viewModel;

  protected ImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubsamplingScaleImageView imageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable PhotoSlide viewModel);
}
