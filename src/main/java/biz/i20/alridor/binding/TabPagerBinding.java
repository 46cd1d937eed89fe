/*
 * Abstract binding that joins a ViewPager and a TabLayout and holds a bindable AccessComponent in
 * mTabItem.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.i20.alridor.component.access.AccessComponent;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @Bindable
  protected AccessComponent mTabItem;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
  }

  /**
   * Nullable, so a subclass receiving this must handle the tab item being cleared.
   */
  public abstract void setTabItem(@Nullable AccessComponent tabItem);
}
