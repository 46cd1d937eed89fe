/*
 * A list item with no data (its model is Unit) that only inflates the filter separator layout; its
 * view holder binds nothing, so the row is purely visual.
 */
package biz.i20.alridor.filter.separator;

import android.view.View;

import biz.alridor.ids.R;
import biz.i20.alridor.adapter.ListItem;

import kotlin.Unit;

public final class SeparatorItem extends ListItem<Unit, SeparatorViewHolder> {
   private final int layoutRes;

   public SeparatorItem() {
      super(Unit.INSTANCE);
      this.layoutRes = R.layout.item_filter_separator;
   }

   @Override
   public SeparatorViewHolder createViewHolder(View v) {
      return new SeparatorViewHolder(v);
   }

   @Override
   public int getLayoutRes() {
      return this.layoutRes;
   }
}
