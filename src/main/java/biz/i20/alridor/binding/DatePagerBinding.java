/*
 * Gives callers a DatePagerView and the TextView that shows the date, and keeps a
 * DateTabsComponent as a bindable model. setDateModel is declared here so a concrete binding can
 * receive that model, which may be null.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.datetabs.DateTabsComponent;
import biz.i20.alridor.ui.widget.recyclerviewtablayout.DatePagerView;

public abstract class DatePagerBinding extends ViewDataBinding {
  @NonNull
  public final DatePagerView datePager;

  @NonNull
  public final TextView dateText;

  @Bindable
  protected DateTabsComponent model;

  protected DatePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePagerView datePager, View divider, TextView dateText, View divider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePager = datePager;
    this.dateText = dateText;
  }

  public abstract void setDateModel(@Nullable DateTabsComponent model);
}
