/*
 * Base binding for a cover that shows a MaterialProgressBar. It has a bindable loading flag whose
 * setter subclasses implement.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

abstract public class PartialProgressBarCoverZalveroBinding extends ViewDataBinding {
  @NonNull
  public final MaterialProgressBar progress;

  @Bindable
  protected boolean mLoading;

  protected PartialProgressBarCoverZalveroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
  }

  public abstract void setLoading(boolean loading);
}
