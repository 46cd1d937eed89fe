/*
 * Abstract base binding for a quiz result screen that keeps a toolbar include binding, a frame, a
 * linear layout and a nested scroll view as final fields, so callers and subclasses can reach
 * them.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * toolbar is an included layout binding, not a view. It carries its own bindings, separate from
 * this binding's views.
 */
public abstract class ComponentQuizStateResultBinding extends ViewDataBinding {
  @NonNull
  public final SplitLayoutBinding toolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Each view is stored as passed, after the super call; ViewDataBinding sizes its
   * observable-listener slots from _localFieldCount.
   */
  protected ComponentQuizStateResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplitLayoutBinding toolbar, FrameLayout contentFrame, LinearLayout contentLayout,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }
}
