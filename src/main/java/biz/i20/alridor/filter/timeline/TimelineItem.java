/*
 * List item that pushes one TimelineOption into a range bar. bindView sets the bar's bounds and
 * selected range first, then its interval from the option's type.
 */
package biz.i20.alridor.filter.timeline;

import android.view.View;

import biz.alridor.ids.R;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar;
import biz.i20.alridor.util.ViewStyles.RangeBarHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineItem extends ListItem<TimelineOption, TimelineViewHolder> {
   private final int layoutRes;

   public TimelineItem(TimelineOption model) {
      super(model);
      this.layoutRes = R.layout.item_filter_viewmode_timeline_2;
   }

   @Override
   public void bindView(TimelineViewHolder holder, List<? extends Object> payloads) {
      super.bindView(holder, payloads);
      ZalveroRangeBar rangeBar = holder.getRangeBar();
      RangeBarHelper.setRange(
              rangeBar,
              this.getModel().getMin(),
              this.getModel().getMax(),
              this.getModel().getStart(),
              this.getModel().getEnd()
      );
      RangeBarHelper.setInterval(rangeBar, this.getModel().getType());
   }

   @Override
   public TimelineViewHolder createViewHolder(View v) {
      // The layout is expected to hold a ZalveroRangeBar under id range_bar; a view of another
      // type there makes this cast throw.
      ZalveroRangeBar rangeBar = (ZalveroRangeBar)v.findViewById(R.id.range_bar);
      return new TimelineViewHolder(v, rangeBar);
   }

   /**
    * Items are equal when their models are equal. TimelineOption does not override equals, so that
    * means the same option object. A reset builds a new option, so it always yields a different
    * item.
    */
   @Override
   public boolean equals(Object other) {
      Object rhs = other instanceof TimelineItem ? other : null;
      TimelineItem item = (TimelineItem)rhs;
      return Intrinsics.areEqual(item != null ? item.getModel() : null, this.getModel());
   }

   @Override
   public int getLayoutRes() {
      return this.layoutRes;
   }
}
