/*
 * Filter section for a time range that pairs a mutable TimelineState with an adapter wrapper
 * showing the range bar. The constructor binds the option as given, so the bar first shows the
 * option's own start and end. reset later rebinds the bar at min and max. setRange only records
 * the chosen range in the state and does not rebind the bar.
 */
package biz.i20.alridor.filter.timeline;

import biz.i20.alridor.filter.adapter.FilterViewMode;
import biz.i20.alridor.filter.viewmode.FilterSection;

public final class TimelineController implements FilterSection {
   private final FilterViewMode viewMode;
   private final String title;
   private final TimelineState state;
   private final TimelineAdapterWrapper modelHolder;

   public TimelineController(FilterViewMode viewMode, String title, TimelineOption option) {
      this.viewMode = viewMode;
      this.title = title;
      this.state = new TimelineState(option);
      this.modelHolder = TimelineAdapterWrapper.FACTORY.create();
      this.refreshPreview();
   }

   @Override
   public void reset() {
      this.state.reset();
      // The bar is rebound at the full min/max that the state was reset to.
      TimelineOption option = this.state.getOption();
      this.getAdapter().bind(new TimelineOption(option.getType(), option.getMin(), option.getMax(), option.getMin(), option.getMax()));
   }

   public final TimelineState getState() {
      return this.state;
   }

   @Override
   public TimelineAdapterWrapper getAdapter() {
      return this.modelHolder;
   }

   /**
    * Example: after setRange(8, 18), getState reports 8 and 18 while the bound option stays
    * unchanged.
    */
   public final void setRange(int start, int end) {
      this.state.setCurrentRange(start, end);
   }

   private final void refreshPreview() {
      this.getAdapter().bind(this.state.getOption());
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public FilterViewMode getViewMode() {
      return this.viewMode;
   }
}
