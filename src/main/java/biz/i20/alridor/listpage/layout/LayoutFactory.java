package biz.i20.alridor.listpage.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * This class is responsible for creating the layout of list and its dividers. Implementations
 * include {@link DefaultDividerLayoutFactory}, {@link CustomDividerLayoutFactory},
 * {@link PlainLayoutFactory} and {@link FlagsDividerLayoutFactory}.
 */
public abstract class LayoutFactory {
  /**
   * Returns the list container for a list page; ListPage uses the result as its root view.
   */
  public abstract LinearLayout createLayout(Context ctx, LayoutInflater inflater);
}
