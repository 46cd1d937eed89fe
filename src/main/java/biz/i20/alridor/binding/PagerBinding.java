/*
 * Abstract binding that pairs a ViewPager with a TextView page indicator and holds a bindable
 * ImageSliderComponent in mPageItem, set through setPageItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.i20.alridor.imageslider.fragment.ImageSliderComponent;

public abstract class PagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected ImageSliderComponent mPageItem;

  protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor's title parameter becomes the pageIndicator field.
    this.pageIndicator = title;
    this.pager = pager;
  }

  public abstract void setPageItem(@Nullable ImageSliderComponent pageItem);
}
