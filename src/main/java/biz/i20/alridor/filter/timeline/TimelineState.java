/*
 * Mutable selection state for one timeline option. It copies the option's min and max as the reset
 * bounds, and its start and end as the current range. The option itself is never changed, so
 * getOption still returns the original start and end after any setCurrentRange.
 */
package biz.i20.alridor.filter.timeline;

public final class TimelineState {
   private final TimelineOption option;
   private int currentStart;
   private int currentEnd;
   private int initialMin;
   private int initialMax;

   public TimelineState(TimelineOption option) {
      this.option = option;
      this.initialMin = option.getMin();
      this.initialMax = option.getMax();
      this.currentStart = option.getStart();
      this.currentEnd = option.getEnd();
   }

   /**
    * Values are stored as given, with no check that start <= end or that both lie within the
    * bounds.
    */
   public final void setCurrentRange(int start, int end) {
      this.currentStart = start;
      this.currentEnd = end;
   }

   // Moves the selected range back to the option's full min/max bounds.
   public final void reset() {
      this.currentStart = this.initialMin;
      this.currentEnd = this.initialMax;
   }

   public final int getInitialMax() {
      return this.initialMax;
   }

   public final int getCurrentStart() {
      return this.currentStart;
   }

   public final TimelineOption getOption() {
      return this.option;
   }

   public final int getCurrentEnd() {
      return this.currentEnd;
   }

   public final int getInitialMin() {
      return this.initialMin;
   }
}
