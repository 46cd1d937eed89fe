/*
 * Abstract data-binding base for a paged screen: a ViewPager with its TabLayout. The view model
 * passed to setViewModel is an AuthSelectionFragment.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.i20.alridor.auth.email.register.AuthSelectionFragment;

import com.google.android.material.tabs.TabLayout;

public abstract class PagerBinding3 extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  protected PagerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  /**
   * Implemented by the concrete subclass; the argument may be null.
   */
  public abstract void setViewModel(@Nullable AuthSelectionFragment viewModel);
}
