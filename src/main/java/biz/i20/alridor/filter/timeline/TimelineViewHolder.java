/*
 * Holds a timeline row's range bar and, once at creation, gives the bar a formatter that appends
 * the short_hour string to each value label.
 */
package biz.i20.alridor.filter.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar;

public final class TimelineViewHolder extends RecyclerView.ViewHolder {
   private final ZalveroRangeBar rangeBar;

   public TimelineViewHolder(View itemView, ZalveroRangeBar rangeBar) {
      super(itemView);
      this.rangeBar = rangeBar;
      String suffix = itemView.getContext().getString(R.string.short_hour);
      rangeBar.setFormatter(new SuffixFormatter(suffix));
   }

   public final ZalveroRangeBar getRangeBar() {
      return this.rangeBar;
   }

   // Appends the hour suffix to every value shown on the range bar.
   static final class SuffixFormatter implements com.appyvet.materialrangebar.IRangeBarFormatter {
      final String suffix;

      SuffixFormatter(String suffix) {
         this.suffix = suffix;
      }

      @Override
      public final String format(String value) {
         // Example: the value "8" becomes "8" followed by the suffix text; a null value gives
         // "null" followed by the suffix.
         return value + this.suffix;
      }
   }
}
