/*
 * Holds direct references to an app bar, a content frame, a floating action button and a progress
 * bar from one bound layout. It also declares setViewState, through which a concrete binding
 * receives a CalendarScreen state, which may be null. All four view fields are final and are
 * assigned once, in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import biz.i20.alridor.calendar.screen.CalendarScreen;

public abstract class AppBarProgressBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The container argument is stored as content and progress as progressBar, so callers must pass
   * the views in this parameter order.
   */
  protected AppBarProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, FloatingActionButton fab, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.content = container;
    this.fab = fab;
    this.progressBar = progress;
  }

  public abstract void setViewState(@Nullable CalendarScreen viewState);
}
