/*
 * Immutable value for the timeline bar: bounds min and max, a selected start and end, and a type
 * that the item passes to the bar as its interval. It has no equals, so instances compare by
 * identity.
 */
package biz.i20.alridor.filter.timeline;

public final class TimelineOption {
   private final int type;
   private final int min;
   private final int max;
   private final int start;
   private final int end;

   public TimelineOption(int type, int min, int max, int start, int end) {
      this.type = type;
      this.min = min;
      this.max = max;
      this.start = start;
      this.end = end;
   }

   public final int getMax() {
      return this.max;
   }

   public final int getStart() {
      return this.start;
   }

   public final int getEnd() {
      return this.end;
   }

   public final int getMin() {
      return this.min;
   }

   public final int getType() {
      return this.type;
   }
}
