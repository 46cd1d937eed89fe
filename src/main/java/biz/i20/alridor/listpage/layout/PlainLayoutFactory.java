/*
 * Builds a vertical LinearLayout that fills its parent's width and wraps its content height. It
 * sets no divider drawable and no show-divider flags.
 */
package biz.i20.alridor.listpage.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Creates a simple list with no divider
 */
public final class PlainLayoutFactory extends LayoutFactory {
  @Override public LinearLayout createLayout(Context ctx, LayoutInflater inflater) {
    LinearLayout list = new LinearLayout(ctx);
    list.setOrientation(LinearLayout.VERTICAL);
    list.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return list;

  }
}
